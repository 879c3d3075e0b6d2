// Stand-in for GPUImage 2.1.0's GPUImageSmoothToonFilter: a Gaussian blur (blurSize 0.5) followed by
// the toon filter (threshold 0.2, 10 levels), so fewer noise edges are drawn. Software rendering.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSmoothToonFilter extends GPUImageFilterGroup {
    private final GPUImageGaussianBlurFilter blurFilter;
    private final GPUImageToonFilter toonFilter;

    public GPUImageSmoothToonFilter() {
        super();
        blurFilter = new GPUImageGaussianBlurFilter(0.5f);
        addFilter(blurFilter);
        toonFilter = new GPUImageToonFilter(0.2f, 10.0f);
        addFilter(toonFilter);
    }

    public void setTexelWidth(float value) {
        toonFilter.setTexelWidth(value);
    }

    public void setTexelHeight(float value) {
        toonFilter.setTexelHeight(value);
    }

    public void setBlurSize(float value) {
        blurFilter.setBlurSize(value);
    }

    public void setThreshold(float value) {
        toonFilter.setThreshold(value);
    }

    public void setQuantizationLevels(float value) {
        toonFilter.setQuantizationLevels(value);
    }
}
