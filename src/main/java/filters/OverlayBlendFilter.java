package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/** GPUImage's OverlayBlend filter under the name the effect screens use. */
public class OverlayBlendFilter extends GPUImageOverlayBlendFilter {
}
