// Stand-in for GPUImage 2.1.0's GPUImageGaussianBlurFilter: a horizontal then a vertical 9-tap Gaussian
// pass whose taps sit blurSize pixels apart (default 1), in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private static final float[] WEIGHTS = {0.05f, 0.09f, 0.12f, 0.15f, 0.18f, 0.15f, 0.12f, 0.09f, 0.05f};
    protected float blurSize;

    public GPUImageGaussianBlurFilter() {
        this(1.0f);
    }

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        return pass(pass(pixels, width, height, 1, 0), width, height, 0, 1);
    }

    private int[] pass(int[] pixels, int width, int height, int dirX, int dirY) {
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        float[] a = new float[4];
        float[] b = new float[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0f, g = 0f, bl = 0f, al = 0f;
                for (int t = 0; t < WEIGHTS.length; t++) {
                    float offset = (t - 4) * blurSize;
                    int o0 = (int) Math.floor(offset);
                    float f = offset - o0;
                    // Linear filtering between the two nearest pixels, as the GPU samples.
                    read(pixelAt(pixels, width, height, x + dirX * o0, y + dirY * o0), a);
                    read(pixelAt(pixels, width, height, x + dirX * (o0 + 1), y + dirY * (o0 + 1)), b);
                    float w = WEIGHTS[t];
                    r += w * mix(a[0], b[0], f);
                    g += w * mix(a[1], b[1], f);
                    bl += w * mix(a[2], b[2], f);
                    al += w * mix(a[3], b[3], f);
                }
                c[0] = r;
                c[1] = g;
                c[2] = bl;
                c[3] = al;
                out[y * width + x] = write(c);
            }
        }
        return out;
    }
}
