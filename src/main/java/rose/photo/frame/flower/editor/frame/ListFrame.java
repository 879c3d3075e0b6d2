/*
 * Drives the frame picker panel: a horizontal RecyclerView of numbered frame thumbnails with apply
 * and cancel buttons. The constructor binds views with ButterKnife, computes the item size from
 * screen height and installs FrameAdapter, which derives each row's thumbnail URL, frame URL and
 * local file path from the row position. Tapping a row either reports a file already on disk to
 * the FrameSelectListener or starts a download through ThumbnailClickListener and
 * FrameDownloadCallback. Apply, cancel and back all hide the panel and show the top tools again;
 * apply and back also pass a numeric option to the activity.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.FrameItem;
import layout.FrameSelectListener;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;
import app.prefs.AppConfig;
import app.prefs.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.Locale;

import rose.photo.frame.flower.editor.R;

public class ListFrame implements TouchUpListener {
    private PhotoEditorActivity activity;

    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.txtframe)
    TextView txtframe;
    /**
     * Percentage of screen height used for itemSize, e.g. a 2000 px tall screen gives 2000 / 100 *
     * 12 = 240 px.
     */
    private float sizePercent = 12;
    private int itemSize;
    /**
     * Set to the activity, so the activity must implement FrameSelectListener; the adapter and its
     * click listeners report selected frame paths here.
     */
    private FrameSelectListener listener;

    public ListFrame(PhotoEditorActivity activity, View containerView, List<FrameItem> arrayItem, String frameName, String frameNumber) {
        this.activity = activity;
        this.listener = activity;
        initViews(containerView);
        // initViews must run first: it binds recyclerViewListFrame and computes itemSize, both
        // used on these two lines.
        recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewListFrame.setAdapter(new FrameAdapter(activity, arrayItem, itemSize, listener, frameName, frameNumber));
    }

    private void initViews(View containerView) {
        ButterKnife.bind(this, containerView);
        layoutBottomListFrame.setOnClickListener(new BottomBarClickListener());
        UiHelper.getInstance().setPressScale(frameCancel, this);
        UiHelper.getInstance().setPressScale(frameApply, this);
        itemSize = (int) ((ScreenMetrics.screenHeight / 100.0f) * sizePercent);
    }

    private void hideFrameList() {
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setToolsVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the panel was visible and is now hidden, consuming the back press.
     * Option 1 is sent once apply has stored the framechange flag, option 3 before that.
     */
    public boolean handleBackPress() {
        if (layoutListFrame.getVisibility() == View.VISIBLE) {
            if (PrefStore.getBoolean("framechange", false)) {
                activity.applyFrameOption(1);
            } else {
                activity.applyFrameOption(3);
            }
            hideFrameList();
            return true;
        }
        return false;
    }

    public void setLayoutVisibility(final int visibility) {
        // Posting is skipped when the panel already has the requested visibility, so repeated
        // calls do not replay the fade-in.
        if (layoutListFrame.getVisibility() != visibility) {
            UiHelper.getInstance().postTask(new UiTask() {
                @Override
                public void run() {
                    layoutListFrame.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });

        }
    }

    @Override
    public void onTouchUp(View v, MotionEvent e) {
        // Only the two buttons registered with setPressScale report here; any other id falls
        // through the switch and is ignored.
        switch (v.getId()) {
            case R.id.frameCancel:
                hideFrameList();
                break;

            case R.id.frameApply:
                // Recording the flag makes later back presses send option 1 instead of 3.
                PrefStore.putBoolean("framechange", true);
                activity.applyFrameOption(2);
                hideFrameList();
                break;
        }
    }

    /**
     * Binds one row per frame number from 1 to frameCount. isDownloading is shared by every row's
     * ThumbnailClickListener and by FrameDownloadCallback, so only one frame downloads at a time.
     */
    static class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        PhotoEditorActivity activity;
        boolean isDownloading = false;
        FrameSelectListener listener;
        String frameName;
        String frameCount;
        private List<FrameItem> frames;
        private int itemSize;

        FrameAdapter(PhotoEditorActivity activity, List<FrameItem> frames, int itemSize, FrameSelectListener listener, String frameName, String frameCount) {
            this.activity = activity;
            this.frames = frames;
            this.itemSize = itemSize;
            this.listener = listener;
            this.frameName = frameName;
            this.frameCount = frameCount;
        }

        @Override
        public void onBindViewHolder(final FrameViewHolder holder, final int position) {
            // Frame numbers are 1-based: position 0 is frame 1.
            final int nCount = position + 1;
            // The stored domain is joined to the pattern before String.format fills in frameName
            // and the frame number; Locale.US keeps the digits ASCII.
            final String frameUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameFilePattern, frameName, nCount);
            final String frameThumbUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameThumbPattern, frameName, nCount);
            // Local file for this frame in a folder named by the foldername preference, e.g.
            // <filesDir>/<folder>/.image_3.png for position 2. ThumbnailClickListener downloads
            // into a folder named after frameName, so a download is found here when the foldername
            // preference holds that same name.
            final String path = String.format(Locale.US, activity.getFilesDir().getAbsolutePath() + "/" + PrefStore.getString("foldername", "") + "/.image_%d.png", nCount);
            final File destinationFile = new File(path);
            // The overlay marks frames not yet on disk; the check runs on every bind, so a row
            // rebound after its download shows it hidden.
            if (destinationFile.exists()) {
                holder.downloadOverlay.setVisibility(View.GONE);
            } else {
                holder.downloadOverlay.setVisibility(View.VISIBLE);
            }
            // A new listener is created on each bind, capturing this row's file, path, position
            // and holder.
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, destinationFile, path, position, holder, frameUrl));

            // A missing preference yields 3:4, while a stored null or empty value falls back to
            // 4:3.
            String strAspectRatio = PrefStore.getString(AppConfig.ratioKey, "3:4");
            if (strAspectRatio != null && !strAspectRatio.equals("")) {
                applyAspectRatio(strAspectRatio, holder, activity);
            } else {
                applyAspectRatio("4:3", holder, activity);
            }
            // DiskCacheStrategy.ALL caches both the downloaded and the decoded thumbnail; the
            // listener only hides the row spinner on either outcome.
            Glide.with(activity).load(frameThumbUrl).apply(RequestOptions
                    .diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    holder.loadingBar.setVisibility(View.GONE);
                    // Returning false lets Glide go on and update the target as it normally would.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    holder.loadingBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.thumbnail);
        }


        @Override
        public int getItemCount() {
            // The row count is parsed from the frameCount string and an empty string gives no
            // rows; a non-numeric value makes Integer.valueOf throw NumberFormatException.
            if (!frameCount.equals("")) {
                return Integer.valueOf(frameCount);
            }
            return 0;
        }

        @Override
        public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_list_frame, parent, false);
            return new FrameViewHolder(view);
        }

        /**
         * Caches the row's subviews; container is the view resized by applyAspectRatio.
         */
        class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            RelativeLayout container;
            ProgressBar loadingBar;
            RelativeLayout downloadOverlay;
            ProgressBar downloadProgress;

            FrameViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.image_thumb_frame);
                loadingBar = itemView.findViewById(R.id.progress);
                container = itemView.findViewById(R.id.header);
                downloadOverlay = itemView.findViewById(R.id.img_download_frame);
                downloadProgress = itemView.findViewById(R.id.frame_progress);
            }
        }
    }

    /**
     * Empty handler; registering it makes the bottom bar clickable, so taps on it are consumed
     * there.
     */
    class BottomBarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Sets the thumbnail container to a fixed 100 dp width and a height near 100 times the ratio's
     * second term over its first, e.g. 16:9 gives 100 * 9 / 16 = 56.25, so 56 dp. Any string not
     * listed gets 80 dp.
     */
    static void applyAspectRatio(String AspectRatio, FrameAdapter.FrameViewHolder holder,Activity activity){

        switch (AspectRatio){

            case "16:9":

                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,56)) );
                break;
            case "16:7":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,43)) );
                break;
            case "9:16":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,178)) );
                break;
            case "4:3":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,75)) );
                break;
            case "3:4":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,133)) );
                break;
            case "3:2":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,66)) );
                break;
            case "2:3":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,150)) );
                break;
            case "3:1":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,33)) );
                break;
            case "2:1":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,50)) );
                break;
             case "1:1":
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,100)) );
                break;
             default:
                holder.container.setLayoutParams( new RelativeLayout.LayoutParams( UiHelper.dpToPx( activity ,100), UiHelper.dpToPx( activity ,80)) );
                break;

        }

    }
}
