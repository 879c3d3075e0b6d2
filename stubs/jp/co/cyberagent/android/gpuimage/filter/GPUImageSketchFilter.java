// Stand-in for GPUImage 2.1.0's GPUImageSketchFilter: a group of a greyscale pass and a pass that draws
// 1 - Sobel edge magnitude, i.e. dark lines on white, in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilterGroup {

    public GPUImageSketchFilter() {
        super();
        addFilter(new GPUImageGrayscaleFilter());
        addFilter(new EdgeFilter());
    }

    /** The sketch pass: opaque grey 1 - magnitude at each pixel. */
    private static class EdgeFilter extends GPUImage3x3TextureSamplingFilter {
        @Override
        protected int[] filterPixels(int[] pixels, int width, int height) {
            int dx = stepX(width);
            int dy = stepY(height);
            int[] out = new int[pixels.length];
            float[] c = new float[4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    float mag = 1f - sobel(pixels, width, height, x, y, dx, dy);
                    c[0] = c[1] = c[2] = clamp(mag);
                    c[3] = 1f;
                    out[y * width + x] = write(c);
                }
            }
            return out;
        }
    }
}
