/*
 * Plays a vertical, page-snapping feed of the videos passed in the launching intent, with one
 * player at a time bound to whichever row is first visible. setReelsAdapter builds the adapter
 * list once, inserting empty Object placeholders as ad rows, and scrolls to the video whose name
 * matches themeName. A scroll listener watches the first visible position, and when it changes it
 * releases the old player and calls Set_Player, which builds a new ExoPlayer, attaches it to that
 * row's PlayerView and sizes the row. The static previousPlayer and isMute are shared by playback,
 * the mute toggle, the dialog callbacks and the pause, resume and teardown lifecycle methods. The
 * preference flags "Scroll" and "is_Use" record whether the user has scrolled and drive the
 * swipe-up and finger hints.
 */
package rose.photo.frame.flower.editor.video.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.utils.MyApplication;
import rose.photo.frame.flower.editor.video.adapter.ReelsAdapter;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

import photoeditor.core.CircularRevealUtils;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

public class Reels_Activity extends AppCompatActivity implements Player.EventListener, ReelsAdapter.ItemMuteClick, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Static, so the mute choice carries over to each new player Set_Player creates and outlives
     * this activity instance while the process lives.
     */
    public static boolean isMute = false;
    /**
     * The one player for the current row: assigned in Set_Player, released in
     * Release_Previous_Player, onBackPressed and onDestroy, and paused or resumed by the lifecycle
     * methods.
     */
    public static SimpleExoPlayer previousPlayer;
    ReelsAdapter adapter;
    View con_bottom_view;
    GifImageView gif_swipeUp;
    LinearLayout gif_swipeUp_hint;
    LinearLayoutManager layoutManager;
    LinearLayout linear_banner_reels;
    ProgressBar loaderForReels;
    ProgressBar p_bar;
    RecyclerView recyclerView;
    /**
     * Counts page changes that came from real vertical movement; the third one sets "is_Use".
     */
    int scrollCount;
    ShimmerFrameLayout shimmer_container_banner;
    String themeName;
    /**
     * Starts at -1 so the first onScrolled report for any real position counts as a page change
     * and starts playback.
     */
    int currentPage = -1;
    List<CategoryVideo_VideosItem> data_list = new ArrayList<>();
    /**
     * Passed to setPlayWhenReady in Set_Player, so while it is true a new player starts as soon as
     * it has buffered.
     */
    boolean is_visible_to_user = true;
    int position = 0;

    /**
     * Reads the default display's metrics through the window service ("window" is the
     * WINDOW_SERVICE name) and returns the width in pixels.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private ConnectivityReceiver connectivityReceiver;

    private void setReelsAdapter(List<CategoryVideo_VideosItem> list) {
        List arrayList = new ArrayList();
        // The count is read from preferences and must be above zero before it is used as a
        // modulus; i != 0 keeps an ad from leading the feed.
        for (int i = 0; i < list.size(); i++) {
            // An empty Object marks an ad slot after every configured number of reels
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && AdConfig.nativeReelActivityShow.equals("Google") && PrefStore.getInt(MyConstants.KEY_REELS_COUNT, 0) > 0 && i % PrefStore.getInt(MyConstants.KEY_REELS_COUNT, 0) == 0 && i != 0) {
                // Example: with a count of 3 and seven videos the list becomes v0, v1, v2, ad, v3,
                // v4, v5, ad, v6, so adapter positions differ from indexes into list.
                arrayList.add(new Object());
            }
            arrayList.add(list.get(i));
        }
        ReelsAdapter reelsAdapter = new ReelsAdapter(this, arrayList, this, this.recyclerView);
        this.adapter = reelsAdapter;
        // Stable ids must be switched on before setAdapter registers the RecyclerView as an
        // observer; RecyclerView rejects the change once observers exist.
        reelsAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        // The layout manager is set in onCreate before showReels runs, so this holds on the normal
        // path.
        if (this.recyclerView.getLayoutManager() != null) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (this.adapter.getReelsDataItems().get(i2) instanceof CategoryVideo_VideosItem) {
                    CategoryVideo_VideosItem item = (CategoryVideo_VideosItem)this.adapter.getReelsDataItems().get(i2);
                    if (item.getVideoName().equals(this.themeName)) {
                        // Only the first video whose name matches themeName is used; with no match
                        // the feed stays at position 0. Once layout settles, RecyclerView reports
                        // a scroll with dy 0, and the listener starts that row's player without
                        // counting it as a user scroll.
                        this.recyclerView.getLayoutManager().scrollToPosition(i2);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only called from onCreate, and only when connected; 8 is View.GONE.
     */
    private void showReels() {
        this.loaderForReels.setVisibility(8);
        setReelsAdapter(this.data_list);
    }

    /**
     * Removing the listener first stops the old player's state changes from reaching
     * onPlayerStateChanged. The static reference keeps pointing at the released player until
     * Set_Player assigns a new one.
     */
    public void Release_Previous_Player() {
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            previousPlayer.release();
        }
    }

    /**
     * i is an adapter position, so it can land on an ad placeholder; in that case, or with no
     * adapter yet, the method only releases the old player. Otherwise the URL is the saved domain
     * joined to the item's video path, passed through the application's proxy. The new player is
     * then bound to the row's view.
     */
    public void Set_Player(int i) {
        ReelsAdapter reelsAdapter = this.adapter;
        if (reelsAdapter == null || !(reelsAdapter.getReelsDataItems().get(i) instanceof CategoryVideo_VideosItem)) {
            Release_Previous_Player();
            return;
        }
        CategoryVideo_VideosItem reelsDataItemsList = (CategoryVideo_VideosItem) this.adapter.getReelsDataItems().get(i);
        // With no saved domain this is "", so only the item's own path reaches the proxy.
        String str = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
        String videoUrl = MyApplication.getProxy(this).getProxyUrl(str+"" + reelsDataItemsList.getVideo());
        previousPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        previousPlayer.prepare(mediaSource);
        // 2 is Player.REPEAT_MODE_ALL, so the single clip loops.
        previousPlayer.setRepeatMode(2);
        // Needed for onPlayerStateChanged to toggle this row's p_bar while buffering.
        previousPlayer.addListener(this);
        // Returns null if the row is not laid out yet; the player is then prepared but not
        // attached, and play-when-ready is not set, so it stays paused.
        View itemView = this.layoutManager.findViewByPosition(i);
        if (itemView != null) {
            // In every branch, once "Scroll" is set the swipe-up hint is hidden, and for items
            // with getIs_premium() == 0 the finger hint shows until "is_Use" is set.
            // relativeReelsButton is made visible for premium users or when isBuyTemplate() is
            // true; otherwise its visibility is left unchanged.
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (!reelsDataItemsList.isBuyTemplate()) {
                    if (PrefStore.getBoolean("Scroll", false)) {
                        this.gif_swipeUp_hint.setVisibility(8);
                        if (reelsDataItemsList.getIs_premium() == 0) {
                            GifImageView gifImageView = (GifImageView) itemView.findViewById(R.id.gifImgViewFinger);
                            if (!PrefStore.getBoolean("is_Use", false)) {
                                gifImageView.setVisibility(View.VISIBLE);
                            } else {
                                gifImageView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (PrefStore.getBoolean("Scroll", false)) {
                        this.gif_swipeUp_hint.setVisibility(8);
                        if (reelsDataItemsList.getIs_premium() == 0) {
                            GifImageView gifImageView2 = (GifImageView) itemView.findViewById(R.id.gifImgViewFinger);
                            if (!PrefStore.getBoolean("is_Use", false)) {
                                gifImageView2.setVisibility(View.VISIBLE);
                            } else {
                                gifImageView2.setVisibility(View.GONE);
                            }
                        }
                    }
                    itemView.findViewById(R.id.relativeReelsButton).setVisibility(View.VISIBLE);
                }
            } else {
                if (PrefStore.getBoolean("Scroll", false)) {
                    this.gif_swipeUp_hint.setVisibility(8);
                    if (reelsDataItemsList.getIs_premium() == 0) {
                        GifImageView gifImageView3 = (GifImageView) itemView.findViewById(R.id.gifImgViewFinger);
                        if (!PrefStore.getBoolean("is_Use", false)) {
                            gifImageView3.setVisibility(View.VISIBLE);
                        } else {
                            gifImageView3.setVisibility(View.GONE);
                        }
                    }
                }
                itemView.findViewById(R.id.relativeReelsButton).setVisibility(View.VISIBLE);
            }
            PlayerView playerView = (PlayerView) itemView.findViewById(R.id.playerView);
            this.con_bottom_view = itemView.findViewById(R.id.con_bottom_view);
            this.p_bar = (ProgressBar) itemView.findViewById(R.id.p_bar);
            playerView.setPlayer(previousPlayer);
            WindowManager windowManager = (WindowManager) getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Extra bottom space by screen height: above 2120 px gives 500, 2101 to 2120 gives
            // 200, anything lower gives 0; it is only used when the width is at least 1080.
            int bottomExtra = heightPixels > 2120 ? 500 : heightPixels > 2100 ? 200 : 0;
            if (widthPixels >= 1080) {
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                layoutParams.width = widthPixels;
                // A 9:16 box with the division done first, so the height is truncated. Example: a
                // 1080x2340 screen gives a 1080x1920 player and a bottom view 600 px tall; a 1000
                // px width gives 111*16 = 1776.
                layoutParams.height = (widthPixels / 9) * 16;
                playerView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams2 = this.con_bottom_view.getLayoutParams();
                layoutParams2.width = widthPixels;
                layoutParams2.height = bottomExtra + 100;
                this.con_bottom_view.setLayoutParams(layoutParams2);
            } else {
                ViewGroup.LayoutParams layoutParams3 = playerView.getLayoutParams();
                layoutParams3.width = widthPixels;
                layoutParams3.height = (widthPixels / 9) * 16;
                playerView.setLayoutParams(layoutParams3);
                ViewGroup.LayoutParams layoutParams4 = this.con_bottom_view.getLayoutParams();
                layoutParams4.width = widthPixels;
                // Narrower screens get a fixed 450 px bottom view whatever their height; for 720
                // px the player is 720x1280.
                layoutParams4.height = 450;
                this.con_bottom_view.setLayoutParams(layoutParams4);
            }
            SimpleExoPlayer exoPlayer = previousPlayer;
            if (exoPlayer != null) {
                if (!isMute) {
                    // Any non-zero volume counts as unmuted here; onDialogDismiss and onVideoMute
                    // use the same value.
                    exoPlayer.setVolume(20.0f);
                } else {
                    exoPlayer.setVolume(0.0f);
                }
            }
            SimpleExoPlayer exoPlayer2 = previousPlayer;
            if (exoPlayer2 != null) {
                // Starts playback only after the player is attached to the row's view.
                exoPlayer2.setPlayWhenReady(this.is_visible_to_user);
            }
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; these are requests, not
     * guarantees. Called at the end of onDestroy.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The first back press without having scrolled only sets "Scroll"; a back press after that
     * sets "is_Use", which stops the finger hint. The player is released and the adapter detached
     * before the activity finishes.
     */
    public void onBackPressed() {
        if (PrefStore.getBoolean("Scroll", false)) {
            PrefStore.putBoolean("is_Use", true);
        }
        if (!PrefStore.getBoolean("Scroll", false)) {
            PrefStore.putBoolean("Scroll", true);
        }
        ReelsAdapter reelsAdapter = this.adapter;
        if (reelsAdapter != null) {
            reelsAdapter.checkDownLoad();
        }
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
        }
        super.onBackPressed();
    }

    /**
     * The status bar is made translucent, and on API 28 and up content may extend into the display
     * cutout. The layout manager and snap helper are set up before showReels, which relies on
     * them. The scroll listener is added last, and the layout pass then makes it start the first
     * player.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setContentView(R.layout.activity_reels);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        // Registered here and unregistered in onDestroy; this activity is passed to the receiver
        // as its listener.
        registerReceiver(connectivityReceiver = new ConnectivityReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The list arrives as a Serializable extra and replaces the empty list the field started
        // with.
        this.data_list = (List) getIntent().getSerializableExtra("videoPath");
        this.position = getIntent().getIntExtra("position", 0);
        this.themeName = getIntent().getStringExtra("themeName");
        this.gif_swipeUp_hint = (LinearLayout) findViewById(R.id.gif_swipeUp_hint);
        this.loaderForReels = (ProgressBar) findViewById(R.id.loaderForReels);
        this.gif_swipeUp = (GifImageView) findViewById(R.id.gif_swipeUp);
        this.linear_banner_reels = (LinearLayout) findViewById(R.id.linear_ad);
        this.shimmer_container_banner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recylerview);
        this.recyclerView = recyclerView2;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.layoutManager = linearLayoutManager;
        recyclerView2.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(false);
        // A banner loads only for non-premium users when the reels banner setting is "Google";
        // otherwise its shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerReelActivityShow.equals("Google")) {
                this.shimmer_container_banner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, this.linear_banner_reels, this.shimmer_container_banner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerReelActivityShow, null);
            } else {
                this.shimmer_container_banner.setVisibility(8);
            }
        } else {
            this.shimmer_container_banner.setVisibility(8);
        }
        LocaleManager.applySavedLocale(this);
        // Snapping to one page at a time keeps the first visible position equal to the row filling
        // the screen, which the scroll listener depends on.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        if (ConnectivityReceiver.isConnected()) {
            showReels();
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Positions here are adapter positions, so ad placeholders count.
                int firstVisible = Reels_Activity.this.layoutManager.findFirstVisibleItemPosition();
                if (Reels_Activity.this.adapter.getReelsDataItems().get(firstVisible) instanceof CategoryVideo_VideosItem) {
                    if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        // The banner is shown again over video rows after an ad row hid it.
                        Reels_Activity.this.linear_banner_reels.setVisibility(View.VISIBLE);
                    }
                    int current = Reels_Activity.this.currentPage;
                    // Small drags within one page report the same position and leave the player
                    // alone.
                    if (firstVisible != current) {
                        Reels_Activity.this.currentPage = firstVisible;
                        Reels_Activity.this.Release_Previous_Player();
                        // i2 is the vertical delta; layout-only reports pass 0 and are not counted
                        // as user scrolls. Example: after three swipes to new videos, scrollCount
                        // is 3 and "is_Use" is set.
                        if (i2 != 0) {
                            PrefStore.putBoolean("Scroll", true);
                            Reels_Activity.this.scrollCount++;
                            if (Reels_Activity.this.scrollCount == 3) {
                                PrefStore.putBoolean("is_Use", true);
                            }
                        }
                        // Release runs before Set_Player so the old player is off the static
                        // field's listener chain before it is replaced.
                        Reels_Activity.this.Set_Player(Reels_Activity.this.currentPage);
                        return;
                    }
                    return;
                }
                // An ad slot at the top stops playback and hides the banner. It becomes the current
                // page, so going back to the video builds a new player.
                Reels_Activity.this.currentPage = firstVisible;
                Reels_Activity.this.Release_Previous_Player();
                Reels_Activity.this.linear_banner_reels.setVisibility(View.GONE);
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
            }
        });
    }

    /**
     * Repeats the back-press cleanup so exits that skip onBackPressed still release the player,
     * then unregisters the receiver and requests a GC.
     */
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        ReelsAdapter reelsAdapter = this.adapter;
        if (reelsAdapter != null) {
            reelsAdapter.checkDownLoad();
        }
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
        }
        freeMemory();
    }

    /**
     * onDialogShow silences the player without touching isMute, so this restores sound only when
     * the user had not muted it.
     */
    public void onDialogDismiss() {
        SimpleExoPlayer exoPlayer;
        if (!(previousPlayer == null || isMute || (exoPlayer = previousPlayer) == null)) {
            exoPlayer.setVolume(20.0f);
        }
    }

    public void onDialogShow() {
        SimpleExoPlayer exoPlayer;
        if (!(previousPlayer == null || isMute || (exoPlayer = previousPlayer) == null)) {
            exoPlayer.setVolume(0.0f);
        }
    }

    public void onLoadingChanged(boolean z) {
    }

    /**
     * Pauses but keeps the player, so onResume can continue the same video.
     */
    public void onPause() {
        super.onPause();
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
    }

    /**
     * 2 is Player.STATE_BUFFERING and 3 is STATE_READY. p_bar is the current row's bar set by
     * Set_Player and is null until a row has been bound. The swipe-up hint shows on the first
     * ready state until "Scroll" is recorded.
     */
    public void onPlayerStateChanged(boolean z, int i) {
        if (i == 2) {
            ProgressBar progressBar = this.p_bar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else if (i == 3) {
            ProgressBar progressBar2 = this.p_bar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(8);
            }
            if (!PrefStore.getBoolean("Scroll", false)) {
                this.gif_swipeUp_hint.setVisibility(View.VISIBLE);
            } else {
                this.gif_swipeUp_hint.setVisibility(8);
            }
        }
    }

    public void onPositionDiscontinuity(int i) {
    }

    public void onRepeatModeChanged(int i) {
    }

    public void onResume() {
        super.onResume();
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void onSeekProcessed() {
    }

    public void onShuffleModeEnabledChanged(boolean z) {
    }

    public void onStop() {
        super.onStop();
        SimpleExoPlayer exoPlayer = previousPlayer;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void onTimelineChanged(Timeline timeline, Object obj, int i) {
    }

    public void onTracksChanged(TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelectionArray) {
    }

    /**
     * Flips the static isMute, which Set_Player reads, so the choice carries over to later rows.
     * It does nothing when no player exists. The icon switches between the mute and max drawables.
     */
    public void onVideoMute(ImageView imageView) {
        if (previousPlayer != null) {
            if (!isMute) {
                isMute = true;
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.editor_sound_mute);
                previousPlayer.setVolume(0.0f);
                return;
            }
            isMute = false;
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.editor_sound_max);
            previousPlayer.setVolume(20.0f);
        }
    }

    /**
     * Reapplies the same system UI visibility flags each time focus changes, whether gained or
     * lost.
     */
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Wraps the base context with the saved locale so resources load in that language before
     * onCreate runs.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
