package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;

/** GPUImage's ColorDodgeBlend filter under the name the effect screens use. */
public class DodgeBlendFilter extends GPUImageColorDodgeBlendFilter {
}
