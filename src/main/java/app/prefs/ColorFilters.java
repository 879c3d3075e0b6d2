/*
 * Builds Android ColorMatrixColorFilter objects for image adjustments. Each public factory starts
 * from an identity ColorMatrix, hands it to the matching apply method and wraps the result. The
 * apply methods post-concatenate their adjustment onto the matrix they are given, so a caller can
 * chain several adjustments on one matrix. The exception is applyColorScale, which replaces the
 * matrix contents. Most inputs are clamped by clamp, and a value that works out to zero leaves the
 * matrix untouched.
 */
package app.prefs;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;

public class ColorFilters {

    /**
     * The table has 101 entries rising from 0 to 10. It is indexed by a positive contrast value,
     * and because contrast is clamped to 90 only indexes 0 to 90 can be reached.
     */
    private static double[] CURVES = {
        0, 0.01, 0.02, 0.04, 0.05, 0.06, 0.07, 0.08, 0.1, 0.11, 0.12, 0.14, 0.15, 0.16, 0.17, 0.18, 0.2,
        0.21, 0.22, 0.24, 0.25, 0.27, 0.28, 0.3, 0.32, 0.34, 0.36, 0.38, 0.4, 0.42, 0.44, 0.46, 0.48, 0.5,
        0.53, 0.56, 0.59, 0.62, 0.65, 0.68, 0.71, 0.74, 0.77, 0.8, 0.83, 0.86, 0.89, 0.92, 0.95, 0.98, 1.0,
        1.06, 1.12, 1.18, 1.24, 1.3, 1.36, 1.42, 1.48, 1.54, 1.6, 1.66, 1.72, 1.78, 1.84, 1.9, 1.96, 2.0,
        2.12, 2.25, 2.37, 2.5, 2.62, 2.75, 2.87, 3.0, 3.2, 3.4, 3.6, 3.8, 4.0, 4.3, 4.7, 4.9, 5.0, 5.5, 6,
        6.5, 6.8, 7.0, 7.3, 7.5, 7.8, 8, 8.4, 8.7, 9, 9.4, 9.6, 9.8, 10
    };

