package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;

/** GPUImage's HardLightBlend filter under the name the effect screens use. */
public class HardLightBlendFilter extends GPUImageHardLightBlendFilter {
}
