/*
 * Lists the GPUImage effects and turns each one into a configured filter. buildEffectsData fills
 * four parallel lists, so index i of titles, items, types and locks describes one effect, and
 * every lock starts as NONE. createFilter builds the filter for one FilterItem and loads the
 * Amatorka lookup table from assets. Adjuster then maps a 0-100 slider value onto whichever
 * property that filter type exposes.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * The GPU effects of FilterEffectsActivity: their titles, default slider values (0-100, or -1 for
 * an effect without a slider), the filters themselves and the slider that tunes each.
 */
public class FilterRegistry {

    public enum FilterItem {
        LOOKUP_AMATORKA,
        COLOR_BALANCE,
        SHARPEN,
        MONOCHROME,
        SKETCH,
        TOON,
        SMOOTH_TOON
    }

    /** The lookup table of the Amatorka effect, an asset beside the effect thumbnails. */
    private static final String LOOKUP_ASSET = "effects/lookup_amatorka.png";

    /**
     * The four lists are parallel; adding only through add keeps them the same length and aligned
     * by index.
     */
    public static class EffectsData {
        public List<LayoutEffects.LockStatus> locks = new ArrayList<>();
        public List<String> titles = new ArrayList<>();
        public List<FilterItem> items = new ArrayList<>();
        public List<Integer> types = new ArrayList<>();

        void add(String title, FilterItem item, int defaultAdjuster) {
            titles.add(title);
            items.add(item);
            types.add(defaultAdjuster);
            locks.add(LayoutEffects.LockStatus.NONE);
        }
    }

    public static EffectsData buildEffectsData() {
        EffectsData data = new EffectsData();
        // 100 gives full lookup intensity through Adjuster; -1 marks an effect without a slider,
        // and the two -1 entries are exactly the filters isAdjustable rejects.
        data.add("Amatorka", FilterItem.LOOKUP_AMATORKA, 100);
        data.add("Color Balance", FilterItem.COLOR_BALANCE, -1);
        // 50 maps to sharpness 0 in Adjuster's -4 to 4 range, so the effect starts neutral.
        data.add("Sharpen", FilterItem.SHARPEN, 50);
        data.add("Monochrome", FilterItem.MONOCHROME, 100);
        data.add("Sketch", FilterItem.SKETCH, -1);
        // 20 becomes a threshold of 0.2.
        data.add("Toon", FilterItem.TOON, 20);
        data.add("Smooth Toon", FilterItem.SMOOTH_TOON, 50);
        return data;
    }

    public static GPUImageFilter createFilter(Context context, FilterItem item) {
        switch (item) {
            case LOOKUP_AMATORKA: {
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                Bitmap table = loadAsset(context, LOOKUP_ASSET);
                // The table is null if the asset is missing or cannot be decoded; the lookup
                // filter is then returned without one.
                if (table != null) {
                    lookup.setBitmap(table);
                }
                return lookup;
            }
            case COLOR_BALANCE: {
                GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
                // An RGB midtone shift: +0.1 red, no change to green, and -0.1 blue.
                balance.setMidtones(new float[]{0.1f, 0f, -0.1f});
                return balance;
            }
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case MONOCHROME:
                // Full intensity, with the tint colour given as RGBA floats.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            case SMOOTH_TOON:
                return new GPUImageSmoothToonFilter();
            default:
                // Reached only by a FilterItem constant that has no case in this switch.
                throw new IllegalArgumentException("Unknown effect " + item);
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the stream is closed in every case,
     * and a failed close is ignored.
     */
    private static Bitmap loadAsset(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Maps the 0-100 slider onto the tunable value of the filter, where it has one. */
    public static class Adjuster {
        private final GPUImageFilter filter;

        public Adjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * True for the five filter types setAdjustment handles; colour balance and sketch return
         * false.
         */
        public boolean isAdjustable() {
            return filter instanceof GPUImageLookupFilter
                    || filter instanceof GPUImageSharpenFilter
                    || filter instanceof GPUImageMonochromeFilter
                    || filter instanceof GPUImageToonFilter
                    || filter instanceof GPUImageSmoothToonFilter;
        }

        /**
         * Other filter types are left unchanged, and values are not clamped: 150 sets sharpness to
         * 8.
         */
        public void setAdjustment(int percentage) {
            if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageSmoothToonFilter) {
                ((GPUImageSmoothToonFilter) filter).setBlurSize(range(percentage, 0f, 1f));
            }
        }

        private static float range(int percentage, float start, float end) {
            // Linear mapping; for example 25 in the range -4 to 4 gives -4 + 8 * 25 / 100 = -2.
            return start + (end - start) * percentage / 100f;
        }
    }
}
