/*
 * Builds and runs the scratch-overlay picker panel inside the photo editor. The constructor binds
 * the panel's views, sizes the strip from the screen height and starts a background load. That
 * load inflates one item for each stored scratch count, and each item fetches its thumbnail with
 * Glide and reports its 1-based number to the activity when tapped. The seek bar maps 0–100
 * percent to the preview's image alpha. Apply keeps resultBitmap as appliedBitmap, and cancel or
 * back restores that bitmap or hides the layer before closing the panel through animateVisibility.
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
import app.layout.ItemSelectListener;
import app.layout.Logger;
import app.layout.ResultCallback;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;
import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.Locale;

import rose.photo.frame.flower.editor.R;

public class ListScratch implements SeekBar.OnSeekBarChangeListener, TouchUpListener {
    private ItemSelectListener listener;
    /**
     * Last bitmap committed by Apply. cancel reverts the preview to it, and null means nothing has
     * been applied yet, so cancel hides the scratch layer instead.
     */
    private Bitmap appliedBitmap;
    /**
     * Percentage of screen height given to the item strip.
     */
    private float sizeFactor = 12.0f;
    @BindView(R.id.bgOriginScratch)
    ImageView bgOriginScratch;
    /**
     * Decoded once from a drawable in the constructor and only handed out by getOriginalBitmap.
     */
    private Bitmap originalBitmap;
    private PhotoEditorActivity activity;
    /**
     * Handle of the background load, stored by TaskReadyCallback and cleared by cancelTask.
     */
    private CancelableTask task;
    @BindView(R.id.ScratchApply)
    ImageView scratchApply;
    @BindView(R.id.ScratchCancel)
    ImageView scratchCancel;
    @BindView(R.id.ScratchOriginal)
    RelativeLayout scratchOriginal;
    private boolean applied = false;
    @BindView(R.id.layoutListScratch)
    RelativeLayout layoutListScratch;
    @BindView(R.id.listScratch)
    LinearLayout listScratch;
    @BindView(R.id.loadingListScratch)
    ProgressBar loadingListScratch;
    @BindView(R.id.seekBarAlphaScratch)
    SeekBar seekBarAlphaScratch;
    @BindView(R.id.txtAlphaScratch)
    TextView txtAlphaScratch;
    @BindView(R.id.txtTitleAlphaScratch)
    TextView txtTitleAlphaScratch;
    @BindView(R.id.txtscratches)
    TextView txtscratches;
    /**
     * Items are square in height with the strip: itemHeight always equals listHeight.
     */
    private int itemHeight;
    private int listHeight;
    /**
     * Item width, fixed at 80% of the item height.
     */
    private int originalWidth;
    /**
     * Current scratch result, supplied from outside through setResultBitmap. Original and cancel
     * clear it when nothing is applied.
     */
    private Bitmap resultBitmap;
    private ImageView previewView;

    /**
     * The activity doubles as the item listener, and its window must already hold the panel
     * layout, because views are looked up from its decor view.
     */
    public ListScratch(PhotoEditorActivity photoEditorActivity, ImageView imageView) {
        this.activity = photoEditorActivity;
        this.previewView = imageView;
        this.originalBitmap = BitmapFactory.decodeResource(photoEditorActivity.getResources(), R.drawable.mylibsutil_bg_null);
        setListener(photoEditorActivity);
        // Binding has to come before the lines below, which all dereference the bound view fields.
        ButterKnife.bind(this, photoEditorActivity.getWindow().getDecorView());
        // Setting any click listener makes the panel clickable, so taps on its background are
        // consumed instead of reaching views underneath.
        this.layoutListScratch.setOnClickListener(new EmptyClickListener());
        UiHelper.getInstance().setPressScale(this.scratchCancel, this);
        UiHelper.getInstance().setPressScale(this.scratchApply, this);
        UiHelper.getInstance().setPressScale(this.scratchOriginal, this);
        this.seekBarAlphaScratch.setOnSeekBarChangeListener(this);
        // Example: a 2000 px screen gives 2000 / 100 * 12 = 240 px for the strip and item height,
        // and 240 / 10 * 8 = 192 px for item width.
        this.listHeight = (int) ((ScreenMetrics.screenHeight / 100.0f) * this.sizeFactor);
        this.listScratch.getLayoutParams().height = this.listHeight;
        int i = this.listHeight;
        this.itemHeight = i;
        this.originalWidth = (int) ((i / 10.0f) * 8.0f);
        this.scratchOriginal.getLayoutParams().width = this.originalWidth;
        this.scratchOriginal.getLayoutParams().height = this.itemHeight;
        // Item loading runs through UiHelper, and the callback pair receives the task handle and
        // then attaches the built list.
        UiHelper.getInstance().runInBackground(new FilterLoadCallback(), new TaskReadyCallback());
    }

    /**
     * Reverts to the state at the last Apply: with nothing applied the result is dropped and the
     * layer hidden, otherwise the preview gets the applied bitmap back. Both paths then hide the
     * panel (8 is GONE) and show the top tools again (0 is VISIBLE).
     */
    private void cancel() {
        if (this.appliedBitmap == null) {
            this.resultBitmap = null;
            this.activity.showScratchLayer(false);
        } else {
            this.resultBitmap = this.appliedBitmap;
            this.previewView.setImageBitmap(this.resultBitmap);
            this.activity.refreshScratchBitmap();
            this.activity.showScratchLayer(true);
        }
        animateVisibility(8);
        this.activity.getToolsTop().setToolsVisibility(0);
    }

    // Converts an image alpha (0-255) into the seek bar's percentage
    private void syncAlphaTextWithBackImage(float f) {
        // Example: alpha 63.75 / 2.55 gives progress 25. When the value changes, setProgress fires
        // onProgressChanged, which reapplies the alpha and updates the percent label.
        int progress = (int) (f / 2.55f);
        Logger.debug("PHOTOOverlay", "PROGRESS: " + progress);
        this.seekBarAlphaScratch.setProgress(progress);
    }

    @Override // app.layout.TouchUpListener
    public void onTouchUp(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            // Commits the current result, so a later cancel returns to this bitmap rather than
            // clearing it.
            case R.id.ScratchApply:
                this.applied = false;
                this.appliedBitmap = this.resultBitmap;
                animateVisibility(8);
                this.activity.getToolsTop().setToolsVisibility(0);
                return;
            case R.id.ScratchCancel:
                cancel();
                return;
            // Drops the result and hides the layer but leaves the panel open and appliedBitmap
            // unchanged, so cancel can still bring back the applied scratch.
            case R.id.ScratchOriginal:
                this.resultBitmap = null;
                this.activity.showScratchLayer(false);
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.previewView == null) {
            return;
        }
        // Percent to alpha: 100 gives 255 and 25 gives 63 (63.75 truncated). Converting back, 63 /
        // 2.55 truncates to 24.
        int alpha = (int) (i * 2.55f);
        Logger.debug("PHOTOOverlay", "ALPHA: " + alpha);
        this.previewView.setImageAlpha(alpha);
        this.txtAlphaScratch.setText(i + " %");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * doInBackground builds a detached container of items, and onPostExecute attaches it to the
     * strip once the load completes.
     */
    class FilterLoadCallback implements FilterCallback {
        LinearLayout filterContainer;

        FilterLoadCallback() {
        }

        @Override // app.layout.FilterCallback
        public void doInBackground(boolean z) {
            // With the default count of 0 no items are made, and an empty container is still
            // attached.
            int count = PrefStore.getInt(AppConfig.scratchCountKey, 0);
            this.filterContainer = (LinearLayout) View.inflate(ListScratch.this.activity, R.layout.pf_layout_linearlayout, null);
            int i = 0;
            while (i < count) {
                RelativeLayout layout = (RelativeLayout) View.inflate(ListScratch.this.activity, R.layout.pf_item_filter_mainactivity, null);
                // Items are numbered from 1, and the same number is used for the click callback
                // and the thumbnail URL.
                int i2 = i + 1;
                ListScratch.this.bindItemClick(layout, i2);
                this.filterContainer.addView(layout);
                // The item is added before its thumbnail arrives, and loadThumbnail only posts the
                // Glide request.
                ListScratch.this.loadThumbnail(layout, i2);
                i = i2;
            }
        }

        @Override // app.layout.FilterCallback
        public void onPostExecute() {
            // Hides the spinner and fades in the container that doInBackground filled.
            ListScratch.this.loadingListScratch.setVisibility(8);
            ListScratch.this.loadingListScratch.startAnimation(AnimationUtils.loadAnimation(ListScratch.this.activity, R.anim.fade_out));
            ListScratch.this.listScratch.addView(this.filterContainer);
            ListScratch.this.listScratch.startAnimation(AnimationUtils.loadAnimation(ListScratch.this.activity, R.anim.fade_in));
        }
    }

    /**
     * Has no behaviour of its own; installing it is what makes the panel consume clicks.
     */
    class EmptyClickListener implements View.OnClickListener {
        EmptyClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
        }
    }

    /**
     * Consumes back only while the panel is VISIBLE (0), closing it the same way as the cancel
     * button. Otherwise it returns false so the caller handles back.
     */
    public boolean handleBack() {
        if (this.layoutListScratch.getVisibility() != 0) {
            return false;
        }
        cancel();
        return true;
    }

    /**
     * Cancels with interruption allowed and drops the handle, so later calls do nothing.
     */
    public void cancelTask() {
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    /**
     * Returns early when the panel already has the requested visibility, so repeated calls do not
     * replay the fade-in. The change itself is posted through UiHelper.
     */
    public void animateVisibility(final int i) {
        if (this.layoutListScratch == null || this.layoutListScratch.getVisibility() == i) {
            return;
        }
        UiHelper.getInstance().postTask(new UiTask() {
            @Override // app.layout.UiTask
            public void run() {
                ListScratch.this.layoutListScratch.setVisibility(i);
                if (i != 0) {
                    return;
                }
                ListScratch.this.layoutListScratch.startAnimation(AnimationUtils.loadAnimation(ListScratch.this.activity, R.anim.fade_in));
                if (ListScratch.this.previewView == null) {
                    return;
                }
                // With a bitmap applied, the seek bar follows the preview's current alpha.
                // Otherwise it resets to the default alpha 63.75, which shows as 25%.
                if (ListScratch.this.appliedBitmap != null) {
                    ListScratch.this.syncAlphaTextWithBackImage(ListScratch.this.previewView.getImageAlpha());
                } else {
                    ListScratch.this.syncAlphaTextWithBackImage(63.75f);
                }
            }
        });
    }

    /**
     * Requests one thumbnail and, when it arrives, sizes the frame, selection and item views to
     * originalWidth by itemHeight.
     */
    private void loadThumbnail(final RelativeLayout relativeLayout, final int i) {
        UiHelper.getInstance().postTask(new UiTask() {
            @Override // app.layout.UiTask
            public void run() {
                final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.image_frame);
                final ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.image_selected);
                final ImageView imageView3 = (ImageView) relativeLayout.findViewById(R.id.image_icon_check);
                // URL is the stored domain (empty by default) plus the pattern formatted with the
                // item number. Locale.US keeps the digits ASCII.
                String url = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.scratchThumbPattern, Integer.valueOf(i));
                // An IllegalArgumentException from the Glide call is swallowed, leaving that item
                // without a thumbnail.
                try {
                    // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap is
                    // delivered unscaled and resized below.
                    com.bumptech.glide.Glide.with(ListScratch.this.activity).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            Bitmap bitmapScaleBitmap = UiHelper.getInstance().scaleBitmap(bitmap, ListScratch.this.itemHeight, ListScratch.this.itemHeight);
                            imageView.getLayoutParams().width = ListScratch.this.originalWidth;
                            imageView.getLayoutParams().height = ListScratch.this.itemHeight;
                            imageView.setImageBitmap(bitmapScaleBitmap);
                            imageView2.getLayoutParams().width = ListScratch.this.originalWidth;
                            imageView2.getLayoutParams().height = ListScratch.this.itemHeight;
                            relativeLayout.getLayoutParams().width = ListScratch.this.originalWidth;
                            relativeLayout.getLayoutParams().height = ListScratch.this.itemHeight;
                            // Check icon is 25% of the item width, for example 48 px for 192 px,
                            // and starts hidden (8 is GONE).
                            int iconSize = (int) ((ListScratch.this.originalWidth / 100.0f) * 25.0f);
                            imageView3.getLayoutParams().width = iconSize;
                            imageView3.getLayoutParams().height = iconSize;
                            imageView3.setVisibility(8);
                        }
                    });
                } catch (IllegalArgumentException unused) {
                }
            }
        });
    }

    /**
     * A tap posts a task that passes the 1-based item number to the listener. Nothing happens if
     * no listener is set.
     */
    private void bindItemClick(final RelativeLayout relativeLayout, final int i) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                UiHelper.getInstance().postTask(new ItemClickTask());
            }

            class ItemClickTask implements UiTask {
                @Override // app.layout.UiTask
                public void run() {
                    if (ListScratch.this.listener != null) {
                        ListScratch.this.listener.onScratchSelected(i);
                    }
                }
            }
        });
    }

    /**
     * Stores the handle of the background load so cancelTask can stop it.
     */
    class TaskReadyCallback implements ResultCallback {
        TaskReadyCallback() {
        }

        @Override // app.layout.ResultCallback
        public void onTaskCreated(CancelableTask cancelableTask) {
            ListScratch.this.task = cancelableTask;
        }
    }

    private void setListener(ItemSelectListener itemSelectListener) {
        this.listener = itemSelectListener;
    }

    public Bitmap getOriginalBitmap() {
        return this.originalBitmap;
    }

    public Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    /**
     * Apply later copies whatever is set here into appliedBitmap.
     */
    public void setResultBitmap(Bitmap bitmap) {
        this.resultBitmap = bitmap;
    }
}
