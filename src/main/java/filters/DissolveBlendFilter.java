package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;

/** GPUImage's DissolveBlend filter under the name the effect screens use. */
public class DissolveBlendFilter extends GPUImageDissolveBlendFilter {
}
