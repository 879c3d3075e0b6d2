// Stand-in for GPUImage 2.1.0's GPUImageDifferenceBlendFilter: difference: |overlay - base|, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageDifferenceBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 3; i++) {
            out[i] = Math.abs(overlay[i] - base[i]);
        }
        out[3] = base[3];
    }
}
