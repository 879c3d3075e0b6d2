// Stand-in for GPUImage 2.1.0's GPUImageTwoInputFilter: a filter with a second image (setBitmap). As on
// the GPU, the second image is stretched over the first, and each output pixel is computed from the
// two input pixels by blend(), in software.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public GPUImageTwoInputFilter() {
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Without a second image there is nothing to blend with, so the first image passes through. */
    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return pixels.clone();
        }
        Bitmap second = bitmap;
        if (second.getWidth() != width || second.getHeight() != height) {
            second = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] overlay = new int[width * height];
        second.getPixels(overlay, 0, width, 0, 0, width, height);
        if (second != bitmap) {
            second.recycle();
        }
        float[] base = new float[4];
        float[] over = new float[4];
        float[] out = new float[4];
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            read(pixels[i], base);
            read(overlay[i], over);
            blend(base, over, out);
            result[i] = write(out);
        }
        return result;
    }

    /**
     * Computes one output pixel from the first image's pixel (base) and the second's (overlay),
     * all premultiplied {r, g, b, a}. The plain two-input filter shows the first image.
     */
    protected void blend(float[] base, float[] overlay, float[] out) {
        System.arraycopy(base, 0, out, 0, 4);
    }

    // --- helpers shared by the colour blends (non-separable modes of the real shaders) ---

    protected static float lum(float r, float g, float b) {
        return 0.3f * r + 0.59f * g + 0.11f * b;
    }

    /** setlum() + clipcolor() of the real shaders: gives c the luminance l, kept inside 0..1. */
    protected static void setLum(float[] c, float l) {
        float d = l - lum(c[0], c[1], c[2]);
        c[0] += d;
        c[1] += d;
        c[2] += d;
        float lc = lum(c[0], c[1], c[2]);
        float n = Math.min(Math.min(c[0], c[1]), c[2]);
        float x = Math.max(Math.max(c[0], c[1]), c[2]);
        if (n < 0f) {
            for (int i = 0; i < 3; i++) {
                c[i] = lc + ((c[i] - lc) * lc) / (lc - n);
            }
        }
        if (x > 1f) {
            for (int i = 0; i < 3; i++) {
                c[i] = lc + ((c[i] - lc) * (1f - lc)) / (x - lc);
            }
        }
    }

    protected static float sat(float[] c) {
        return Math.max(Math.max(c[0], c[1]), c[2]) - Math.min(Math.min(c[0], c[1]), c[2]);
    }

    /** setsat() of the real shaders: gives c the saturation s, keeping the order of its channels. */
    protected static void setSat(float[] c, float s) {
        int max = 0;
        int min = 0;
        for (int i = 1; i < 3; i++) {
            if (c[i] > c[max]) {
                max = i;
            }
            if (c[i] < c[min]) {
                min = i;
            }
        }
        if (max == min || c[max] == c[min]) {
            c[0] = c[1] = c[2] = 0f;
            return;
        }
        int mid = 3 - max - min;
        c[mid] = ((c[mid] - c[min]) * s) / (c[max] - c[min]);
        c[max] = s;
        c[min] = 0f;
    }
}
