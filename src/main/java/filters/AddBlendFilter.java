package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/** GPUImage's AddBlend filter under the name the effect screens use. */
public class AddBlendFilter extends GPUImageAddBlendFilter {
}
