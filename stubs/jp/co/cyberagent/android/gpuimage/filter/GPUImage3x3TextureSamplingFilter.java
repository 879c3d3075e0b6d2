// Stand-in for GPUImage 2.1.0's GPUImage3x3TextureSamplingFilter: the base of filters that read the
// 3x3 neighbourhood of each pixel. The neighbours sit lineSize pixels apart (default 1) unless a texel
// width/height (a fraction of the image size, as in the real API) is set. Software rendering.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImage3x3TextureSamplingFilter extends GPUImageFilter {
    private float texelWidth;
    private float texelHeight;
    private boolean hasOverriddenImageSizeFactor = false;
    private float lineSize = 1.0f;

    public GPUImage3x3TextureSamplingFilter() {
    }

    public void setTexelWidth(float texelWidth) {
        hasOverriddenImageSizeFactor = true;
        this.texelWidth = texelWidth;
    }

    public void setTexelHeight(float texelHeight) {
        hasOverriddenImageSizeFactor = true;
        this.texelHeight = texelHeight;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    /** Horizontal distance in pixels between a pixel and its neighbours. */
    protected int stepX(int width) {
        return Math.max(1, Math.round(hasOverriddenImageSizeFactor ? texelWidth * width : lineSize));
    }

    /** Vertical distance in pixels between a pixel and its neighbours. */
    protected int stepY(int height) {
        return Math.max(1, Math.round(hasOverriddenImageSizeFactor ? texelHeight * height : lineSize));
    }

    /**
     * Sobel edge magnitude at (x, y) from the red channel of the premultiplied pixels, as the real
     * sketch and toon shaders compute it.
     */
    protected static float sobel(int[] pixels, int width, int height, int x, int y, int dx, int dy) {
        float tl = red(pixels, width, height, x - dx, y - dy);
        float t = red(pixels, width, height, x, y - dy);
        float tr = red(pixels, width, height, x + dx, y - dy);
        float l = red(pixels, width, height, x - dx, y);
        float r = red(pixels, width, height, x + dx, y);
        float bl = red(pixels, width, height, x - dx, y + dy);
        float b = red(pixels, width, height, x, y + dy);
        float br = red(pixels, width, height, x + dx, y + dy);
        float h = -tl - 2f * t - tr + bl + 2f * b + br;
        float v = -bl - 2f * l - tl + br + 2f * r + tr;
        return (float) Math.sqrt(h * h + v * v);
    }

    private static float red(int[] pixels, int width, int height, int x, int y) {
        int p = pixelAt(pixels, width, height, x, y);
        return ((p >> 16) & 0xFF) / 255f * ((p >>> 24) / 255f);
    }
}
