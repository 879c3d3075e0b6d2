/*
 * Drives the editor's background panel, which has two horizontal strips sized from the screen
 * width: 50 background tiles and a row of palette colours. Tile 0 opens the collage photo picker.
 * The other tiles build a remote URL from the stored domain and the tile's index, then hand it to
 * the activity. Colour taps come back through onItemSelected, which either opens a colour-picker
 * dialog (built once, on first use) for the "header" entry or passes the hex code straight to the
 * activity. The constructor binds the panel views from the activity, so the activity's layout must
 * already be set. Apply and cancel both just hide the panel and restore the top tools.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.layout.AppConstants;
import app.layout.AppSettings;
import app.layout.EmptyPlaceholder;
import app.layout.FileUtils;
import app.layout.ItemSelectListener2;
import app.layout.Logger;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.ToggleItem;
import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

/**
 * Serves as the listener for palette taps (ItemSelectListener2) and for the apply, cancel and
 * reload buttons (TouchUpListener).
 */
public class ListBackground implements ItemSelectListener2, TouchUpListener {

    private PhotoEditorActivity activity;
    private AppSettings settings;

    /**
     * Opaque black. It seeds the colour dialog when the dialog is first built and is replaced by
     * each colour chosen in that dialog.
     */
    private int selectedColor = 0xff000000;

    /**
     * Set true when a palette colour is applied, and false when a deselected ToggleItem arrives.
     */
    private boolean colorPicked = false;
    private ColorPickerDialog colorDialog;

    private boolean flagUnused = false;
    /**
     * Side length, in pixels, of each square list item: half the strip height. It is computed in
     * setupViews before either adapter receives it.
     */
    private int itemSize = 0;
    private boolean flagDisabled = false;

    @BindView(R.id.image_bkg_apply) ImageView backgroundApply;
    @BindView(R.id.image_bkg_cancel) ImageView backgroundCancel;
    @BindView(R.id.layout_background) RelativeLayout layoutBackground;
    @BindView(R.id.linear_container_bkg) LinearLayout linearContainer;
    @BindView(R.id.recycle_list_bkg) RecyclerView mListBkg;
    @BindView(R.id.recycle_list_color) RecyclerView mListColor;
    @BindView(R.id.progress_loading_bkg) ProgressBar progressLoading;
    @BindView(R.id.text_reload_bkg) TextView textReload;


    public ListBackground(PhotoEditorActivity activity) {
        this.activity = activity;
        settings = AppSettings.getInstance();

        // Must come before setupViews and setupColorList, which use the bound views. A missing
        // required id throws here.
        ButterKnife.bind(this, activity);

        setupViews();
        setupColorList();
    }

    private void hideBackground() {
        // The hide runs later through the posted visibility task. 0 passed below is the value of
        // View.VISIBLE.
        setPanelVisibility(View.GONE);
        activity.getToolsTop().setToolsVisibility(0);
    }
    private void setupViews() {
        setReloadVisible(false);

        // Registering a click listener makes the panel clickable, so taps on its empty area are
        // consumed instead of reaching the views behind it.
        layoutBackground.setOnClickListener(new NoopClickListener());
        UiHelper.getInstance().setPressScaleSilent(backgroundCancel, this);
        UiHelper.getInstance().setPressScaleSilent(backgroundApply, this);
        UiHelper.getInstance().setPressScaleSilent(textReload, this);

        // Strip height is 16% of the screen width. A 1080 px wide screen gives 1080 / 100 * 16 =
        // 172.8, truncated to 172, which makes items 86 px.
        int listHeight = (int) ((float) ScreenMetrics.screenWidth / 100.0f * 16.0f);

        linearContainer.getLayoutParams().height = listHeight;

        itemSize = listHeight / 2;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        mListColor.setHasFixedSize(true);
        mListColor.setLayoutManager(layoutManager);

        // A LayoutManager can be attached to only one RecyclerView, so the background strip gets
        // its own instance.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        mListBkg.setHasFixedSize(true);
        mListBkg.setLayoutManager(layoutManager);

        ListBackgroundAdapter adapter = new ListBackgroundAdapter(activity, null);
        adapter.setListener(this);
        // The size must be set before the adapter is attached, because onCreateViewHolder reads it
        // when the first rows are inflated.
        adapter.setItemSize(itemSize);

        mListBkg.setAdapter(adapter);
    }

