// Stand-in for GPUImage 2.1.0's GPUImageScreenBlendFilter: screen: 1 - (1 - base) * (1 - overlay), computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageScreenBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 4; i++) {
            out[i] = 1f - ((1f - overlay[i]) * (1f - base[i]));
        }
    }
}
