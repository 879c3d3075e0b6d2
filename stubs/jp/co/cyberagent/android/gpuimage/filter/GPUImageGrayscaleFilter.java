// Stand-in for GPUImage 2.1.0's GPUImageGrayscaleFilter: each pixel becomes its luminance
// (0.2125 R + 0.7154 G + 0.0721 B), in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        for (int i = 0; i < pixels.length; i++) {
            read(pixels[i], c);
            float l = 0.2125f * c[0] + 0.7154f * c[1] + 0.0721f * c[2];
            c[0] = c[1] = c[2] = l;
            out[i] = write(c);
        }
        return out;
    }
}
