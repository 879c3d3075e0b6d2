package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;

/** GPUImage's DivideBlend filter under the name the effect screens use. */
public class DivideBlendFilter extends GPUImageDivideBlendFilter {
}
