// Stand-in for GPUImage 2.1.0's GPUImageMultiplyBlendFilter: multiply: base * overlay, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageMultiplyBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 4; i++) {
            out[i] = overlay[i] * base[i] + overlay[i] * (1f - base[3]) + base[i] * (1f - overlay[3]);
        }
    }
}
