package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;

/** GPUImage's ColorBlend filter under the name the effect screens use. */
public class ColorBlendFilter extends GPUImageColorBlendFilter {
}
