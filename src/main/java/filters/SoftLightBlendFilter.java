package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/** GPUImage's SoftLightBlend filter under the name the effect screens use. */
public class SoftLightBlendFilter extends GPUImageSoftLightBlendFilter {
}
