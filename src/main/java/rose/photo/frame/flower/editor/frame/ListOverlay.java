/*
 * Runs the overlay panel of the photo editor and keeps two bitmaps in step. overlayBitmap is the
 * overlay being previewed, and appliedBitmap is the one last confirmed. Apply copies the preview
 * into appliedBitmap, Cancel and back restore the preview from it, and Original clears only the
 * preview. On construction it binds its views, sizes the thumbnail strip from the screen height
 * and builds one item per stored overlay count; each item loads its thumbnail through
 * ThumbnailLoader and reports taps through ItemClickListener to the activity. A seek bar maps
 * 0–100 percent onto the 0–255 image alpha of the shared overlay ImageView.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.layout.CancelableTask;
import app.layout.FilterCallback;
import app.layout.Logger;
import layout.OverlaySelectListener;
import app.layout.ResultCallback;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

public class ListOverlay
        implements SeekBar.OnSeekBarChangeListener, TouchUpListener {

    @BindView(R.id.bgOriginOverlay)
    ImageView bgOriginOverlay;
    @BindView(R.id.OverlayApply)
    ImageView overlayApply;
    @BindView(R.id.OverlayCancel)
    ImageView overlayCancel;
    @BindView(R.id.OverlayOriginal)
    RelativeLayout overlayOriginal;
    @BindView(R.id.layoutListOverlay)
    RelativeLayout layoutListOverlay;
    @BindView(R.id.listOverlay)
    LinearLayout listOverlay;
    @BindView(R.id.loadingListOverlay)
    ProgressBar loadingListOverlay;
    @BindView(R.id.seekBarAlphaOverlay)
    SeekBar seekBarAlphaOverlay;
    @BindView(R.id.txtAlphaOverlay)
    TextView txtAlphaOverlay;
    @BindView(R.id.txtTitleAlphaOverlay)
    TextView txtTitleAlphaOverlay;
    @BindView(R.id.txtoverlay)
    TextView txtoverlay;
    /**
     * Host editor activity; it is also registered as the selection callback and owns the overlay
     * layer drawn over the photo.
     */
    PhotoEditorActivity activity;
    int imageHeight;
    /**
     * Receives the 1-based overlay number when a thumbnail is tapped; it is set once, from the
     * constructor.
     */
    OverlaySelectListener callback;
    Bitmap defaultBitmap;
    CancelableTask loadTask;
    /**
     * Thumbnail width, 80% of imageHeight; ThumbnailTarget reads it together with imageHeight to
     * size every item.
     */
    int overlayWidth;
    ImageView overlayView;

    int panelHeight;
    /**
     * Overlay confirmed by the last Apply. Cancel and back return to it, and null means no overlay
     * is applied.
     */
    Bitmap appliedBitmap;

    /**
     * Overlay currently previewed; it can differ from appliedBitmap until Apply copies it across.
     */
    Bitmap overlayBitmap;
    /**
     * Share of the screen height, in percent, given to the thumbnail strip.
     */
    float heightPercent = 12.0F;

    boolean pendingApply = false;

    public ListOverlay(PhotoEditorActivity activity, ImageView overlayView) {
        this.activity = activity;
        this.overlayView = overlayView;
        this.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        setCallback(activity);
        // setupViews binds against the activity's decor view, so the panel's views must already be
        // in the activity's window at this point.
        setupViews();
    }

    /**
     * Shared by Cancel and back. It drops an unconfirmed preview by going back to appliedBitmap,
     * or hides the overlay layer when nothing was applied, then closes the panel and brings back
     * the top tools.
     */
    private void restoreOverlay() {
        if (appliedBitmap == null) {
            overlayBitmap = null;
            activity.showOverlayLayer(false);
        } else {
            overlayBitmap = appliedBitmap;
            overlayView.setImageBitmap(appliedBitmap);
            activity.refreshOverlayBitmap();
            activity.showOverlayLayer(true);
        }

        setVisibilityAnimated(View.GONE);
        activity.getToolsTop().setToolsVisibility(View.VISIBLE);
    }

    private void setupViews() {
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        layoutListOverlay.setOnClickListener(new OverlayClickListener());
        UiHelper.getInstance().setPressScale(overlayCancel, this);
        UiHelper.getInstance().setPressScale(overlayApply, this);
        UiHelper.getInstance().setPressScale(overlayOriginal, this);
        seekBarAlphaOverlay.setOnSeekBarChangeListener(this);
        // For example, a 2000 px screen gives 2000 / 100 × 12 = 240 px for the strip, and that
        // value is also used as the item height.
        int panelHeight = (int) ((float) ScreenMetrics.screenHeight / 100.0F * heightPercent);
        this.panelHeight = panelHeight;
        listOverlay.getLayoutParams().height = panelHeight;
        imageHeight = panelHeight;
        // 8/10 of the height: 240 px gives a width of 192 px.
        overlayWidth = (int) ((float) imageHeight / 10.0F * 8.0F);
        overlayOriginal.getLayoutParams().width = overlayWidth;
        overlayOriginal.getLayoutParams().height = imageHeight;
        loadFrames();
    }

    /**
     * Converts a 0–255 image alpha to a percentage by dividing by 2.55, with truncation: 63.75
     * gives 25 and 255 gives 100. A change in progress fires onProgressChanged, which writes the
     * alpha back to the overlay view.
     */
    private void setProgressFromAlpha(float f) {
        int alpha = (int) (f / 2.55F);
        Logger.log("PHOTOOverlay", "PROGRESS: " + alpha);
        seekBarAlphaOverlay.setProgress(alpha);
    }

    /**
     * Called through the press-scale helper set up in setupViews for the Apply, Cancel and
     * Original views; any other id is ignored.
     */
    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.OverlayApply:
                pendingApply = false;
                // Commits the preview, so a later Cancel or back restores this bitmap rather than
                // the one from before.
                appliedBitmap = overlayBitmap;
                setVisibilityAnimated(View.GONE);
                activity.getToolsTop().setToolsVisibility(View.VISIBLE);
                break;
            case R.id.OverlayCancel:
                restoreOverlay();
                break;
            case R.id.OverlayOriginal:
                // Clears only the preview and leaves the panel open; appliedBitmap is untouched,
                // so Cancel can still bring the applied overlay back.
                overlayBitmap = null;
                activity.showOverlayLayer(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false while the panel is hidden so the caller can handle back itself; otherwise it
     * acts like Cancel and consumes the event.
     */
    public boolean handleBackPress() {
        // Chỉ xử lý khi panel đang hiển thị
        if (layoutListOverlay.getVisibility() != View.VISIBLE) {
            return false;
        }

        // Giống nút Cancel:
        restoreOverlay();
        return true;
    }

    /**
     * Cancels the frame-list load whose handle LoaderCallback stored, and drops the handle so a
     * second call does nothing.
     */
    public void cancelLoad() {
        CancelableTask cancelableTask = loadTask;
        if (cancelableTask != null) {
            cancelableTask.cancel(true);
            loadTask = null;
        }
    }

    public void setVisibilityAnimated(final int visibility) {
        // Returns early when views are not bound or the visibility is already the requested one,
        // so the fade is not replayed.
        if (layoutListOverlay == null || layoutListOverlay.getVisibility() == visibility) {
            return;
        }
        UiHelper.getInstance().postTask(new UiTask() {

            @Override
            public void run() {
                ListOverlay.this.layoutListOverlay.setVisibility(visibility);
                // Only showing the panel animates and seeds the seek bar; hiding takes effect
                // without a fade.
                if (visibility == View.VISIBLE) {
                    layoutListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));

                    if (overlayView == null) {
                        return;
                    }

                    // có overlay đã apply → hiển thị vào progress
                    if (appliedBitmap != null) {
                        // Shows the applied overlay's current alpha as a percentage; with no
                        // overlay applied, 63.75 seeds the bar at 25%.
                        setProgressFromAlpha(overlayView.getImageAlpha());
                    } else {
                        setProgressFromAlpha(63.75F);
                    }
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (overlayView != null) {
            int alpha = (int) (progress * 2.55F);
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            overlayView.setImageAlpha(alpha);
            txtAlphaOverlay.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * FrameListCallback builds the items, and LoaderCallback receives the task handle that
     * cancelLoad uses.
     */
    private void loadFrames() {
        UiHelper.getInstance().runInBackground(new FrameListCallback(), new LoaderCallback());
    }

    private void setCallback(OverlaySelectListener callback) {
        this.callback = callback;
    }

    void loadThumbnail(RelativeLayout layout, int position) {
        UiHelper.getInstance().postTask(new ThumbnailLoader(this, layout, position));
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }

    public void setOverlayBitmap(Bitmap b) {
        this.overlayBitmap = b;
    }

    class OverlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    class FrameListCallback implements FilterCallback {
        LinearLayout itemContainer;

        @Override
        public void doInBackground(boolean isStartPopulate) {
            // A missing count key yields 0, which leaves an empty container and no thumbnails.
            int overlayCount = PrefStore.getInt(AppConfig.overlayCountKey, 0);
            itemContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < overlayCount; i++) {
                RelativeLayout root = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                // Items are numbered from 1, and the same number is passed to both the click
                // listener and the thumbnail URL.
                setItemClick(root, i + 1);
                itemContainer.addView(root);
                loadThumbnail(root, i + 1);
            }
        }

        @Override
        public void onPostExecute() {
            loadingListOverlay.setVisibility(View.GONE);
            loadingListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listOverlay.addView(itemContainer);
            listOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    class LoaderCallback implements ResultCallback {
        LoaderCallback() {
        }

        @Override
        public void onTaskCreated(CancelableTask task) {
            // Keeps the handle on the outer instance so cancelLoad can stop the load.
            ListOverlay.this.loadTask = task;
        }
    }

    void setItemClick(RelativeLayout layout, int position) {
        layout.setOnClickListener(new ItemClickListener(this, position));
    }
}
