// Stand-in for GPUImage 2.1.0's GPUImageMixBlendFilter: a two-input blend with a mix amount (0..1,
// default 0.5), computed in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMixBlendFilter extends GPUImageTwoInputFilter {
    protected float mix;

    public GPUImageMixBlendFilter() {
        this(0.5f);
    }

    public GPUImageMixBlendFilter(float mix) {
        this.mix = mix;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }
}
