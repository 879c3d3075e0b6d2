package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/** GPUImage's LightenBlend filter under the name the effect screens use. */
public class LightenBlendFilter extends GPUImageLightenBlendFilter {
}
