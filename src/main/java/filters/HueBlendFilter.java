package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;

/** GPUImage's HueBlend filter under the name the effect screens use. */
public class HueBlendFilter extends GPUImageHueBlendFilter {
}
