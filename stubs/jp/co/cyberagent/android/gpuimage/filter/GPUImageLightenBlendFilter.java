// Stand-in for GPUImage 2.1.0's GPUImageLightenBlendFilter: lighten: the higher of the two colours, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageLightenBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 4; i++) {
            out[i] = Math.max(base[i], overlay[i]);
        }
    }
}
