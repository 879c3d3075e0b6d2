// Stand-in for GPUImage 2.1.0's GPUImageNormalBlendFilter: normal blend: the overlay over the base, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageNormalBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageNormalBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        // c1 is the overlay and c2 the base, as in the real shader.
        for (int i = 0; i < 3; i++) {
            out[i] = overlay[i] + base[i] * base[3] * (1f - overlay[3]);
        }
        out[3] = overlay[3] + base[3] * (1f - overlay[3]);
    }
}
