// Stand-in for GPUImage 2.1.0's GPUImageDarkenBlendFilter: darken: the lower of the two colours, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageDarkenBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 3; i++) {
            out[i] = Math.min(overlay[i] * base[3], base[i] * overlay[3]) + overlay[i] * (1f - base[3]) + base[i] * (1f - overlay[3]);
        }
        out[3] = 1f;
    }
}
