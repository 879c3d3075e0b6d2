package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/** GPUImage's alpha blend under the name RoseFilterActivity uses: opacity 1.0 shows the blend bitmap fully, 0 the photo. */
public class BitmapBlendFilter extends GPUImageAlphaBlendFilter {
    public BitmapBlendFilter(float opacity) {
        super(opacity);
    }
}
