// Stand-in for GPUImage 2.1.0's GPUImageColorBalanceFilter: shifts the shadows, midtones and highlights
// by the given RGB amounts (-1..1), optionally keeping each pixel's lightness, in software with the
// weights of the real shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBalanceFilter extends GPUImageFilter {
    private float[] showdows = {0f, 0f, 0f};
    private float[] midtones = {0f, 0f, 0f};
    private float[] highlights = {0f, 0f, 0f};
    private boolean preserveLuminosity = true;

    public GPUImageColorBalanceFilter() {
    }

    /** The real library's name (sic) for the shadows shift. */
    public void setShowdows(float[] showdows) {
        this.showdows = showdows;
    }

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }

    public void setHighlights(float[] highlights) {
        this.highlights = highlights;
    }

    public void setPreserveLuminosity(boolean preserveLuminosity) {
        this.preserveLuminosity = preserveLuminosity;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        final float a = 0.25f;
        final float b = 0.333f;
        final float scale = 0.7f;
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        float[] n = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            read(pixels[i], c);
            for (int k = 0; k < 3; k++) {
                float l = c[k];
                float shadow = showdows[k] * (clamp((l - b) / -a + 0.5f) * scale);
                float mid = midtones[k] * (clamp((l - b) / a + 0.5f) * clamp((l + b - 1f) / -a + 0.5f) * scale);
                float high = highlights[k] * (clamp((l + b - 1f) / a + 0.5f) * scale);
                n[k] = clamp(l + shadow + mid + high);
            }
            if (preserveLuminosity) {
                float oldLum = (Math.max(Math.max(c[0], c[1]), c[2]) + Math.min(Math.min(c[0], c[1]), c[2])) / 2f;
                float[] hsl = rgbToHsl(n);
                hslToRgb(hsl[0], hsl[1], oldLum, c);
            } else {
                c[0] = n[0];
                c[1] = n[1];
                c[2] = n[2];
            }
            out[i] = write(c);
        }
        return out;
    }

    private static float[] rgbToHsl(float[] color) {
        float min = Math.min(Math.min(color[0], color[1]), color[2]);
        float max = Math.max(Math.max(color[0], color[1]), color[2]);
        float delta = max - min;
        float h = 0f;
        float s = 0f;
        float l = (max + min) / 2f;
        if (delta != 0f) {
            s = l < 0.5f ? delta / (max + min) : delta / (2f - max - min);
            float dr = (((max - color[0]) / 6f) + (delta / 2f)) / delta;
            float dg = (((max - color[1]) / 6f) + (delta / 2f)) / delta;
            float db = (((max - color[2]) / 6f) + (delta / 2f)) / delta;
            if (color[0] == max) {
                h = db - dg;
            } else if (color[1] == max) {
                h = (1f / 3f) + dr - db;
            } else {
                h = (2f / 3f) + dg - dr;
            }
            if (h < 0f) {
                h += 1f;
            } else if (h > 1f) {
                h -= 1f;
            }
        }
        return new float[]{h, s, l};
    }

    private static void hslToRgb(float h, float s, float l, float[] out) {
        if (s == 0f) {
            out[0] = out[1] = out[2] = l;
            return;
        }
        float f2 = l < 0.5f ? l * (1f + s) : (l + s) - (s * l);
        float f1 = 2f * l - f2;
        out[0] = hueToRgb(f1, f2, h + (1f / 3f));
        out[1] = hueToRgb(f1, f2, h);
        out[2] = hueToRgb(f1, f2, h - (1f / 3f));
    }

    private static float hueToRgb(float f1, float f2, float hue) {
        if (hue < 0f) {
            hue += 1f;
        } else if (hue > 1f) {
            hue -= 1f;
        }
        if ((6f * hue) < 1f) {
            return f1 + (f2 - f1) * 6f * hue;
        } else if ((2f * hue) < 1f) {
            return f2;
        } else if ((3f * hue) < 2f) {
            return f1 + (f2 - f1) * ((2f / 3f) - hue) * 6f;
        }
        return f1;
    }
}
