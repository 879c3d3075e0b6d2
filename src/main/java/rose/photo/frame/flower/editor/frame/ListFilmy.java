/*
 * Runs the overlay panel. Thumbnails numbered 1 up to the stored overlay count are inflated in a
 * background callback and added to the strip only when that task finishes. Each thumbnail's image
 * loads from a URL built from the stored domain and its number. Tapping a thumbnail passes its
 * number to the listener, which is the activity. The seek bar sets the overlay ImageView's alpha
 * from a percent value. filteredBitmap is the overlay in current use and pendingBitmap the one
 * saved by Apply. Cancel and hideIfShown restore the saved overlay, or turn the overlay layer off
 * when nothing was saved.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.Locale;

import app.layout.CancelableTask;
import app.layout.FilterCallback;
import layout.FilmySelectListener;
import app.layout.Logger;
import app.layout.ResultCallback;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

/**
 * Panel of overlay thumbnails numbered 1 to the filmy_count setting, with a seek bar for the overlay's
 * opacity in percent.
 */
public class ListFilmy implements SeekBar.OnSeekBarChangeListener, TouchUpListener {
    /**
     * The overlay currently in use. It is set from outside through setFilteredBitmap, cleared by
     * the Original button, and replaced from pendingBitmap by applySelection.
     */
    private Bitmap filteredBitmap;
    private Bitmap originalBitmap;
    private PhotoEditorActivity activity;
    private FilmySelectListener listener;
    /**
     * Strip height as a percent of the screen width.
     */
    private float ratio = 12.0f;
    private boolean applied = false;
    /**
     * Handle to the background thumbnail load, received through TaskCallback so that
     * cancelLoadTask can stop it.
     */
    private CancelableTask loadTask;
    private ImageView imageView;
    private int listHeight;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Overlay saved by Apply. applySelection puts it back, and a null value there means no
     * overlay.
     */
    private Bitmap pendingBitmap;

    @BindView(R.id.FilmyApply)
    ImageView FilmyApply;
    @BindView(R.id.FilmyCancel)
    ImageView FilmyCancel;
    @BindView(R.id.FilmyOriginal)
    RelativeLayout FilmyOriginal;
    @BindView(R.id.layout_list_filmy)
    RelativeLayout layoutListFilmy;
    @BindView(R.id.list_filmy)
    LinearLayout listFilmy;
    @BindView(R.id.loading_list_filters)
    ProgressBar loadingListFilmy;
    @BindView(R.id.seekbar_alpha_filmy)
    SeekBar seekBarAlphaFilmy;
    @BindView(R.id.bg_origin_overlay)
    ImageView bgOriginFilmy;
    @BindView(R.id.txt_alpha_filmy)
    TextView txtAlphaFilmy;
    @BindView(R.id.txt_filmy)
    TextView txtFlimy;
    @BindView(R.id.txt_title_alpha_filmy)
    TextView txtTitleAlphaFilmy;

    public ListFilmy(PhotoEditorActivity activity, ImageView imageView) {
        super();

        this.activity = activity;
        this.imageView = imageView;
        this.originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);

