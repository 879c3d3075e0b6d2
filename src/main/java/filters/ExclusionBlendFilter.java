package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;

/** GPUImage's ExclusionBlend filter under the name the effect screens use. */
public class ExclusionBlendFilter extends GPUImageExclusionBlendFilter {
}
