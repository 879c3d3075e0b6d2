// Stand-in for GPUImage 2.1.0's GPUImageDissolveBlendFilter: mix(base, overlay, mix) per pixel in
// software; the mix (0..1) defaults to 0.5.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDissolveBlendFilter extends GPUImageMixBlendFilter {

    public GPUImageDissolveBlendFilter() {
        super();
    }

    public GPUImageDissolveBlendFilter(float mix) {
        super(mix);
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int i = 0; i < 4; i++) {
            out[i] = mix(base[i], overlay[i], this.mix);
        }
    }
}