    private void setupColorList() {
        ListColorAdapter adapter = new ListColorAdapter(activity);

        adapter.setListener(this);
        adapter.setItemSize(itemSize);

        mListColor.setAdapter(adapter);
    }

    /**
     * Nothing is shown while the activity is finishing. The dialog is built once and then reused,
     * so its starting colour is whatever selectedColor held at the first opening.
     */
    private void showColorDialog() {
        if (!activity.isFinishing()) {
            if (colorDialog == null) {
                colorDialog = new ColorPickerDialog(activity, selectedColor);
                colorDialog.setCancelable(true);
                colorDialog.setColorSelectListener(new ColorPickedListener());
            }

            if (colorDialog != null) {
                colorDialog.show();
            }
        }
    }

    @Override
    public void onItemSelected(int position, View view, Object data) {
        // ListColorAdapter sends Strings: either the literal "header" or a '#'-prefixed palette
        // code that the activity applies immediately.
        if (data instanceof String) {
            String colorText = (String) data;

            if (colorText.equals("header")) {
                showColorDialog();
            } else {
                colorPicked = true;

                activity.setBackgroundColorHex(colorText);

                Logger.log("ListBackground", "COLOR: " + colorText);
            }
        } else {
            // Any non-String data must be a ToggleItem; another type fails this cast with
            // ClassCastException.
            ToggleItem item = (ToggleItem) data;

            if (item.isSelected()) {
                activity.openCollageImagePicker();
            } else {
                colorPicked = false;
            }
        }
    }

    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        // Apply and cancel both only hide the panel, because colours and backgrounds were already
        // sent to the activity when picked. Touches from other registered views, such as the
        // reload text, fall through with no action.
        switch (view.getId()) {
            case R.id.image_bkg_apply: {
                hideBackground();
                break;
            }
            case R.id.image_bkg_cancel: {
                hideBackground();
                break;
            }
        }
    }

    /**
     * isShown also requires every ancestor to be visible. Returning true tells the caller the
     * panel was open and is now being hidden.
     */
    public boolean hideIfShown() {
        if (layoutBackground.isShown()) {
            hideBackground();

            return true;
        }

        return false;
    }

    public void setPanelVisibility(final int visibility) {
        // Posts nothing when the panel already has the requested visibility. The change itself
        // runs later in the posted UiTask, and only showing the panel triggers the fade-in.
        if (layoutBackground.getVisibility() != visibility) {
            UiHelper.getInstance().postTask(new UiTask() {
                @Override
                public void run() {
                    layoutBackground.setVisibility(visibility);

                    if (visibility == View.VISIBLE) {
                        layoutBackground.startAnimation(
                                AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    private void setReloadVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the reload text keeps its space in the layout.
        textReload.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Holds 50 tiles whose values equal their positions, 0 to 49. Value 0 is a local blur tile;
     * the rest are remote images.
     */
    class ListBackgroundAdapter extends RecyclerView.Adapter<ListBackgroundAdapter.Holder> {

        /**
         * Assigned through setItemSize before any view is created; left at 0, items would be
         * inflated at zero size.
         */
        private int itemSize = 0;
        private Context context;
        private ItemSelectListener2 listener;
        private Animation fadeAnimation;
        private List<Integer> items = new ArrayList<>();

        ListBackgroundAdapter(Context context, EmptyPlaceholder emptyPlaceholder) {
            this.context = context;
            this.fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_lib_sticker);

            for (int j = 0; j < 50; j++) {
                items.add(j);
            }
        }

        @Override
        public @NonNull
        Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.pf_item_list_background, viewGroup, false);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Forces each item to an itemSize square, overriding the size given in the item
            // layout.
            layoutParams.height = layoutParams.width = itemSize;
            itemView.setLayoutParams(layoutParams);

            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int i) {
            // The value read from items decides between the local tile and a remote URL. It is
            // also captured, together with the position, for the press listener below.
            final int position = holder.getAdapterPosition();
            final int bkgIdx = items.get(position);

            if (bkgIdx == 0) {
                holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);

                UiHelper.getInstance().setPressScale(holder.imgBackground, createClickListener(position, bkgIdx));

                RequestBuilder<Bitmap> glide = Glide.with(context).asBitmap().load(R.drawable.pc_btn_blur_background);

                glide.transition(GenericTransitionOptions.with(R.anim.fade_in))
                        .apply(RequestOptions.centerInsideTransform()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .fitCenter())
                        .into(holder.imgBackground);

            } else {
                // The stored domain prefix is joined to the pattern before formatting, so the
                // pattern's format specifier receives bkgIdx. Locale.US keeps the digits ASCII
                // whatever the device locale is. onItemClick builds the same URL.
                String url = String.format(
                        Locale.US,
                        PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.backgroundFilePattern,
                                bkgIdx);

                Logger.log("ListBackground", "URL: " + url);

                UiHelper.getInstance().setPressScale(holder.imgBackground, createClickListener(position, bkgIdx));

                FileUtils.loadImage(context, holder.imgBackground, url, R.drawable.no_image_list_background, R.drawable.no_image_list_background);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * dataItem is the tile value captured at bind time. Value 0 opens the collage picker. Any
         * other value is reread from items by position, rebuilt into the same URL as in
         * onBindViewHolder, and applied with changeBackground(url, false).
         */
        public void onItemClick(int position, Object dataItem) {
            int bkgIdx = (Integer) dataItem;

            if (bkgIdx == 0) {
                activity.openCollageImagePicker();
            } else {
                bkgIdx = items.get(position);

                String url = String.format(
                        Locale.US,
                        PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.backgroundFilePattern,
                                bkgIdx);

                activity.changeBackground(url, false);

                Logger.log("ListBackground", "Full path: " + url);
            }
        }

        /**
         * Each touch-up replays the position and value captured when the row was bound.
         */
        private TouchUpListener createClickListener(final int position, final Object dataItem) {
            return new TouchUpListener() {
                @Override
                public void onTouchUp(View view, MotionEvent event) {
                    if (ListBackgroundAdapter.this != null) {
                        ListBackgroundAdapter.this.onItemClick(position, dataItem);
                    }
                }
            };
        }


        void setItemSize(int size) {
            this.itemSize = size;
        }

        void setListener(ItemSelectListener2 listener) {
            this.listener = listener;
        }

        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.image_background) ImageView imgBackground;

            Holder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Stores the colour chosen in the dialog and applies it to the background at once.
     */
    class ColorPickedListener implements ColorPickerDialog.ColorSelectListener {
        @Override
        public void onColorSelected(int color) {
            selectedColor = color;

            activity.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Static, so it holds no reference to ListBackground; taps reach the panel only through the
     * listener given to setListener. The item count and the content both come straight from
     * AppConstants.colorPalette.
     */
    static class ListColorAdapter extends RecyclerView.Adapter<ListColorAdapter.ViewHolder> {


        private int itemSize = 0;
        private Context context;
        private ItemSelectListener2 listener;

        ListColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public @NonNull
        ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.pf_item_background_color, viewGroup, false);

            itemView.getLayoutParams().width = itemSize;
            itemView.getLayoutParams().height = itemSize;

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
            final int position = holder.getAdapterPosition();
            // An entry is either the literal "header", drawn as a choose-colour button, or hex
            // digits without '#'. Color.parseColor throws IllegalArgumentException for an entry it
            // cannot parse.
            String colorText = AppConstants.colorPalette[position];

            if (colorText.equals("header")) {
                holder.viewColor.setBackgroundResource(R.drawable.pc_btn_choose_color_background);

                UiHelper.getInstance().setPressScale(holder.viewColor, createClickListener(position, colorText));
            } else {
                String colorCode = "#" + colorText;

                holder.viewColor.setBackgroundColor(Color.parseColor(colorCode));

                // The listener receives the '#'-prefixed code, which ListBackground passes on to
                // setBackgroundColorHex.
                UiHelper.getInstance().setPressScale(holder.viewColor, createClickListener(position, colorCode));
            }
        }

        @Override
        public int getItemCount() {
            return AppConstants.colorPalette.length;
        }


        private TouchUpListener createClickListener(final int position, final Object dataItem) {
            return new TouchUpListener() {
                @Override
                public void onTouchUp(View view, MotionEvent event) {
                    // Taps are ignored while no listener is set.
                    if (ListColorAdapter.this.listener != null) {
                        ListColorAdapter.this.listener.onItemSelected(position, view, dataItem);
                    }
                }
            };
        }

        void setItemSize(int size) {
            this.itemSize = size;
        }

        void setListener(ItemSelectListener2 listener) {
            this.listener = listener;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_color) View viewColor;

            ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Its only effect is to make the panel clickable so that it swallows taps.
     */
    class NoopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
}
