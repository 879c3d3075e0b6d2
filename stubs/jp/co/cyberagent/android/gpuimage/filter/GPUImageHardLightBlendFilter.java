// Stand-in for GPUImage 2.1.0's GPUImageHardLightBlendFilter: hard light: multiply or screen, chosen by the overlay, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageHardLightBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 3; i++) {
            float o = overlay[i], b = base[i];
            if (2f * o < overlay[3]) {
                out[i] = 2f * o * b + o * (1f - base[3]) + b * (1f - overlay[3]);
            } else {
                out[i] = overlay[3] * base[3] - 2f * (base[3] - b) * (overlay[3] - o) + o * (1f - base[3]) + b * (1f - overlay[3]);
            }
        }
        out[3] = 1f;
    }
}
