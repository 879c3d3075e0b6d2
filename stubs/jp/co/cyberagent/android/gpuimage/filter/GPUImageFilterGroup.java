// Stand-in for GPUImage 2.1.0's GPUImageFilterGroup: runs its filters one after another, each on the
// previous one's output, in software.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup() {
        this(null);
    }

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<>();
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    /** The filters with nested groups flattened into their members. */
    public List<GPUImageFilter> getMergedFilters() {
        List<GPUImageFilter> merged = new ArrayList<>();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageFilterGroup) {
                merged.addAll(((GPUImageFilterGroup) filter).getMergedFilters());
            } else {
                merged.add(filter);
            }
        }
        return merged;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] current = pixels;
        for (GPUImageFilter filter : getMergedFilters()) {
            current = filter.filterPixels(current, width, height);
        }
        return current == pixels ? pixels.clone() : current;
    }
}
