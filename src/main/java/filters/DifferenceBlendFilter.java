package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;

/** GPUImage's DifferenceBlend filter under the name the effect screens use. */
public class DifferenceBlendFilter extends GPUImageDifferenceBlendFilter {
}
