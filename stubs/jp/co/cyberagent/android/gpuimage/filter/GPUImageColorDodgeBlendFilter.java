// Stand-in for GPUImage 2.1.0's GPUImageColorDodgeBlendFilter: colour dodge: base / (1 - overlay), computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageColorDodgeBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float product = overlay[3] * base[3];
        float overlayAlpha = Math.max(0.01f, Math.min(overlay[3], 1f));
        for (int i = 0; i < 3; i++) {
            float rightHand = overlay[i] * (1f - base[3]) + base[i] * (1f - overlay[3]);
            float first = product + rightHand;
            float overlayRgb = overlay[3] >= 0f ? Math.max(0f, Math.min(overlay[i] / overlayAlpha, 0.99f)) : 0f;
            float second = (base[i] * overlay[3]) / (1f - overlayRgb) + rightHand;
            boolean useSecond = product >= (overlay[i] * base[3] + base[i] * overlay[3]);
            out[i] = useSecond ? second : first;
        }
        out[3] = 1f;
    }
}
