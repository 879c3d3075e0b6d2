// Stand-in for GPUImage 2.1.0's GPUImageLinearBurnBlendFilter: linear burn: base + overlay - 1, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageLinearBurnBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 3; i++) {
            out[i] = clamp(base[i] + overlay[i] - 1f);
        }
        out[3] = base[3];
    }
}
