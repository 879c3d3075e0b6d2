// Stand-in for GPUImage 2.1.0's GPUImageSharpenFilter: centre * (1 + 4s) minus s times each of the four
// neighbours, sharpness s from -4 to 4 (default 0, no change), in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0.0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        float centre = 1f + 4f * sharpness;
        float edge = sharpness;
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        float[] n = new float[4];
        float[] sum = new float[3];
        int[][] offsets = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sum[0] = sum[1] = sum[2] = 0f;
                for (int[] o : offsets) {
                    read(pixelAt(pixels, width, height, x + o[0], y + o[1]), n);
                    sum[0] += n[0];
                    sum[1] += n[1];
                    sum[2] += n[2];
                }
                // Alpha stays the centre pixel's here, whereas the real shader takes it from the
                // pixel below, so results differ wherever alpha changes between rows.
                read(pixels[y * width + x], c);
                for (int k = 0; k < 3; k++) {
                    c[k] = c[k] * centre - sum[k] * edge;
                }
                out[y * width + x] = write(c);
            }
        }
        return out;
    }
}
