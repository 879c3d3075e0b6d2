// Stand-in for GPUImage 2.1.0's GPUImageAddBlendFilter: additive blend, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageAddBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 3; i++) {
            float o = overlay[i], b = base[i];
            if (o * base[3] + b * overlay[3] >= overlay[3] * base[3]) {
                out[i] = overlay[3] * base[3] + o * (1f - base[3]) + b * (1f - overlay[3]);
            } else {
                out[i] = o + b;
            }
        }
        out[3] = overlay[3] + base[3] - overlay[3] * base[3];
    }
}
