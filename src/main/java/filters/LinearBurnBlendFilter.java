package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;

/** GPUImage's LinearBurnBlend filter under the name the effect screens use. */
public class LinearBurnBlendFilter extends GPUImageLinearBurnBlendFilter {
}
