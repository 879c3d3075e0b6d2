// Stand-in for GPUImage 2.1.0's GPUImageToonFilter: posterizes each pixel to quantizationLevels steps
// (default 10) and paints black where the Sobel edge magnitude reaches the threshold (default 0.2), in
// software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageToonFilter extends GPUImage3x3TextureSamplingFilter {
    private float threshold;
    private float quantizationLevels;

    public GPUImageToonFilter() {
        this(0.2f, 10.0f);
    }

    public GPUImageToonFilter(float threshold, float quantizationLevels) {
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setQuantizationLevels(float quantizationLevels) {
        this.quantizationLevels = quantizationLevels;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int dx = stepX(width);
        int dy = stepY(height);
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float mag = sobel(pixels, width, height, x, y, dx, dy);
                read(pixels[y * width + x], c);
                float keep = mag >= threshold ? 0f : 1f;
                for (int k = 0; k < 3; k++) {
                    c[k] = (float) Math.floor(c[k] * quantizationLevels + 0.5f) / quantizationLevels * keep;
                }
                out[y * width + x] = write(c);
            }
        }
        return out;
    }
}
