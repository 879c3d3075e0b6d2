package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;

/** GPUImage's ColorBurnBlend filter under the name the effect screens use. */
public class BurnBlendFilter extends GPUImageColorBurnBlendFilter {
}
