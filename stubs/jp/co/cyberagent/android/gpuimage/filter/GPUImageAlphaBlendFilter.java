// Stand-in for GPUImage 2.1.0's GPUImageAlphaBlendFilter: lays the overlay over the base by the
// overlay's alpha times the mix (0..1, default 0.5), per pixel in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAlphaBlendFilter extends GPUImageMixBlendFilter {

    public GPUImageAlphaBlendFilter() {
        super();
    }

    public GPUImageAlphaBlendFilter(float mix) {
        super(mix);
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float amount = overlay[3] * this.mix;
        // The real shader mixes straight colours and keeps the base's alpha.
        float baseAlpha = base[3] > 0f ? base[3] : 1f;
        float overlayAlpha = overlay[3] > 0f ? overlay[3] : 1f;
        for (int i = 0; i < 3; i++) {
            out[i] = mix(base[i] / baseAlpha, overlay[i] / overlayAlpha, amount) * base[3];
        }
        out[3] = base[3];
    }
}
