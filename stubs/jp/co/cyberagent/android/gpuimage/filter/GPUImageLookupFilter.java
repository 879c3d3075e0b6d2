// Stand-in for GPUImage 2.1.0's GPUImageLookupFilter: maps each colour through a 512x512 lookup table
// (8x8 tiles of 64x64, the bitmap given to setBitmap) and mixes the result with the original by the
// intensity (0..1, default 1), in software.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    private float intensity;

    public GPUImageLookupFilter() {
        this(1.0f);
    }

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        Bitmap table = getBitmap();
        if (table == null || table.isRecycled()) {
            return pixels.clone();
        }
        int tw = table.getWidth();
        int th = table.getHeight();
        int[] lut = new int[tw * th];
        table.getPixels(lut, 0, tw, 0, 0, tw, th);
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        float[] c1 = new float[4];
        float[] c2 = new float[4];
        for (int i = 0; i < pixels.length; i++) {
            read(pixels[i], c);
            float blue = c[2] * 63f;
            lookup(lut, tw, th, (int) Math.floor(blue), c[0], c[1], c1);
            lookup(lut, tw, th, (int) Math.ceil(blue), c[0], c[1], c2);
            float f = blue - (float) Math.floor(blue);
            for (int k = 0; k < 3; k++) {
                c[k] = mix(c[k], mix(c1[k], c2[k], f), intensity);
            }
            out[i] = write(c);
        }
        return out;
    }

    /** Samples tile `slice` of the table at (red, green), scaled to the table's actual size. */
    private static void lookup(int[] lut, int tw, int th, int slice, float red, float green, float[] out) {
        float qy = (float) Math.floor(slice / 8f);
        float qx = slice - qy * 8f;
        float u = (qx * 0.125f) + 0.5f / 512f + ((0.125f - 1f / 512f) * red);
        float v = (qy * 0.125f) + 0.5f / 512f + ((0.125f - 1f / 512f) * green);
        int x = (int) (u * tw);
        int y = (int) (v * th);
        read(pixelAt(lut, tw, th, x, y), out);
    }
}