    /**
     * Unlike the other factories, the input here is not clamped.
     */
    public static ColorFilter tintFilter(float brightness) {
        ColorMatrix matrix = new ColorMatrix();
        applyTint(matrix, brightness);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter brightnessFilter(int brightness) {
        // brightness offset is clamped to [-100, 100], 0 being unchanged
        ColorMatrix matrix = new ColorMatrix();
        applyBrightness(matrix, brightness);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter contrastFilter(float contrast) {
        // contrast is clamped to [-90, 90], 0 being unchanged
        ColorMatrix matrix = new ColorMatrix();
        applyContrast(matrix, contrast);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter hueFilter(float rotation) {
        // rotation is clamped to [-120, 120] and mapped onto [-PI, PI], 0 meaning unchanged
        ColorMatrix matrix = new ColorMatrix();
        applyHueRotation(matrix, rotation);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter sepiaFilter(int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        applySepia(matrix, saturation);
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter colorScaleFilter(int colorRed, int colorGreen, int colorBlue) {
        ColorMatrix matrix = new ColorMatrix();
        applyColorScale(matrix, colorRed, colorGreen, colorBlue);
        return new ColorMatrixColorFilter(matrix);
    }

    /*************** implementation *****************/
    public static void applyTint(ColorMatrix cm, float brightness) {
        Log.v("asd", "value: " + brightness);
        // The input is shifted by 120 before scaling, so 0 becomes a scale of 1.2 (20% brighter),
        // -20 gives 1.0 (unchanged), and only -120 skips the matrix.
        brightness += 120.0f;
        Log.v("asd", "value: " + brightness);
        if (brightness != 0) {
            // R, G and B are all multiplied by the same factor and alpha is kept, for example an
            // input of 30 gives 150 / 100 = 1.5.
            float value = brightness / 100;
            ColorMatrix matrix = new ColorMatrix(new float[] {
                value, 0, 0, 0, 0,
                0, value, 0, 0, 0,
                0, 0, value, 0, 0,
                0, 0, 0, 1, 0
            });
            cm.postConcat(matrix);
        }
    }

    public static void applyBrightness(ColorMatrix cm, float brightness) {
        brightness = clamp(brightness, 100);
        if (brightness != 0) {
            // The offset is added to R, G and B in 0-255 channel units, so 40 lifts every channel
            // by 40 and alpha is unchanged.
            ColorMatrix matrix = new ColorMatrix(new float[] {
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
            });
            cm.postConcat(matrix);
        }
    }

    public static void applyContrast(ColorMatrix cm, float contrast) {
        // The int cast truncates toward zero after clamping, for example 45.7 becomes 45.
        contrast = (int)clamp(contrast, 90);
        float c;
        if (contrast != 0) {
            if (contrast < 0) {
                // A negative contrast gives a factor below 1, for example -50 gives -0.5 + 1 =
                // 0.5.
                c = contrast / 100;
                c++;
            } else {
                // positive values are looked up in the curve table, interpolating between entries
                if (contrast % 1 == 0) {
                    c = (float) CURVES[(int)contrast];
                } else {
                    c = (float) CURVES[(int)contrast << 0] * (1 - (contrast % 1)) + (float) CURVES[(1 + (int)contrast) << 0] * ((contrast % 1));
                }
                c++;
            }
            // value ends up equal to c, and value2 shifts the result so that mid-gray 127.5 maps
            // to itself. For example, contrast 50 reads CURVES[50] = 1.0, giving c = 2.0, value
            // 2.0 and value2 (255 - 510) * 0.5 = -127.5, so each channel becomes 2x - 127.5.
            c *= 255;
            float value = c/255;
            float value2 = (255 - c) * 0.5f;

            ColorMatrix matrix = new ColorMatrix(new float[] {
                value, 0, 0, 0, value2,
                0, value, 0, 0, value2,
                0, 0, value, 0, value2,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
            });
            cm.postConcat(matrix);
        }
    }

    public static void applyHueRotation(ColorMatrix cm, float rotation) {
        rotation = clamp(rotation, 120);
        // The clamped range of -120 to 120 maps linearly onto -PI to PI, so 60 rotates by PI / 2.
        rotation = (rotation / 120) * (float)Math.PI;
        if (rotation != 0) {

            float cosVal = (float) Math.cos(rotation);
            float sinVal = (float) Math.sin(rotation);
            // The three luminance weights sum to 1, and in each row the cosine and sine terms
            // cancel. Every row's coefficients therefore sum to 1, and neutral grays keep their
            // value at any angle.
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;

            ColorMatrix matrix = new ColorMatrix(new float[] {
                (lumR + (cosVal * (1 - lumR))) + (sinVal * (-lumR)), (lumG + (cosVal * (-lumG))) + (sinVal * (-lumG)), (lumB + (cosVal * (-lumB))) + (sinVal * (1 - lumB)), 0, 0,
                (lumR + (cosVal * (-lumR))) + (sinVal * (0.143f)), (lumG + (cosVal * (1 - lumG))) + (sinVal * (0.140f)), (lumB + (cosVal * (-lumB))) + (sinVal * (-0.283f)), 0, 0,
                (lumR + (cosVal * (-lumR))) + (sinVal * (-(1 - lumR))), (lumG + (cosVal * (-lumG))) + (sinVal * (lumG)), (lumB + (cosVal * (1 - lumB))) + (sinVal * (lumB)), 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
            });
            cm.postConcat(matrix);
        }
    }

    public static void applySepia(ColorMatrix matrix, float sep) {
        // After clamping, tripling positive values and adding 1, the factor runs from 0 at -100 to
        // 4 at +100. At 0 every row uses the same luminance weights (which sum to 1), so the image
        // turns gray. An input of 50 gives 1 + 150 / 100 = 2.5.
        float sep1 = clamp(sep, 100F);
        if (sep1 != 0) {
            // positive values are amplified three times
            if (sep1 > 0) {
                sep1 = sep1 * 3;
            }
            sep1 /= 100F;
            sep1++;
            float inv = 1 - sep1;
            float r = 0.3086f * inv;
            float g = 0.6094f * inv;
            float b = 0.0820f * inv;

            ColorMatrix other = new ColorMatrix(new float[]{
                r + sep1, g, b, 0, 0,
                r, g + sep1, b, 0, 0,
                r, g, b + sep1, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
            });
            matrix.postConcat(other);
        }
    }

    /**
     * This uses set, so anything already in cm is discarded rather than combined. Each channel is
     * scaled by its value / 255, so 255 keeps the channel and 128 gives about 0.502. The inputs
     * are not clamped.
     */
    public static void applyColorScale(ColorMatrix cm, int colorRed, int colorGreen, int colorBlue) {
        cm.set(new float[] {
            colorRed / 255f, 0, 0, 0, 0,
            0, colorGreen / 255f, 0, 0, 0,
            0, 0, colorBlue / 255f, 0, 0,
            0, 0, 0, 1, 0
        });
    }

    /**
     * The limit is applied symmetrically, for example clamp(150, 100) is 100 and clamp(-130, 100)
     * is -100.
     */
    protected static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
}
