// Stand-in for GPUImage 2.1.0's GPUImageSoftLightBlendFilter: soft light, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSoftLightBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float baseAlpha = base[3] > 0f ? base[3] : 1f;
        for (int i = 0; i < 4; i++) {
            float ratio = base[i] / baseAlpha;
            out[i] = base[i] * (overlay[3] * ratio + (2f * overlay[i] * (1f - ratio))) + overlay[i] * (1f - base[3]) + base[i] * (1f - overlay[3]);
        }
    }
}
