package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/** GPUImage's ScreenBlend filter under the name the effect screens use. */
public class ScreenBlendFilter extends GPUImageScreenBlendFilter {
}
