package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

/** GPUImage's MultiplyBlend filter under the name the effect screens use. */
public class MultiplyBlendFilter extends GPUImageMultiplyBlendFilter {
}
