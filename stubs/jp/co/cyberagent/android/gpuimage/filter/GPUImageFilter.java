// Stand-in for GPUImage 2.1.0 (jp.co.cyberagent.android:gpuimage) GPUImageFilter. The real filter is an
// OpenGL ES shader program; this one renders the same maths in software on the bitmap's pixels, so it
// runs where no GL context exists. The plain filter passes the image through unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /**
     * Returns a new bitmap of the source's size with this filter applied (what the real renderer
     * draws and reads back).
     */
    public Bitmap render(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = filterPixels(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    /** Filters non-premultiplied ARGB pixels, row by row. The plain filter copies them. */
    protected int[] filterPixels(int[] pixels, int width, int height) {
        return pixels.clone();
    }

    // --- pixel helpers: the GL textures hold premultiplied colours in 0..1, so the maths does too ---

    /** Reads an ARGB int into premultiplied {r, g, b, a} floats in 0..1. */
    protected static void read(int argb, float[] c) {
        float a = (argb >>> 24) / 255f;
        c[0] = ((argb >> 16) & 0xFF) / 255f * a;
        c[1] = ((argb >> 8) & 0xFF) / 255f * a;
        c[2] = (argb & 0xFF) / 255f * a;
        c[3] = a;
    }

    /** Clamps premultiplied {r, g, b, a} floats to 0..1 and packs them into an ARGB int. */
    protected static int write(float[] c) {
        float a = clamp(c[3]);
        if (a <= 0f) {
            return 0;
        }
        int r = Math.round(Math.min(clamp(c[0]), a) / a * 255f);
        int g = Math.round(Math.min(clamp(c[1]), a) / a * 255f);
        int b = Math.round(Math.min(clamp(c[2]), a) / a * 255f);
        return (Math.round(a * 255f) << 24) | (r << 16) | (g << 8) | b;
    }

    protected static float clamp(float v) {
        if (Float.isNaN(v)) {
            return 0f;
        }
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    protected static float mix(float x, float y, float a) {
        return x * (1f - a) + y * a;
    }

    /** The pixel at (x, y), with coordinates clamped to the edge as GL's CLAMP_TO_EDGE does. */
    protected static int pixelAt(int[] pixels, int width, int height, int x, int y) {
        x = x < 0 ? 0 : (x >= width ? width - 1 : x);
        y = y < 0 ? 0 : (y >= height ? height - 1 : y);
        return pixels[y * width + x];
    }
}
