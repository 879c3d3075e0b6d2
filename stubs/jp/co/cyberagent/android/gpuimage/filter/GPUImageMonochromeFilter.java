// Stand-in for GPUImage 2.1.0's GPUImageMonochromeFilter: desaturates each pixel, overlays the filter
// colour on it and mixes that with the original by the intensity (0..1), in software.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float intensity;
    private float[] color;

    public GPUImageMonochromeFilter() {
        this(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
    }

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    public void setColor(float red, float green, float blue) {
        this.color = new float[]{red, green, blue, 1.0f};
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] c = new float[4];
        for (int i = 0; i < pixels.length; i++) {
            read(pixels[i], c);
            float l = 0.2125f * c[0] + 0.7154f * c[1] + 0.0721f * c[2];
            for (int k = 0; k < 3; k++) {
                float overlay = l < 0.5f ? 2f * l * color[k] : 1f - 2f * (1f - l) * (1f - color[k]);
                c[k] = mix(c[k], overlay, intensity);
            }
            out[i] = write(c);
        }
        return out;
    }
}
