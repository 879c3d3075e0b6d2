package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/** GPUImage's NormalBlend filter under the name the effect screens use. */
public class NormalBlendFilter extends GPUImageNormalBlendFilter {
}
