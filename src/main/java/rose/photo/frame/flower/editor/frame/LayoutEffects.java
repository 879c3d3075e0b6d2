/*
 * A list item for one image filter, showing a title, a thumbnail and a selection marker. bind
 * creates the GPUImage filter for a filter type and loads a thumbnail from assets whose file name
 * comes from the title on screen, so setTitle has to run first. A click on the root goes to the
 * FilterListener given to createClickListener, which receives the title, filter, default adjuster
 * and index, unless the item is locked for ads or rating. The context must be a
 * FilterEffectsActivity, because the constructor casts it.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.prefs.PrefStore;

import app.layout.FileUtils;
import app.layout.Logger;
import app.layout.ThumbCallback;
import app.layout.UnlockListener;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import rose.photo.frame.flower.editor.R;

public class LayoutEffects extends LinearLayout {

    @BindView(R.id.gpu_image_filter)
    ImageView gpuImage;

    @BindView(R.id.relative_root_item_effects)
    RelativeLayout relativeRoot;
    @BindView(R.id.text_item_effects)
    TextView textTitleFilter;
    @BindView(R.id.viewEffectSelected)
    View viewSelected;

    /**
     * Thumbnail drawables in the order getThumb indexes them.
     */
    private static final int[] THUMBS;


    static {
        THUMBS = new int[]{R.drawable.img_effect_lookup, R.drawable.img_effect_colorbalance,
                R.drawable.img_effect_sharpness, R.drawable.img_effect_monochrome, R.drawable.img_effect_sketch,
                R.drawable.img_effect_toon, R.drawable.img_effect_smoothtoon};
    }

    private boolean selected = false;
    private int defaultAdjuster;
    private FilterRegistry.FilterItem filterType;
    private GPUImageFilter filter;
    private FilterListener filterListener;

    /**
     * Stays -1 until setIndex is called, and is passed to the listener unchanged.
     */
    private int index = -1;

    /**
     * NONE lets a click select the item; ADS and RATE make clicks do nothing.
     */
    private LockStatus lockStatus = LockStatus.NONE;
    private String thumbUrl = "";

    private UnlockListener unlockListener;
    private FilterEffectsActivity activity;

    public LayoutEffects(Context context) {
        super(context);
        // The cast throws ClassCastException for any other kind of context.
        activity = (FilterEffectsActivity) context;
        init();
    }

    /**
     * Parses the JSON stored under EFFECTS_LOCK with Gson; a missing or empty value gives null.
     */
    private LockEffect getLockEffect() {
        String json = PrefStore.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, LockEffect.class);
    }

    /**
     * Maps each of the seven supported filter types to its drawable; any other type throws
     * IllegalArgumentException.
     */
    private int getThumb() {
        switch (filterType) {
            case LOOKUP_AMATORKA:
                return THUMBS[0];
            case COLOR_BALANCE:
                return THUMBS[1];
            case SHARPEN:
                return THUMBS[2];
            case MONOCHROME:
                return THUMBS[3];
            case SKETCH:
                return THUMBS[4];
            case TOON:
                return THUMBS[5];
            case SMOOTH_TOON:
                return THUMBS[6];
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Counts the entries in the effects asset folder, or returns 0 if listing fails.
     */
    private int getTotalEffects() {
        try {
            return activity.getAssets().list("effects").length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void loadThumb() {
        thumbUrl = String.format(Locale.getDefault(), "file:///android_asset/effects/%s.jpg", getTitle().replace(" ", ""));
        Logger.info("EFFECTS", "URL THUMB: " + thumbUrl);
        FileUtils.loadImage(getContext(), gpuImage, thumbUrl, new ThumbLoadCallback());
    }

    private void handleItemClick(LockStatus lockStatus, FilterListener filterListener) {
        switch (lockStatus) {
            case ADS:
            case RATE:
                break;
            default:
                setFilterClick(filterListener);
                return;
        }
    }

    /**
     * Without a listener, the item is neither marked nor reported; other items' markers are not
     * cleared here.
     */
    private void setFilterClick(FilterListener filterListener) {
        if (filterListener != null) {
            setSelectedState(true);
            filterListener.onFilterSelected(getTitle(), getFilter(), getDefaultAdjuster(), getIndex());
        }
    }

    public void init() {
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        // Binding must follow inflation so the child views exist; it fills the annotated fields
        // through LayoutEffects_ViewBinding.
        ButterKnife.bind(this);
        updateSelection(false);
    }

    public void setLockStatus(LockStatus status) {
        // The selected flag is true for ADS or RATE and false for NONE.
        selected = status != LockStatus.NONE;
        lockStatus = status;
        refreshLock();
        updateSelection(selected);
    }

    /**
     * The same listener is set on the root and returned, so a caller can also attach it elsewhere;
     * a later call replaces the stored FilterListener.
     */
    public View.OnClickListener createClickListener(FilterListener filterListener) {
        this.filterListener = filterListener;
        ItemClickListener itemClickListener = new ItemClickListener();
        relativeRoot.setOnClickListener(itemClickListener);
        return itemClickListener;
    }

    /**
     * The type is stored before createFilter reads it, and the thumbnail path comes from the
     * current title.
     */
    public void bind(FilterRegistry.FilterItem filterItem, int defaultAdjuster) {
        filterType = filterItem;
        filter = FilterRegistry.createFilter(getContext(), this.filterType);
        this.defaultAdjuster = defaultAdjuster;
        loadThumb();
    }

    private void refreshLock() {

    }

    private void updateSelection(boolean selected) {

    }

    public int getDefaultAdjuster() {
        return defaultAdjuster;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public ImageView getImage() {
        return gpuImage;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return textTitleFilter.getText().toString();
    }

    public void setSelectedState(boolean selected) {
        // INVISIBLE hides the marker but keeps its space, so the item does not shift when
        // selection changes.
        viewSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListenerForUnlockAds(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public void setTitle(String title) {
        textTitleFilter.setText(title);
    }

    class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (filterListener != null) {
                handleItemClick(lockStatus, filterListener);
            }

        }
    }

    class ThumbLoadCallback implements ThumbCallback {

        @Override
        public void onLoaded() {

        }
    }

    public interface FilterListener {

        void onFilterSelected(String title, GPUImageFilter filter, int defaultAdjuster, int index);
    }

    public enum LockStatus {
        ADS,
        RATE,
        NONE
    }

}
