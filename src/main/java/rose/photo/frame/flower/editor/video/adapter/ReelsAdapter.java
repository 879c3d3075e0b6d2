/*
 * Drives a vertical feed whose backing list mixes video items with ad slots, picking a row layout
 * by each entry's type. Video rows let the user download the clip, or download and then share it.
 * Both paths ask for a storage or media permission and start a DownloadVideo task whose callbacks
 * update that row's progress views, freeze list layout until the task ends and then refresh every
 * row. Tapping a row's main button opens a full-screen dialog with its own looping ExoPlayer and
 * mutes the activity's feed player until the dialog is closed. The latest file name, download
 * task, dialog player, play/pause icon and tap timestamps are adapter fields shared by all rows,
 * so each new action overwrites the previous one's values, and checkDownLoad uses them to cancel
 * running downloads and delete partial files.
 */
package rose.photo.frame.flower.editor.video.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ads.AdManager;

import app.prefs.PressAnimationHelper;
import app.prefs.PrefStore;

import app.layout.Logger;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.activities.NotifyAdapterListener;
import rose.photo.frame.flower.editor.video.activities.Reels_Activity;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import rose.photo.frame.flower.editor.video.utils.Commons;
import rose.photo.frame.flower.editor.video.utils.DownloadVideo;
import rose.photo.frame.flower.editor.video.utils.DownloadVideoZipForUnity;

/**
 * Each entry's class decides its row: CategoryVideo_VideosItem entries become video rows and any
 * other object becomes an ad row. Because download state lives in adapter fields rather than in
 * the rows, a download started from one row replaces the task and file name recorded by the last
 * one.
 */
