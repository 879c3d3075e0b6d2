/*
 * Blurs a bitmap by shrinking it fourfold per side, running three horizontal-then-vertical box
 * blurs on its pixel array, and scaling the result back to the source size.
 */
package app.prefs;

import android.graphics.Bitmap;

/** Software blur for the blur brush of MosaicFragment: three box-blur passes approximate a Gaussian. */
public class BlurEffect {
    /**
     * RADIUS is the full-size radius. The quarter-size passes use 12 / 4 + 1 = 4, a window of 9
     * pixels.
     */
    private static final int RADIUS = 12;

    public static Bitmap blur(Bitmap source) {
        // Blurred at a quarter size and scaled back: the same look at a sixteenth of the work.
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the finished result is always in pixels.
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, RADIUS / 4 + 1, true);
            boxBlur(buffer, pixels, w, h, RADIUS / 4 + 1, false);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // At the edges the window is clipped and n counts only the pixels actually read:
                // at i = 0 with r = 4 it averages 5 pixels, not 9.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift reads alpha as 0 to 255 even when the top bit of the
                    // colour is set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
