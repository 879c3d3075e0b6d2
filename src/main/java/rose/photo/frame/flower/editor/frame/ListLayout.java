/*
 * Drives the layout picker panel: a horizontal strip of layout thumbnails read from the assets
 * folder layout/<categoryId>, with apply and cancel buttons. Construction binds views, sizes the
 * strip from screen height and starts a background load that inflates one item per asset file,
 * binds its click handler and queues its thumbnail load. The built strip is attached in
 * onPostExecute, and the running task is kept so cancelLoad can stop it. selectedLayout is shared
 * with LayoutItemClickListener, which moves a red tint between items and forwards the 1-based
 * index to the LayoutSelectListener.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.IOException;

import app.layout.CancelableTask;
import app.layout.FilterCallback;
import layout.LayoutSelectListener;
import app.layout.Logger;
import app.layout.ResultCallback;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

public class ListLayout implements TouchUpListener {

    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;
    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;

    private PhotoEditorActivity activity;
    private float sizePercent = 12;
    private int itemSize;

    /**
     * Stays null until the first item is inflated. setLayoutVisibility skips the tint while it is
     * null.
     */
    RelativeLayout selectedLayout = null;
    private int categoryId;
    private CancelableTask loadTask;
    LayoutSelectListener listener;
    /**
     * thumbWidth and thumbHeight always hold the same value; LayoutBitmapTarget reads them to size
     * each thumbnail.
     */
    int thumbWidth;
    int thumbHeight;
    public ListLayout(PhotoEditorActivity activity, FrameLayout containerView, int category) {
        this.activity = activity;
        this.categoryId = category;
        setListener(activity);
        initViews(containerView);
    }

    private void initViews(View containerView) {
        ButterKnife.bind(this, containerView);
        layoutBottomLayout.setOnClickListener(new LayoutBottomClickListener());
        UiHelper.getInstance().setPressScale(layoutCancel, this);
        UiHelper.getInstance().setPressScale(layoutApply, this);
        itemSize = (int) ((ScreenMetrics.screenHeight / 100.0f) * sizePercent);
        // The strip takes itemSize as its height, and the next line reads that height back.
        listLayout.getLayoutParams().height = itemSize;
        // Thumbnails take 70% of the strip height, e.g. a 2000 px screen gives itemSize 240 and
        // thumbnails of (int)(240 / 100 * 70) = 168 px.
        thumbWidth = thumbHeight = (int) ((listLayout.getLayoutParams().height / 100.0f) * 70);
        // Loading starts only after the sizes are set, since the thumbnail targets read thumbWidth
        // and thumbHeight.
        loadLayoutList();
    }

    /**
     * Number of entries in assets/layout/<categoryId>; an IOException is printed and gives 0,
     * producing an empty strip. Items are then loaded as 1.png up to N.png.
     */
    private int countLayoutAssets() {
        try {
            return activity.getAssets().list("layout/" + categoryId).length;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void loadLayoutThumbnail(RelativeLayout category, int layoutIndex) {
        final ImageView thumbnail = category.findViewById(R.id.imageLayout);
        String path = "file:///android_asset/layout/" + categoryId + "/" + layoutIndex + ".png";
        Logger.log("TAG", "displayLayouts path = " + path);

        Glide
                .with(activity)
                .asBitmap()

                .load(
                        Uri.parse(path)
                )
                .into(new LayoutBitmapTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE, thumbnail));
    }

    private void hideLayoutList() {
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setToolsVisibility(View.VISIBLE);
    }

    /**
     * SRC_ATOP colours only the drawable's opaque pixels. A null view or a view without a drawable
     * yet is skipped, so tinting before the thumbnail arrives has no effect.
     */
    final void tintImage(final ImageView imageView, final int tintColor) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        final int id = view.getId();
        if (id != R.id.layoutApply) {
            if (id != R.id.layoutCancel) {
                return;
            }
            hideLayoutList();
            return;
        }
        hideLayoutList();
    }

    public boolean handleBackPress() {
        // Returns true only when the panel was visible and has been hidden, consuming the back
        // press.
        if (this.layoutListLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        hideLayoutList();
        return true;
    }

    /**
     * Does nothing until LayoutTaskCallback has stored the task.
     */
    public void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public void setLayoutVisibility(final int visibility) {
        if (layoutListLayout.getVisibility() != visibility) {
            UiHelper.getInstance().postTask(new UiTask() {
                @Override
                public void run() {
                    // Re-applying red on each visibility change keeps the current selection
                    // highlighted, including the first item that doInBackground selects without a
                    // tint.
                    if (ListLayout.this.selectedLayout != null) {
                        tintImage((ImageView) ListLayout.this.selectedLayout.findViewById(R.id.imageLayout), Color.RED);
                    }
                    ListLayout.this.layoutListLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListLayout.this.layoutListLayout.startAnimation(AnimationUtils.loadAnimation(ListLayout.this.activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    private void queueThumbnailLoad(RelativeLayout layout, int index) {
        // Posted as a UI task because Glide's into() must be called on the main thread, and this
        // runs from doInBackground.
        UiHelper.getInstance().postTask(() -> loadLayoutThumbnail(layout, index));
    }

    /**
     * Items are built in LayoutLoadListener.doInBackground and attached in onPostExecute.
     * LayoutTaskCallback keeps the task for cancelLoad.
     */
    private void loadLayoutList() {
        UiHelper.getInstance().runInBackground(new LayoutLoadListener(), new LayoutTaskCallback());
    }

    private void bindItemClick(RelativeLayout relativeLayout, int n) {
        // n is the 1-based item index that the click listener reports.
        relativeLayout.setOnClickListener(new LayoutItemClickListener(this, relativeLayout, n));
    }

    public void setListener(LayoutSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Empty handler; registering it makes the bottom bar clickable, so taps on it are consumed
     * there.
     */
    class LayoutBottomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    class LayoutLoadListener implements FilterCallback {
        /**
         * Holds the strip built in doInBackground until onPostExecute attaches it.
         */
        LinearLayout category;

        /**
         * Views are inflated with no parent and only added to listLayout in onPostExecute.
         * Thumbnail loads are posted through postTask.
         */
        @Override
        public void doInBackground(boolean z) {
            int countLayoutAssets = countLayoutAssets();
            LayoutInflater inflater = LayoutInflater.from(activity);
            this.category = (LinearLayout) inflater.inflate(R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < countLayoutAssets; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.pf_item_list_layout, null);
                // The first item is taken as the selection only when no earlier load has set one.
                if (selectedLayout == null) {
                    selectedLayout = relativeLayout;
                }
                // Click binding and thumbnail request both use i + 1, so loop index 0 maps to
                // 1.png and click index 1.
                bindItemClick(relativeLayout, i + 1);
                this.category.addView(relativeLayout);
                queueThumbnailLoad(relativeLayout, i + 1);
            }
        }

        @Override
        public void onPostExecute() {
            // The spinner is hidden first, then the whole strip is attached at once so all items
            // appear together with one fade-in.
            loadingListLayout.setVisibility(View.GONE);
            loadingListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listLayout.addView(category);
            listLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    /**
     * Stores the task handle for cancelLoad; loadTask is null until onTaskCreated runs.
     */
    class LayoutTaskCallback implements ResultCallback {
        LayoutTaskCallback() {
        }

        @Override
        public void onTaskCreated(CancelableTask task) {
            loadTask = task;
        }
    }


}
