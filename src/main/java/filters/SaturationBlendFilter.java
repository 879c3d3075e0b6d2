package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;

/** GPUImage's SaturationBlend filter under the name the effect screens use. */
public class SaturationBlendFilter extends GPUImageSaturationBlendFilter {
}
