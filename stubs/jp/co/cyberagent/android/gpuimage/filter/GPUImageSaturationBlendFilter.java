// Stand-in for GPUImage 2.1.0's GPUImageSaturationBlendFilter: saturation blend: the overlay's saturation on the base's hue and luminance, computed per pixel in software from the image
// (base) and the bitmap given to setBitmap (overlay), with the formula of the real fragment shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSaturationBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float[] c = {base[0], base[1], base[2]};
        setSat(c, sat(overlay));
        setLum(c, lum(base[0], base[1], base[2]));
        for (int i = 0; i < 3; i++) {
            out[i] = base[i] * (1f - overlay[3]) + c[i] * overlay[3];
        }
        out[3] = base[3];
    }
}