public class ReelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for CategoryVideo_VideosItem entries; it must stay different from AD_TYPE because
     * onCreateViewHolder branches on it.
     */
    static final int CONTENT_TYPE = 0;
    /**
     * View type for every other entry; onCreateViewHolder treats any value that is not
     * CONTENT_TYPE as an ad.
     */
    static final int AD_TYPE = 1;
    /**
     * The caller's list is kept as passed, so the caller's later edits appear after a notify call.
     * It is also handed to AdManager when a native ad loads.
     */
    List<Object> reelsDataItems;
    Activity activity;
    ItemMuteClick itemMuteClick;
    /**
     * The list this adapter fills; its layout is suppressed while a download runs and released
     * when the download completes or fails.
     */
    RecyclerView recyclerView;
    /**
     * Play/pause icon of the most recently opened preview dialog. Opening a dialog reassigns it,
     * so myRunnable and the toggle handlers only act on the newest dialog.
     */
    ImageView imgPlayPause;
    String fileName;
    /**
     * Created on the thread that builds the adapter; used to hide the play/pause icon one second
     * after playback resumes.
     */
    Handler handler = new Handler();
    /**
     * Posted when playback resumes and removed when the user pauses, so pausing within that second
     * keeps the icon on screen.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            imgPlayPause.setVisibility(View.GONE);
        }
    };
    /**
     * Time of the last accepted tap on the main button, in elapsedRealtime milliseconds; taps less
     * than 2000 ms after it are dropped.
     */
    private long mLastClickTime = 0;
    /**
     * One debounce stamp shared by the download and share icons, so a tap on either blocks both.
     * Example: download tapped at 10000 ms and share at 11500 ms gives 1500 < 2000, so the share
     * tap is ignored.
     */
    private long mLastClickTime1 = 0;
    /**
     * Rebinds every row after a download completes or fails, so icons and progress views are
     * redrawn from scratch.
     */
    NotifyAdapterListener notifyAdapterListener = () -> {
        notifyDataSetChanged();
    };
    /**
     * Task of the latest download or download-and-share; checkDownLoad cancels it and deletes its
     * file.
     */
    DownloadVideo downloadVideo;
    /**
     * When this task is set and not yet cancelled, checkDownLoad cancels it and empties the zip
     * folder. Nothing in this class assigns it.
     */
    DownloadVideoZipForUnity downloadVideoZipForUnity;
    /**
     * Player of the latest preview dialog. isPlaying checks it for null, but startPlayer and
     * pausePlayer use it directly and so require a dialog to have been opened.
     */
    SimpleExoPlayer dialogPreviousPlayer;

    /**
     * Only stores its collaborators; no player or download exists until a row is tapped.
     */
    public ReelsAdapter(Activity activity, List<Object> reelsDataItems, ItemMuteClick itemMuteClick, RecyclerView recyclerView) {
        this.activity = activity;
        this.reelsDataItems = reelsDataItems;
        this.itemMuteClick = itemMuteClick;
        this.recyclerView = recyclerView;
    }

    /**
     * The URL is the domain prefix plus the item's video value, and the saved name is everything
     * after the last slash. Example: value "a/b.mp4" gives "b.mp4"; a value with no slash yields
     * lastIndexOf -1, start index 0, so the whole string. The name goes into the shared fileName
     * so checkDownLoad can find a partial file.
     */
    private void downloadVideoFile(int position, String url, CustomViewHolder customViewHolder) {
        String path = url + ((CategoryVideo_VideosItem) reelsDataItems.get(position)).getVideo();
        fileName = path.substring(path.lastIndexOf('/') + 1);
        // Hides the download icon and shows its progress circle, bar and percentage text before
        // the task starts; both end callbacks restore them.
        customViewHolder.iv_download.setVisibility(View.GONE);
        customViewHolder.image_share_circle1.setVisibility(View.VISIBLE);
        customViewHolder.progress_bar_reels.setVisibility(View.VISIBLE);
        customViewHolder.text_view_progress_reels.setVisibility(View.VISIBLE);
        downloadVideo = new DownloadVideo(fileName, new DownloadVideo.DownLoadCallback() {
            // Resets the bar to 0 and the text to "0%" so the next download starts clean, restores
            // the icon, rebinds all rows and releases list layout. The success toast appears only
            // while isAppInForeground holds.
            @Override
            public void onDownLoadComplete() {
                customViewHolder.progress_bar_reels.setProgress(0);
                customViewHolder.progress_bar_reels.setVisibility(View.GONE);
                customViewHolder.text_view_progress_reels.setText("0%");
                customViewHolder.text_view_progress_reels.setVisibility(View.GONE);
                customViewHolder.iv_download.setVisibility(View.VISIBLE);
                customViewHolder.image_share_circle1.setVisibility(View.GONE);
                notifyAdapterListener.onNotify();
                recyclerView.suppressLayout(false);
                if (isAppInForeground()) {
                    Toast.makeText(activity, "Download Successfully.", Toast.LENGTH_SHORT).show();
                }
            }

            // Receives a percentage and writes it to the bar and the text as-is; unlike the start
            // and failure callbacks, it does not post to the UI thread here.
            @Override
            public void onProgressUpdate(int progress) {
                customViewHolder.progress_bar_reels.setProgress(progress);
                customViewHolder.text_view_progress_reels.setText(progress + "%");
            }

            // Freezes list layout on the UI thread so rows are not rebound while their progress
            // views are being updated.
            @Override
            public void onDownloadStarted() {
                activity.runOnUiThread(() -> recyclerView.suppressLayout(true));
            }

            // Posts to the UI thread an error toast plus the same view reset the completion path
            // does, then rebinds all rows.
            @Override
            public void onFailedToDownload() {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    recyclerView.suppressLayout(false);
                    customViewHolder.iv_download.setVisibility(View.VISIBLE);
                    customViewHolder.image_share_circle1.setVisibility(View.GONE);
                    customViewHolder.progress_bar_reels.setProgress(0);
                    customViewHolder.progress_bar_reels.setVisibility(View.GONE);
                    customViewHolder.text_view_progress_reels.setText("0%");
                    customViewHolder.text_view_progress_reels.setVisibility(View.GONE);
                    notifyAdapterListener.onNotify();
                });
            }
        });
        // The task receives the full URL; from here on only its callbacks change the row's views.
        downloadVideo.execute(path);
    }

    /**
     * True only when the first entry returned by getRunningAppProcesses has a name equal, ignoring
     * case, to the packageName string resource and has foreground importance. Other entries are
     * not examined.
     */
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        return l.get(0).processName.equalsIgnoreCase(activity.getResources().getString(R.string.packageName)) && l.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * This is false when no dialog player exists yet. Otherwise it requires a state that is
     * neither ENDED nor IDLE, plus the final check on getPlayWhenReady().
     */
    private boolean isPlaying() {
        // getPlayWhenReady reports what the user asked for, so a player that is buffering with
        // play requested still counts as playing and the toggle will pause it.
        return dialogPreviousPlayer != null
                && dialogPreviousPlayer.getPlaybackState() != Player.STATE_ENDED
                && dialogPreviousPlayer.getPlaybackState() != Player.STATE_IDLE
                && dialogPreviousPlayer.getPlayWhenReady();
    }

    /**
     * Offers a saved video to the system share chooser. The file is exposed through a FileProvider
     * whose authority is the packageName resource plus ".provider", so that provider has to be
     * declared in the manifest. The read-permission flag lets the receiving app open the content
     * URI.
     */
    public static void shareFile(Context context, String videoPath) {
        File newFile = new File(videoPath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The invitation text with the app name is attached only when the "is_login" preference is
        // false or absent.
        boolean isLoggedIn = PrefStore.getBoolean("is_login", false);
        if (!isLoggedIn) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi " +
                    "\n" + "Please check this Awesome Application. '" + context.getResources().getString(R.string.app_name) + "'" +
                    "\n" + "You'll love it. " +
                    "\n\n" + "https://app.example/");
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.hi_there));
        final Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.packageName) + ".provider", newFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // If no app can take the chooser intent, the exception is caught and only logged, so the
        // user sees nothing.
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share File "));
        } catch (ActivityNotFoundException ex) {
            Logger.log("", "");
        }
    }

    /**
     * Sets the dialog player to play; works only after a dialog has created dialogPreviousPlayer.
     */
    private void startPlayer() {
        dialogPreviousPlayer.setPlayWhenReady(true);
        dialogPreviousPlayer.getPlaybackState();
    }

    /**
     * Cancels any running downloads, removes their partial output and then clears both static
     * running flags, whether or not anything was cancelled.
     */
    public void checkDownLoad() {
        if (downloadVideoZipForUnity != null && !downloadVideoZipForUnity.isCancelled()) {
            downloadVideoZipForUnity.cancel(true);
            deletedZip(activity);
        }
        DownloadVideoZipForUnity.isDownloadingRunning = false;

        // The video file is deleted only while DownloadVideo reports a running download. Its name
        // comes from the shared fileName, so it is the most recent download this adapter started.
        // Example: the last tap saved "b.mp4", so the video path plus "/b.mp4" is removed.
        if (DownloadVideo.isDownloadingRunning) {
            if (downloadVideo != null && !downloadVideo.isCancelled()) {
                downloadVideo.cancel(true);
                File file = new File(Commons.getVideoPath() + "/" + fileName);
                if (file.exists()) {
                    if (file.delete()) {
                        Logger.log("", "File Deleted");
                    }
                }
            }
        }

        // With the flag cleared, the download and share icons accept a new download at once.
        DownloadVideo.isDownloadingRunning = false;
    }

    // Once any zip is found in the folder, every file in it is deleted.
    void deletedZip(Context context) {
        // The outer loop keeps running after a zip is found, so each later zip in the first
        // listing triggers another delete pass. delete returns false for entries already removed
        // and for non-empty directories, and those are silently skipped. Any exception is caught
        // and only logged.
        try {
            File path = Commons.getPath(context);
            File[] files1;
            files1 = path.exists() ? path.listFiles() : null;
            if (files1 != null) {
                if (files1.length > 0) {
                    for (File file1 : files1) {
                        if (file1.isFile()) {
                            if (file1.getName().endsWith(".zip")) {
                                File[] childFiles = path.listFiles();
                                if (childFiles != null) {
                                    if (childFiles.length > 0) {
                                        for (File child : childFiles) {
                                            File buf = new File(child.getAbsolutePath());
                                            if (buf.delete()) {
                                                Logger.log("", "File Deleted");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("", "");
        }
    }

    /**
     * Same flow as downloadVideoFile, but it drives the share icon's widgets, and on completion it
     * shares the saved file instead of showing a toast. Callers pass the adapter's own activity
     * field.
     */
    void downloadAndShareVideoFile(Activity activity, int position, String url, CustomViewHolder customViewHolder) {
        String path = url + ((CategoryVideo_VideosItem) reelsDataItems.get(position)).getVideo();
        fileName = path.substring(path.lastIndexOf('/') + 1);
        customViewHolder.image_share_reels.setVisibility(View.GONE);
        customViewHolder.image_share_circle.setVisibility(View.VISIBLE);
        customViewHolder.progress_bar_share.setVisibility(View.VISIBLE);
        customViewHolder.text_view_progress_share.setVisibility(View.VISIBLE);
        downloadVideo = new DownloadVideo(fileName, new DownloadVideo.DownLoadCallback() {
            @Override
            public void onDownLoadComplete() {
                customViewHolder.progress_bar_share.setProgress(0);
                customViewHolder.progress_bar_share.setVisibility(View.GONE);
                customViewHolder.text_view_progress_share.setText("0%");
                customViewHolder.text_view_progress_share.setVisibility(View.GONE);
                customViewHolder.image_share_reels.setVisibility(View.VISIBLE);
                customViewHolder.image_share_circle.setVisibility(View.GONE);
                notifyAdapterListener.onNotify();
                recyclerView.suppressLayout(false);
                // The file is looked for in the same place the click handlers check for an
                // existing copy: the video folder plus the shared fileName.
                String path = Commons.getVideoPath() + "/" + fileName;
                if (isAppInForeground()) {
                    shareFile(activity, path);
                }
            }

            @Override
            public void onProgressUpdate(int progress) {
                customViewHolder.progress_bar_share.setProgress(progress);
                customViewHolder.text_view_progress_share.setText(progress + "%");
            }

            @Override
            public void onDownloadStarted() {
                activity.runOnUiThread(() -> recyclerView.suppressLayout(true));
            }

            @Override
            public void onFailedToDownload() {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    recyclerView.suppressLayout(false);
                    customViewHolder.image_share_reels.setVisibility(View.VISIBLE);
                    customViewHolder.image_share_circle.setVisibility(View.GONE);
                    customViewHolder.progress_bar_share.setProgress(0);
                    customViewHolder.progress_bar_share.setVisibility(View.GONE);
                    customViewHolder.text_view_progress_share.setText("0%");
                    customViewHolder.text_view_progress_share.setVisibility(View.GONE);
                    notifyAdapterListener.onNotify();
                });
            }
        });
        downloadVideo.execute(path);
    }

    /**
     * setIsRecyclable(false) stops RecyclerView from reusing this holder, so a row whose views a
     * download callback is still updating is not rebound to another item. Video rows get the
     * button background, the try_now label and the item's audio name.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        if (getItemViewType(position) == CONTENT_TYPE) {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            customViewHolder.relativeReelsButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.title_bg));
            customViewHolder.txtReelsName.setText(activity.getResources().getString(R.string.try_now));
            customViewHolder.txtMusicName.setText(((CategoryVideo_VideosItem) reelsDataItems.get(position)).getAudioName());
        } else {
            // Ad rows show the loader first; it hides only when an ad loads and stays visible on
            // failure.
            CustomAdViewHolder customAdViewHolder = (CustomAdViewHolder) holder;
            customAdViewHolder.loaderForAd.setVisibility(View.VISIBLE);
            // AdManager gets three native ad IDs, a show flag, the full list and this position,
            // and fills lin_ad with the given ad layout.
            AdManager.loadNativeInRecycler(activity, customAdViewHolder.lin_ad, null, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3, AdConfig.nativeReelActivityShow, R.layout.editor_ad_top_on_layout_full_screen, reelsDataItems, position, new AdManager.NativeListener() {
                @Override
                public void onAdFailedToLoad() {
                    customAdViewHolder.loaderForAd.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    customAdViewHolder.loaderForAd.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Inflates the video row layout for CONTENT_TYPE and the ad row layout for any other type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_reels_layout, parent, false);
            return new CustomViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_reels_ad_layout, parent, false);
            return new CustomAdViewHolder(view);
        }
    }

    /**
     * Detaches the player from a recycled video row's PlayerView; ad rows have no player and need
     * nothing.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CustomViewHolder) {
            CustomViewHolder viewHolder = (CustomViewHolder) holder;
            viewHolder.playerview.setPlayer(null);
        }
    }

    /**
     * Pauses without releasing; like startPlayer, it needs a dialog to have created the player.
     */
    private void pausePlayer() {
        dialogPreviousPlayer.setPlayWhenReady(false);
    }

    /**
     * Ad entries sit in the same list, so they are counted as rows.
     */
    @Override
    public int getItemCount() {
        return reelsDataItems.size();
    }

    /**
     * instanceof is false for null, so a null entry is treated as an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        if (reelsDataItems.get(position) instanceof CategoryVideo_VideosItem) {
            return CONTENT_TYPE;
        } else {
            return AD_TYPE;
        }
    }

    /**
     * Returns the live backing list; edits made through it need a notify call to show.
     */
    public List<Object> getReelsDataItems() {
        return reelsDataItems;
    }

    /**
     * Inner class, so it can read the adapter's shared fields, handler and tap timestamps. It
     * serves as the click listener for every view it registers.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        PlayerView playerview;
        GifImageView gifFinger;
        RelativeLayout relativeReelsButton;
        /**
         * image_share_circle and image_share_circle1 are the circles shown in place of the share
         * and download icons while those downloads run.
         */
        ImageView image_share_reels, iv_download, image_share_circle, image_share_circle1, imgFavorite, imgMuteUnMute;
        TextView text_view_progress_reels, text_view_progress_share, txtReelsName, txt_theme_coin, text_view_progress_use, txtMusicName, txtTimer, txtFollow, txtPercentageSign;
        /**
         * progress_bar_reels and text_view_progress_reels belong to the download icon;
         * progress_bar_share and text_view_progress_share belong to the share icon.
         */
        ProgressBar progress_bar_reels, progress_bar_share, progress_use;
        LinearLayout lin_coinView;
        View view, con_bottom_view;
        LottieAnimationView lottiePremium;

        /**
         * Every view given a listener below must exist in the layout, or its setOnClickListener
         * call fails.
         */
        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            playerview = itemView.findViewById(R.id.playerView);
            gifFinger = itemView.findViewById(R.id.gifImgViewFinger);
            relativeReelsButton = itemView.findViewById(R.id.relativeReelsButton);
            iv_download = itemView.findViewById(R.id.iv_download);
            image_share_reels = itemView.findViewById(R.id.image_share_reels);
            progress_bar_reels = itemView.findViewById(R.id.progress_bar_reels);
            text_view_progress_reels = itemView.findViewById(R.id.text_view_progress_reels);
            view = itemView.findViewById(R.id.linearMain);
            imgMuteUnMute = itemView.findViewById(R.id.imgMuteUnMute);
            txt_theme_coin = itemView.findViewById(R.id.txt_theme_coin);
            lin_coinView = itemView.findViewById(R.id.lin_coinView);
            lottiePremium = itemView.findViewById(R.id.lottiePremium);
            con_bottom_view = itemView.findViewById(R.id.con_bottom_view);
            text_view_progress_use = itemView.findViewById(R.id.txtProgressText);
            txtPercentageSign = itemView.findViewById(R.id.txtPercentageSign);
            txtReelsName = itemView.findViewById(R.id.txtReelsButtonName);
            text_view_progress_share = itemView.findViewById(R.id.text_view_progress_share);
            progress_bar_share = itemView.findViewById(R.id.progress_bar_share);
            image_share_circle = itemView.findViewById(R.id.image_share_circle);
            image_share_circle1 = itemView.findViewById(R.id.image_share_circle1);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            progress_use = itemView.findViewById(R.id.pbDownloadReels);
            txtMusicName = itemView.findViewById(R.id.txtMusicName);
            imgFavorite = itemView.findViewById(R.id.imgFavorite);
            txtTimer = itemView.findViewById(R.id.txtTimer);

            relativeReelsButton.setOnClickListener(this);
            iv_download.setOnClickListener(this);
            image_share_reels.setOnClickListener(this);
            txtFollow.setOnClickListener(this);
            view.setOnClickListener(this);
            txtMusicName.setOnClickListener(this);
            imgFavorite.setOnClickListener(this);
            // Selecting the music name is the usual way to let a marquee-ellipsized TextView
            // scroll.
            txtMusicName.setSelected(true);
        }

        /**
         * Picks a branch by the clicked view's ID; a view that matches no branch does nothing.
         */
        @Override
        public void onClick(View view) {
            // Main button: ignored within 2000 ms of the last accepted tap and when the holder has
            // no adapter position.
            if (view.getId() == R.id.relativeReelsButton) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                int position = getAdapterPosition();
                if (position >= 0) {

                    if (!activity.isFinishing()) {
                        // The dialog cannot be cancelled with back or an outside tap; only the
                        // close and download buttons dismiss it.
                        Dialog dialog = new Dialog(activity);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
                        dialog.setContentView(R.layout.dialog_video_download_ad);
                        dialog.setCancelable(false);

                        // Fills the screen with the immersive sticky flags hiding the system bars;
                        // on Android P and later, content may also extend into display cutouts.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }

                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        RelativeLayout relative_download = dialog.findViewById(R.id.relative_download);
                        ImageView img_close = dialog.findViewById(R.id.img_close);
                        PlayerView playerView = dialog.findViewById(R.id.playerView);
                        imgPlayPause = dialog.findViewById(R.id.imgPlayPause);
                        ProgressBar progress_video = dialog.findViewById(R.id.progress_video);
                        // The stream URL is the stored video domain, or an empty string if none is
                        // stored, plus the item's video value.
                        String imageUrlPath = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "") + ((CategoryVideo_VideosItem) reelsDataItems.get(position)).getVideo();

                        // Each dialog builds a new player and stores it in the shared field; it
                        // loops all items and starts playing as soon as it is ready.
                        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                        dialogPreviousPlayer = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, activity.getString(R.string.app_name)));
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(imageUrlPath));

                        dialogPreviousPlayer.prepare(mediaSource);
                        dialogPreviousPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                        playerView.setPlayer(dialogPreviousPlayer);
                        dialogPreviousPlayer.setPlayWhenReady(true);
                        // Captures this dialog's player, so dismissing releases that exact
                        // instance even if a later dialog replaces the shared field.
                        final SimpleExoPlayer dialogPlayer = dialogPreviousPlayer;
                        dialog.setOnDismissListener(d -> dialogPlayer.release());

                        // When isPlaying is true it cancels the pending hide and shows the play
                        // icon; otherwise it resumes, shows the pause icon and hides it after 1000
                        // ms.
                        imgPlayPause.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isPlaying()) {
                                    if (handler != null) {
                                        handler.removeCallbacks(myRunnable);
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                    pausePlayer();
                                    imgPlayPause.setImageResource(R.drawable.editor_icon_play);
                                } else {
                                    startPlayer();
                                    imgPlayPause.setImageResource(R.drawable.editor_ic_pause);
                                    handler.postDelayed(myRunnable, 1000);
                                }
                            }
                        });

                        // Any touch on the video pauses it and shows the play icon. Returning
                        // false lets the event reach the view's other handlers.
                        playerView.setOnTouchListener((v, event) -> {
                            pausePlayer();
                            imgPlayPause.setImageResource(R.drawable.editor_icon_play);
                            imgPlayPause.setVisibility(View.VISIBLE);
                            return false;
                        });

                        // Only state changes are handled: the spinner shows while buffering and
                        // hides once ready, and ENDED or IDLE leave it as it was.
                        dialogPreviousPlayer.addListener(new Player.EventListener() {
                            @Override
                            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                            }

                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == Player.STATE_BUFFERING) {
                                    progress_video.setVisibility(View.VISIBLE);
                                } else if (playbackState == Player.STATE_READY) {
                                    progress_video.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onRepeatModeChanged(int repeatMode) {

                            }

                            @Override
                            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                            }

                            @Override
                            public void onPlayerError(ExoPlaybackException error) {

                            }

                            @Override
                            public void onPositionDiscontinuity(int reason) {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onSeekProcessed() {

                            }
                        });

                        // Close dismisses the dialog, which triggers the release registered above,
                        // then restores the feed player: volume 0.0F when muted, otherwise 20.0F.
                        img_close.setOnClickListener(v -> {
                            dialog.dismiss();
                            dialogPreviousPlayer.setPlayWhenReady(false);

                            if (Reels_Activity.previousPlayer != null) {
                                if (Reels_Activity.isMute == false)
                                    Reels_Activity.previousPlayer.setVolume(20.0F);
                                else {
                                    Reels_Activity.previousPlayer.setVolume(0.0F);
                                }
                            }
                        });
                        // Gives the download button a press animation before its click handler is
                        // attached.
                        PressAnimationHelper.attachPressAnimation(activity, relative_download);
                        // Always pauses the preview. Only when connected does it close the dialog,
                        // restore the feed volume by the same mute rule and open a fixed web link;
                        // if launching fails, a toast asks the user to try again. Offline, the tap
                        // only pauses.
                        relative_download.setOnClickListener(v -> {
                            dialogPreviousPlayer.setPlayWhenReady(false);
                            if (ConnectivityReceiver.isConnected()) {
                                dialog.dismiss();
                                if (Reels_Activity.previousPlayer != null) {
                                    Reels_Activity.previousPlayer.setVolume(Reels_Activity.isMute ? 0.0F : 20.0F);
                                }
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/download"));
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(activity, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        // The feed player is muted while the dialog is shown, so only the preview
                        // is heard; the close and download buttons restore its volume.
                        if (!activity.isFinishing()) {
                            dialog.show();
                            Reels_Activity.previousPlayer.setVolume(0.0F);
                        }
                    }
                }
            } else if (view.getId() == R.id.linearMain) {
                if (playerview != null) {
                    itemMuteClick.onVideoMute(imgMuteUnMute);
                }
                new Handler().postDelayed(() -> {
                    imgMuteUnMute.setVisibility(View.GONE);
                }, 1000);
            } else if (view.getId() == R.id.iv_download) {
                if (SystemClock.elapsedRealtime() - mLastClickTime1 < 2000) {
                    return;
                }
                mLastClickTime1 = SystemClock.elapsedRealtime();
                if (DownloadVideoZipForUnity.isDownloadingRunning || DownloadVideo.isDownloadingRunning) {
                    Toast.makeText(activity, R.string.please_wait_while_downloading, Toast.LENGTH_SHORT).show();
                } else {
                    // The local copy is looked up by the part of the video value after its last
                    // slash; if it already exists, only a toast says so.
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        String imageURl = String.valueOf(((CategoryVideo_VideosItem) reelsDataItems.get(position)).getVideo());
                        String fileName = imageURl.substring(imageURl.lastIndexOf('/') + 1);
                        String path = Commons.getVideoPath() + "/" + fileName;
                        if (!new File(path).exists()) {
                            if (!DownloadVideo.isDownloadingRunning) {
                                // Offline taps do nothing. Android 13 and later ask for
                                // READ_MEDIA_IMAGES and older versions for WRITE_EXTERNAL_STORAGE;
                                // the download starts only when all requested permissions are
                                // granted.
                                if (ConnectivityReceiver.isConnected()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        Dexter.withContext(activity)
                                                .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                                                .withListener(new MultiplePermissionsListener() {
                                                    @Override
                                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                            String url = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
                                                            // The position is read again when the permission
                                                            // result arrives, not reused from the check above.
                                                            getOuterAdapter().downloadVideoFile(getAdapterPosition(), url, CustomViewHolder.this);
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                        // Continues the request without showing any
                                                        // explanation, so the system dialog appears right
                                                        // away.
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                })
                                                .withErrorListener(dexterError -> {
                                                    // A Dexter error ends the attempt with a toast
                                                    // saying the permission is required.
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show();
                                                })
                                                .check();
                                    } else {
                                        Dexter.withContext(activity)
                                                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .withListener(new MultiplePermissionsListener() {
                                                    @Override
                                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                            String url = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
                                                            getOuterAdapter().downloadVideoFile(getAdapterPosition(), url, CustomViewHolder.this);
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                })
                                                .withErrorListener(dexterError -> {
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show();
                                                })
                                                .check();
                                    }
                                }
                            } else {
                                Toast.makeText(activity, R.string.please_wait_while_downloading, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!DownloadVideo.isDownloadingRunning) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (view.getId() == R.id.image_share_reels) {
                // Share icon: same debounce and running-download checks as the download icon.
                if (SystemClock.elapsedRealtime() - mLastClickTime1 < 2000) {
                    return;
                }
                mLastClickTime1 = SystemClock.elapsedRealtime();
                if (DownloadVideoZipForUnity.isDownloadingRunning || DownloadVideo.isDownloadingRunning) {
                    Toast.makeText(activity, R.string.please_wait_while_downloading, Toast.LENGTH_SHORT).show();
                } else {
                    // An existing copy is shared at once; otherwise the clip is downloaded and
                    // then shared when the download completes.
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        String imageURl = String.valueOf(((CategoryVideo_VideosItem) reelsDataItems.get(getAdapterPosition())).getVideo());
                        String fileName = imageURl.substring(imageURl.lastIndexOf('/') + 1);
                        String videoPath = Commons.getVideoPath() + "/" + fileName;
                        if (!new File(videoPath).exists()) {
                            if (!DownloadVideo.isDownloadingRunning) {
                                // This if has no braces, so it covers the whole version-dependent
                                // permission block and offline taps do nothing.
                                if (ConnectivityReceiver.isConnected())
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        Dexter.withContext(activity)
                                                .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                                                .withListener(new MultiplePermissionsListener() {
                                                    @Override
                                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                            String url = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
                                                            // The permission listeners call
                                                            // downloadAndShareVideoFile here, so the share
                                                            // widgets, not the download widgets, show progress.
                                                            getOuterAdapter().downloadAndShareVideoFile(activity, getAdapterPosition(), url, CustomViewHolder.this);
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                })
                                                .withErrorListener(dexterError -> {
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show();
                                                })
                                                .check();
                                    } else {
                                        Dexter.withContext(activity)
                                                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .withListener(new MultiplePermissionsListener() {
                                                    @Override
                                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                            String url = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
                                                            getOuterAdapter().downloadAndShareVideoFile(activity, getAdapterPosition(), url, CustomViewHolder.this);
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                })
                                                .withErrorListener(dexterError -> {
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show();
                                                })
                                                .check();
                                    }
                            } else {
                                Toast.makeText(activity, R.string.please_wait_while_downloading, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A stored copy is shared only while no video download is running.
                            if (!DownloadVideo.isDownloadingRunning) {
                                shareFile(activity, videoPath);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns the enclosing adapter so the permission listener classes can call its download
         * methods.
         */
        final ReelsAdapter getOuterAdapter() {
            return ReelsAdapter.this;
        }
    }

    /**
     * Implemented by the host screen; called with a video row's mute icon when its tap area is
     * tapped.
     */
    public interface ItemMuteClick {
        void onVideoMute(ImageView imgMuteUnMute);
    }

    /**
     * Static, so it keeps no reference to the adapter: it only holds the native ad container and
     * its loader.
     */
    static class CustomAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_ad;
        ProgressBar loaderForAd;

        /**
         * lin_ad comes from the lin_ads ID, and loaderForAd is the spinner that onBindViewHolder
         * shows until an ad arrives.
         */
        public CustomAdViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_ad = itemView.findViewById(R.id.lin_ads);
            loaderForAd = itemView.findViewById(R.id.loaderForAd);
        }
    }
}
