package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;

/** GPUImage's DarkenBlend filter under the name the effect screens use. */
public class DarkenBlendFilter extends GPUImageDarkenBlendFilter {
}