        // The activity itself is the FilmySelectListener that receives thumbnail taps.
        setListener(activity);
        setupViews();
    }

    private void setupViews() {
        // Binds against the decor view, so the panel's views must already be in the activity's
        // window.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        layoutListFilmy.setOnClickListener(new BlankClickListener());

        UiHelper.getInstance().setPressScale(FilmyCancel, this);
        UiHelper.getInstance().setPressScale(FilmyApply, this);
        UiHelper.getInstance().setPressScale(FilmyOriginal, this);

        seekBarAlphaFilmy.setOnSeekBarChangeListener(this);

        // With ratio 12 on a 1080 px screen: 1080 / 100 * 12 = 129.6, so listHeight and
        // thumbHeight are 129. thumbWidth is 129 / 10 * 8 = 103.2, truncated to 103, giving a 4:5
        // tile.
        listHeight = (int) (((float) ScreenMetrics.screenWidth / 100.0f) * ratio);

        listFilmy.getLayoutParams().height = listHeight;

        thumbHeight = listHeight;
        thumbWidth = (int) ((float) thumbHeight / 10.0f * 8.0f);
        FilmyOriginal.getLayoutParams().width = thumbWidth;
        FilmyOriginal.getLayoutParams().height = thumbHeight;

        // Runs only after thumbWidth and thumbHeight are set, because loadThumbnail reads them.
        setupFilters();
    }

    /**
     * Reverts to the overlay saved by Apply. When that is null, the current choice is cleared and
     * the layer is hidden. Otherwise the saved overlay is put back into the overlay view, the
     * activity refreshes it, and the layer is shown. In both cases the panel closes and the top
     * tools return.
     */
    private void applySelection() {
        if (pendingBitmap == null) {
            filteredBitmap = null;
            activity.showFilmyLayer(false);
        } else {
            filteredBitmap = pendingBitmap;

            imageView.setImageBitmap(pendingBitmap);

            activity.refreshFilmyBitmap();
            activity.showFilmyLayer(true);
        }

        setPanelVisibility(View.GONE);
        activity.getToolsTop().setToolsVisibility(0);
    }

    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            // Saves the current overlay as the one that applySelection will later restore, then
            // closes the panel without changing what is shown.
            case R.id.FilmyApply: {
                applied = false;
                pendingBitmap = filteredBitmap;
                setPanelVisibility(View.GONE);
                activity.getToolsTop().setToolsVisibility(0);
                break;
            }
            case R.id.FilmyCancel: {
                applySelection();
                break;
            }
            // Clears the overlay and hides the layer but keeps pendingBitmap, so Cancel still
            // brings back the saved overlay.
            case R.id.FilmyOriginal: {
                filteredBitmap = null;
                activity.showFilmyLayer(false);

                break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (imageView != null) {
            // Progress is read as a percent and scaled to the 0–255 alpha range: 50 gives 127.5,
            // truncated to 127, and 100 gives 255.
            int alpha = (int) ((float) progress * 2.55f);
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            imageView.setImageAlpha(alpha);
            txtAlphaFilmy.setText(progress + " %");
        }
    }

    public boolean hideIfShown() {
        if (layoutListFilmy.getVisibility() == View.VISIBLE) {
            applySelection();

            return true;
        }

        return false;
    }

    private void setupFilters() {
        UiHelper.getInstance().runInBackground(new FilterLoadCallback(), new TaskCallback());
    }

    public void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setPanelVisibility(final int visibility) {
        if (layoutListFilmy != null) {
            if (layoutListFilmy.getVisibility() != visibility) {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        layoutListFilmy.setVisibility(visibility);

                        if (visibility == View.VISIBLE) {
                            layoutListFilmy.startAnimation(
                                    AnimationUtils.loadAnimation(activity, R.anim.fade_in));

                            if (imageView == null) {
                                return;
                            }

                            // With a saved overlay, the seek bar follows the view's current alpha.
                            // Otherwise it starts at 63.75, a quarter of 255, which
                            // updateAlphaProgress turns into 25 percent.
                            if (pendingBitmap != null) {
                                updateAlphaProgress(imageView.getImageAlpha());
                            } else {
                                updateAlphaProgress(63.75f);
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateAlphaProgress(float alpha) {
        // This is the inverse of onProgressChanged, and truncation can lose one step: alpha 127
        // gives 127 / 2.55 = 49.8, so progress becomes 49. A changed progress calls back into
        // onProgressChanged, which reapplies the alpha and the percent label.
        int progress = (int) (alpha / 2.55f);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        seekBarAlphaFilmy.setProgress(progress);
    }

    /**
     * The tap is posted as a UiTask, and the listener receives the thumbnail's 1-based number.
     * With no listener set, nothing happens.
     */
    private void bindFilterClick(RelativeLayout layout, final int position) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.getInstance().postTask(new SelectFilterTask());
            }

            class SelectFilterTask implements UiTask {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFilmySelected(position);
                    }
                }
            }
        });
    }

    private void loadThumbnail(final RelativeLayout layout, final int position) {
        UiHelper.getInstance().postTask(new UiTask() {
            @Override
            public void run() {
                // The lookups run inside the posted task and search only this item's layout, so
                // each thumbnail touches its own frame, selection and check views.
                final ImageView frameView = (ImageView) layout.findViewById(R.id.image_frame);
                final ImageView selectedView = (ImageView) layout.findViewById(R.id.image_selected);
                final ImageView checkView = (ImageView) layout.findViewById(R.id.image_icon_check);

                String url = String.format(Locale.US,
                        PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.filmyOverlayThumbPattern,
                                position);

                try {
                    // Glide.with rejects an activity that is already destroyed with
                    // IllegalArgumentException. That case is caught below, and the thumbnail stays
                    // empty.
                    Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                // Integer.MIN_VALUE for both dimensions is Glide's original-size
                                // marker, so the bitmap arrives full size and is scaled here. The
                                // item and its child views are resized only once the image is
                                // ready.
                                @Override
                                public void onResourceReady(Bitmap resource,
                                              @Nullable final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    Bitmap scaledBmp = UiHelper.getInstance().scaleBitmap(resource, thumbHeight, thumbHeight);

                                    frameView.getLayoutParams().width = thumbWidth;
                                    frameView.getLayoutParams().height = thumbHeight;
                                    frameView.setImageBitmap(scaledBmp);

                                    selectedView.getLayoutParams().width  = thumbWidth;
                                    selectedView.getLayoutParams().height = thumbHeight;

                                    layout.getLayoutParams().width = thumbWidth;
                                    layout.getLayoutParams().height = thumbHeight;

                                    // The check icon is a quarter of the thumbnail width (25 px
                                    // for a 103 px tile) and starts hidden.
                                    int checkSize = (int) ((float) thumbWidth / 100.0f * 25.0f);
                                    checkView.getLayoutParams().width = checkSize;
                                    checkView.getLayoutParams().height = checkSize;
                                    checkView.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException e) {

                }
            }
        });
    }

    private void setListener(FilmySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }

    class BlankClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    class FilterLoadCallback implements FilterCallback {
        LinearLayout container;

        @Override
        public void doInBackground(boolean fromCache) {
            // The overlay count comes from preferences; with the default 0, the container stays
            // empty.
            int itemCount = PrefStore.getInt(AppConfig.filmyCountKey, 0);

            container = (LinearLayout) View.inflate(
                    activity, R.layout.pf_layout_linearlayout, null);

            // idx is incremented inside the bindFilterClick call, so the click handler and the
            // thumbnail both use numbers 1 to itemCount. The loop header therefore has no update
            // step.
            for (int idx = 0; idx < itemCount;) {
                RelativeLayout layout = (RelativeLayout) View.inflate(
                        activity, R.layout.pf_item_filter_mainactivity, null);

                bindFilterClick(layout, ++idx);

                container.addView(layout);

                loadThumbnail(layout, idx);
            }
        }

        @Override
        public void onPostExecute() {
            loadingListFilmy.setVisibility(View.GONE);
            loadingListFilmy.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.fade_out));

            listFilmy.addView(container);
            listFilmy.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    class TaskCallback implements ResultCallback {
        @Override
        public void onTaskCreated(CancelableTask task) {
            // Kept so that cancelLoadTask can cancel the load and then clear this field.
            loadTask = task;
        }
    }
}
