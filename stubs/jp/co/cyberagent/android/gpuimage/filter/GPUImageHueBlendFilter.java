// Stand-in for GPUImage 2.1.0's GPUImageHueBlendFilter: hue blend: the overlay's hue at the base's saturation and luminance, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageHueBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float[] c = {overlay[0], overlay[1], overlay[2]};
        setSat(c, sat(base));
        setLum(c, lum(base[0], base[1], base[2]));
        for (int i = 0; i < 3; i++) {
            out[i] = base[i] * (1f - overlay[3]) + c[i] * overlay[3];
        }
        out[3] = base[3];
    }
}
