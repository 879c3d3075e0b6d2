/*
 * Drives the video part of the app end to end under Robolectric: each test either walks from the
 * launcher through the splash and home screens, or starts the feed directly with a hand-built
 * intent, then taps views and checks the intents, toasts, players, files and preferences that
 * result. One shared content server is started for the whole class. Rules that need a server which
 * stops, stalls, breaks or sends no length start a private loopback HttpServer and point the video
 * domain preference at it. setUp resets process-wide state before every test, and the helpers
 * build on each other: home, then videoHome, then feed, with started, waitFor and layout polling
 * and sizing screens so asynchronous loads can finish.
 */
package rose.photo.frame.flower.editor.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import contentserver.ContentServer;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.video.activities.Reels_Activity;
import rose.photo.frame.flower.editor.video.activities.SocialVideoMore_Activity;
import rose.photo.frame.flower.editor.video.activities.VideoEditorActivity;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.utils.Commons;
import rose.photo.frame.flower.editor.video.utils.DownloadVideo;
import rose.photo.frame.flower.editor.video.utils.LinearLayoutCustom;

/**
 * J55–J60: home → Video → the server's trending and "Love" videos → see all → the reels feed → download,
 * share, "use this template"; then the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class VideoTest {
    /**
     * Folder the shared content server's video files are read from; tests compare downloaded or
     * shared bytes against these files, so a match means the bytes arrived unchanged.
     */
    private static final File SERVED = new File("stubs/contentserver/data/files/videos");
    /**
     * Set afresh in setUp; every helper that needs a context or a system service reads it from
     * here.
     */
    private Application app;

    /**
     * Runs once before any test of the class, so all tests share one already started content
     * server.
     */
    @BeforeClass
    public static void server() throws Exception {
        ContentServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so the flows are not stopped by permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // DCIM under the storage root, as on a device (Robolectric puts public folders elsewhere).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the storage roots of the first test that used it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the static cache makes FileProvider build its roots again against the storage
        // directory set above, so share URIs resolve inside this test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The process-wide flags a previous test of this class may have left.
        Reels_Activity.isMute = false;
        DownloadVideo.isDownloadingRunning = false;
        // Every test begins on a validated network; the offline test clears it itself with
        // online(false).
        online(true);
    }

    /**
     * Replaces the active network's capabilities with a fresh set holding only the validated
     * capability, or no capability at all, which is how the app is made to see the device as
     * online or offline.
     */
    private void online(boolean validated) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The splash stores the settings (server, keys, ad counts), then home opens. */
    private Activity home() throws Exception {
        // PrefStore must be initialized before the flag is written; with savedName set the splash
        // leads straight to home, while the language test leaves it unset and gets the language
        // chooser instead.
        PrefStore.init(app);
        PrefStore.putBoolean(AppConfig.savedName, true);
        // The splash gets 3500 ms to run before its next started intent, home, is launched with
        // 200 ms of its own.
        Activity splash = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 3500);
        return Screens.start(Screens.next(splash), 200);
    }

    private VideoEditorActivity videoHome() throws Exception {
        return videoHome(home());
    }

    /** Home → the Video tile → the video home with both lists filled from the server. */
    private VideoEditorActivity videoHome(Activity home) throws Exception {
        home.findViewById(R.id.relativeVideoEditorClick).performClick();
        // Found through started rather than taken directly, since permission checks or ads may
        // start other screens before the video home.
        VideoEditorActivity videos = (VideoEditorActivity) Screens.start(started(home, VideoEditorActivity.class), 200);
        RecyclerView trending = videos.findViewById(R.id.rcViewTrending), love = videos.findViewById(R.id.rcViewCategoryVideo);
        // Both adapters are set only once the server's data arrives, so this polls for up to 30
        // seconds; waitFor never throws on timeout, so the asserts below are what report a failed
        // load.
        waitFor(() -> trending.getAdapter() != null && love.getAdapter() != null);
        assertNotNull(trending.getAdapter());
        assertNotNull(love.getAdapter());
        // Robolectric does not size the window to a screen, so the decor view is laid out at 720
        // by 1480 pixels, which is 360 by 740 dp at xhdpi as in the qualifiers; without it the
        // lists would have no laid-out rows to find.
        layout(videos.getWindow().getDecorView(), 720, 1480);
        return videos;
    }

    /** A tap on a trending video of the video home, and the feed it opens, laid out at a phone's size. */
    private Reels_Activity feed(int trendingRow) throws Exception {
        VideoEditorActivity videos = videoHome();
        RecyclerView trending = videos.findViewById(R.id.rcViewTrending);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the layout done in videoHome.
        trending.findViewHolderForAdapterPosition(trendingRow).itemView.performClick();
        return open(started(videos, Reels_Activity.class));
    }

    private static Reels_Activity open(Intent intent) throws Exception {
        Reels_Activity reels = (Reels_Activity) Screens.start(intent, 200);
        layout(reels.getWindow().getDecorView(), 720, 1480);
        // The extra idle after layout gives the feed time to bind its top row before callers read
        // Reels_Activity.previousPlayer.
        Screens.idle(200);
        return reels;
    }

    /** The row at the top of the feed. */
    private static View top(Reels_Activity reels) {
        RecyclerView feed = reels.findViewById(R.id.recylerview);
        // In these tests one feed row fills the screen, so the first visible position is the video
        // being shown.
        int first = ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition();
        return feed.findViewHolderForAdapterPosition(first).itemView;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls the condition every 20 ms, running Screens.idle(50) each time, and simply stops
        // after 30 seconds; callers assert afterwards, so a timeout shows up as a plain assertion
        // failure.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Screens.idle(50);
        }
    }

    private static void layout(View view, int w, int h) {
        // Both specs are EXACTLY, so the view takes precisely w by h pixels whatever its layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /** The next started activity of the given class, waiting while permissions and ads run. */
    private static Intent started(Activity from, Class<?> type) throws InterruptedException {
        // A one-slot array lets the lambda record what it found, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains every intent started from the activity so far and keeps the last
            // one for the wanted class; intents for other screens are consumed and dropped.
            for (Intent next; (next = Screens.next(from)) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Fails with the class name when 30 seconds pass without a matching intent.
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<CategoryVideo_VideosItem> videos(Intent reels) {
        // The feed's list travels as a Serializable extra under videoPath; the cast is unchecked
        // because the element type is not kept with it.
        return (List<CategoryVideo_VideosItem>) reels.getSerializableExtra("videoPath");
    }

    private static List<CategoryVideo_VideosItem> items(String... videos) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < videos.length; i++) {
            // Builds one JSON object per path with ids and names numbered from 1 and empty
            // thumbnails: items("a.mp4", "b.mp4") gives ids 1 and 2 named Clip 1 and Clip 2.
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"video_name\":\"Clip ").append(i + 1)
                    .append("\",\"video\":\"").append(videos[i]).append("\",\"thumb\":\"\",\"video_thumb\":\"\"}");
        }
        // Copied into a resizable ArrayList, which is Serializable and can be put into an intent.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json.append("]").toString(), CategoryVideo_VideosItem[].class)));
    }

    private Intent reelsIntent(List<CategoryVideo_VideosItem> list, int position) {
        // Carries the same three extras the first test reads from the app's own tap: the list, the
        // start position, and themeName taken from the chosen item's name.
        return new Intent(app, Reels_Activity.class).putExtra("videoPath", (Serializable) list)
                .putExtra("position", position).putExtra("themeName", list.get(position).getVideoName());
    }

    /** A server of its own, for the rules that need one that stops or answers slowly. */
    private static HttpServer localServer() throws Exception {
        // Port 0 lets the system pick a free loopback port; base reads it back, so each test's
        // server gets its own port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached thread pool lets one handler block, as the slow server does, without stalling
        // other requests to the same server.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static String base(HttpServer server) {
        // Returned with a trailing slash; tests store it as the video domain preference so the
        // feed's video paths are fetched from this server.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- the jobs ----

    /** J55: the Video tile opens the video home, whose lists show the server's animated previews; a tap opens that video in the feed. */
    @Test
    public void videoTileListsTheServersVideosAndATapOpensTheFeed() throws Exception {
        VideoEditorActivity videos = videoHome();
        RecyclerView trending = videos.findViewById(R.id.rcViewTrending);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.txt_trending_main).getVisibility());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.con_more_trending).getVisibility());
        ImageView preview = trending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_trending);
        // Glide loads the animated preview asynchronously, so the drawable is a GifDrawable only
        // once decoding has finished.
        waitFor(() -> preview.getDrawable() instanceof GifDrawable);
        assertTrue(preview.getDrawable() instanceof GifDrawable);
        Screens.shot(videos, "video-home");

        trending.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent reels = started(videos, Reels_Activity.class);
        // Tapping row 1 passes the whole trending list of 4 together with position 1, so the feed
        // can start at that video and page through the rest.
        assertEquals(4, videos(reels).size());
        assertEquals("Rose video 2", reels.getStringExtra("themeName"));
        assertEquals(1, reels.getIntExtra("position", -1));
    }

    /** A first run: Hindi chosen on the language screen; the video home's Love list has the Hindi videos. */
    @Test
    public void theLoveListComesInTheChosenLanguage() throws Exception {
        // savedName is not set here, so the splash leads to the language chooser rather than home.
        PrefStore.init(app);
        Activity splash = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 3500);
        Activity chooser = Screens.start(Screens.next(splash), 500);
        RecyclerView flags = chooser.findViewById(R.id.rvLocale);
        // Scrolled first because row 6 may be off screen and have no view holder yet; the last
        // assertion checks that its language is Hindi.
        flags.scrollToPosition(6);
        Screens.idle(100);
        flags.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.itemClick).performClick();
        chooser.findViewById(R.id.selection).performClick();
        // MainActivity is found through started because other screens may start in between after
        // the selection is confirmed.
        VideoEditorActivity videos = videoHome(Screens.start(started(chooser, MainActivity.class), 200));
        ((RecyclerView) videos.findViewById(R.id.rcViewCategoryVideo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        List<CategoryVideo_VideosItem> love = videos(started(videos, Reels_Activity.class));
        // The Love list handed to the feed holds a single video, and its language field shows it
        // came from the Hindi data.
        assertEquals(1, love.size());
        assertEquals("hi", love.get(0).getLanguageName());
    }

    /** J56: "More" beside the Love list opens its grid (a native ad first), and a video there opens the feed with the Love videos. */
    @Test
    public void seeAllShowsTheLoveGridAndOpensAVideo() throws Exception {
        VideoEditorActivity videos = videoHome();
        videos.findViewById(R.id.con_more_Latest).performClick();
        Intent more = started(videos, SocialVideoMore_Activity.class);
        assertEquals("Love Video", more.getStringExtra("video_title"));
        Activity all = Screens.start(more, 200);
        layout(all.getWindow().getDecorView(), 720, 1480);
        // The screen shows its title from the love_video string, while the intent carried the
        // literal Love Video.
        assertEquals(all.getString(R.string.love_video), ((TextView) all.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView grid = all.findViewById(R.id.rcViewMoreTemplate);
        // Four grid items but three videos: position 0 has view type 1, the ad slot, so the videos
        // sit at positions 1 to 3.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(0));
        // Two seconds for the native ad to load before the screenshot.
        Screens.idle(2000);
        Screens.shot(all, "video-all");

        // Grid position 3 is the third video, so the feed gets the three videos without the ad
        // slot and this one, videos/4.mp4, is its index 2.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cardMain).performClick();
        Intent reels = started(all, Reels_Activity.class);
        List<CategoryVideo_VideosItem> list = videos(reels);
        assertEquals(3, list.size());
        assertEquals("videos/4.mp4", list.get(2).getVideo());
        assertEquals("Rose video 4", reels.getStringExtra("themeName"));
    }

    /** J57: the feed starts at the tapped video and plays it; a tap mutes and unmutes; a swipe plays the next one. */
    @Test
    public void feedPlaysTheTopVideoMutesAndPagesOn() throws Exception {
        Reels_Activity reels = feed(1);
        RecyclerView feed = reels.findViewById(R.id.recylerview);
        assertEquals(1, ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition());
        // The feed keeps its active player in the static previousPlayer, and the test checks it is
        // the same player bound to the top row's PlayerView.
        SimpleExoPlayer player = Reels_Activity.previousPlayer;
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        View row = top(reels);
        assertSame(player, ((PlayerView) row.findViewById(R.id.playerView)).getPlayer());
        // A first visitor is shown how to move on.
        assertEquals(View.VISIBLE, reels.findViewById(R.id.gif_swipeUp_hint).getVisibility());
        Screens.shot(reels, "video-reels");

        // A tap on the row toggles the static isMute and shows the mute icon, which hides again
        // within about a second, hence the 1100 ms idle.
        row.findViewById(R.id.linearMain).performClick();
        ImageView icon = row.findViewById(R.id.imgMuteUnMute);
        assertTrue(Reels_Activity.isMute);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.editor_sound_mute, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Screens.idle(1100);
        assertEquals(View.GONE, icon.getVisibility());
        // The second tap turns the sound back on and swaps the icon to the max-sound drawable,
        // read back by its resource id.
        row.findViewById(R.id.linearMain).performClick();
        assertFalse(Reels_Activity.isMute);
        assertEquals(R.drawable.editor_sound_max, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Scrolling by one full feed height moves exactly one row, from position 1 to 2, and
        // previousPlayer becomes a new player.
        feed.scrollBy(0, feed.getHeight());
        Screens.idle(200);
        assertEquals(2, ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition());
        SimpleExoPlayer next = Reels_Activity.previousPlayer;
        assertTrue(next != player);
        waitFor(() -> next.getPlaybackState() == Player.STATE_READY);
        assertTrue(next.getPlayWhenReady());
        // After the swipe the Scroll flag is stored as true.
        assertTrue(PrefStore.getBoolean("Scroll", false));
    }

    /** J58: download saves the video in DCIM/LovePhotoFrame; a second tap says it is already there. */
    @Test
    public void downloadSavesTheVideoInDcim() throws Exception {
        Reels_Activity reels = feed(1);
        View row = top(reels);
        row.findViewById(R.id.iv_download).performClick();
        // The video at feed row 1 is 2.mp4 and is saved under DCIM/LovePhotoFrame with that file
        // name; DCIM lies under the storage root because of setUp.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "LovePhotoFrame/2.mp4");
        waitFor(() -> "Download Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Successfully.", ShadowToast.getTextOfLatestToast());
        // Byte-for-byte equal to the served file, so nothing was lost or changed on the way.
        assertArrayEquals(Files.readAllBytes(new File(SERVED, "2.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        // After success the download button is back and its progress bar is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar_reels).getVisibility());

        Screens.idle(2100);
        row.findViewById(R.id.iv_download).performClick();
        // The second download of the same video only shows the already-downloaded toast.
        assertEquals(reels.getString(R.string.video_already_downloaded), ShadowToast.getTextOfLatestToast());
    }

    /** J59: share downloads the video and offers it to other apps through the app's FileProvider. */
    @Test
    public void shareOffersTheVideoThroughTheFileProvider() throws Exception {
        Reels_Activity reels = feed(0);
        top(reels).findViewById(R.id.image_share_reels).performClick();
        Intent[] chooser = new Intent[1];
        // The first intent the reels screen starts is taken as the chooser; any other intent
        // started first would fail the action check below.
        waitFor(() -> (chooser[0] = Screens.next(reels)) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider authority is the package name plus .provider, so the URI resolves through
        // the app's FileProvider, whose roots setUp reset.
        assertEquals("rose.photo.frame.flower.editor.provider", stream.getAuthority());
        byte[] served = Files.readAllBytes(new File(SERVED, "1.mp4").toPath());
        // Reading the URI back through the content resolver shows the shared file holds the whole
        // served video, 1.mp4 for feed row 0.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(served, in.readAllBytes());
        }
        // The share text also carries the app's link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/"));
    }

    /** J60: "Try now" shows the template's preview, whose download button opens the video maker's link. */
    @Test
    public void useThisTemplateShowsThePreviewAndOpensTheLink() throws Exception {
        Reels_Activity reels = feed(0);
        top(reels).findViewById(R.id.relativeReelsButton).performClick();
        // The template button opens a dialog with its own player, separate from the feed's
        // previousPlayer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Player preview = ((PlayerView) dialog.findViewById(R.id.playerView)).getPlayer();
        waitFor(() -> preview.getPlaybackState() == Player.STATE_READY);
        assertTrue(preview.getPlayWhenReady());

        // Tapping download closes the dialog, pauses the preview and starts a VIEW intent for the
        // link.
        dialog.findViewById(R.id.relative_download).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(preview.getPlayWhenReady());
        Intent link = Screens.next(reels);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://link.example/download", link.getDataString());
    }

    // ---- the rules ----

    /** A video the feed has played once is kept: with its server gone it still plays, while one never played can't. */
    @Test
    public void aPlayedVideoPlaysFromTheCacheWhenTheServerIsGone() throws Exception {
        // home() runs the splash so the settings exist; the domain preference is then overwritten
        // to point the feed at the local server.
        home();
        byte[] body = Files.readAllBytes(new File(SERVED, "3.mp4").toPath());
        HttpServer server = localServer();
        // Answers every path with the same 3.mp4 body and its full length, so both list items
        // could play while the server runs.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        PrefStore.putString(MyConstants.KEY_DOMAIN_VIDEO, base(server));
        List<CategoryVideo_VideosItem> list = items("clips/a.mp4", "clips/b.mp4");
        Reels_Activity first = open(reelsIntent(list, 0));
        waitFor(() -> Reels_Activity.previousPlayer.getPlaybackState() == Player.STATE_READY);
        File cache = new File(app.getCacheDir(), "video-cache");
        // Waits until a file ending in .mp4 appears in the video-cache folder, so the first clip
        // is on disk before the server is stopped.
        waitFor(() -> cache.list() != null && Arrays.stream(cache.list()).anyMatch(name -> name.endsWith(".mp4")));
        first.finish();
        // Stopped with no delay, so any later request cannot connect.
        server.stop(0);

        open(reelsIntent(list, 0));
        SimpleExoPlayer cached = Reels_Activity.previousPlayer;
        // Waits until the state leaves buffering: READY means the clip played from the cache, and
        // IDLE, as for clips/b.mp4 which was never fetched, means loading failed.
        waitFor(() -> cached.getPlaybackState() != Player.STATE_BUFFERING);
        assertEquals(Player.STATE_READY, cached.getPlaybackState());

        open(reelsIntent(list, 1));
        SimpleExoPlayer never = Reels_Activity.previousPlayer;
        waitFor(() -> never.getPlaybackState() != Player.STATE_BUFFERING);
        assertEquals(Player.STATE_IDLE, never.getPlaybackState());
    }

    /** While one video downloads, with its progress shown, download and share on any row only ask to wait. */
    @Test
    public void oneDownloadAtATime() throws Exception {
        home();
        byte[] body = Files.readAllBytes(new File(SERVED, "4.mp4").toPath());
        // Holds back the second half of the body until the test releases it.
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer server = localServer();
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends half the body under the full Content-Length and then blocks on the latch,
                // so the client sees exactly 50% until the test counts down.
                out.write(body, 0, body.length / 2);
                out.flush();
                rest.await();
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            PrefStore.putString(MyConstants.KEY_DOMAIN_VIDEO, base(server));
            Reels_Activity reels = open(reelsIntent(items("clips/slow.mp4", "clips/other.mp4"), 0));
            View row = top(reels);
            row.findViewById(R.id.iv_download).performClick();
            TextView progress = row.findViewById(R.id.text_view_progress_reels);
            // With the total known from the header and half of it sent, the progress text reads
            // 50%.
            waitFor(() -> "50%".equals(progress.getText().toString()));
            assertEquals("50%", progress.getText().toString());
            assertEquals(View.VISIBLE, progress.getVisibility());

            Screens.idle(2100);
            // A share during the download is refused with a wait toast and starts no intent, as
            // the assertNull below shows.
            row.findViewById(R.id.image_share_reels).performClick();
            assertEquals(reels.getString(R.string.please_wait_while_downloading), ShadowToast.getTextOfLatestToast());
            assertNull(Screens.next(reels));

            rest.countDown();
            waitFor(() -> "Download Successfully.".equals(ShadowToast.getTextOfLatestToast()));
            // The saved file takes its name from the last path segment, slow.mp4, inside
            // Commons.getVideoPath().
            assertArrayEquals(body, Files.readAllBytes(new File(Commons.getVideoPath(), "slow.mp4").toPath()));
            assertFalse(DownloadVideo.isDownloadingRunning);
        } finally {
            // Counted down again so the handler thread is never left blocked when an assertion
            // fails; counting down a latch already at zero does nothing.
            rest.countDown();
            server.stop(0);
        }
    }

    /** The feed may be laying out its rows as a download starts; the download still saves the video. */
    @Test
    public void aDownloadStartedDuringALayoutPassSaves() throws Exception {
        Reels_Activity reels = feed(1);
        RecyclerView feed = reels.findViewById(R.id.recylerview);
        // The download waits its turn behind another background task, which ends as the feed's layout pass begins.
        CountDownLatch inLayout = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this blocker, waiting at most
        // two seconds, holds back the task queued after it until the layout pass begins.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                inLayout.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        top(reels).findViewById(R.id.iv_download).performClick();
        // A layout pass of the feed that takes half a second.
        feed.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first offset request releases the blocker, so the download starts while this
                // sleeps 500 ms inside the layout pass.
                inLayout.countDown();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        // Runs measure and layout on this thread, which calls the slow item decoration.
        layout(feed, 720, 1480);
        waitFor(() -> "Download Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** A download whose connection breaks says so, keeps no partial file, frees the feed, and can be tried again. */
    @Test
    public void aBrokenDownloadKeepsNoFileAndCanBeRetried() throws Exception {
        home();
        byte[] body = Files.readAllBytes(new File(SERVED, "5.mp4").toPath());
        // Starts true so the first request is cut short; the test clears it before the retry.
        AtomicBoolean broken = new AtomicBoolean(true);
        HttpServer server = localServer();
        server.createContext("/", exchange -> {
            // While broken, every answer stops at half its body and the connection drops.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            // Declares the full length but writes only half while broken and then closes, so the
            // client reads a short body and must fail.
            out.write(body, 0, broken.get() ? body.length / 2 : body.length);
            out.flush();
            exchange.close();
        });
        try {
            PrefStore.putString(MyConstants.KEY_DOMAIN_VIDEO, base(server));
            Reels_Activity reels = open(reelsIntent(items("clips/cut.mp4"), 0));
            View row = top(reels);
            row.findViewById(R.id.iv_download).performClick();
            String failed = reels.getString(R.string.something_went_wrong);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            File saved = new File(Commons.getVideoPath(), "cut.mp4");
            // No partial file is left at the final path.
            assertFalse(saved.exists());
            assertFalse(DownloadVideo.isDownloadingRunning);
            // The feed's layout is not left suppressed, so it can lay out and scroll again after
            // the failure.
            assertFalse(((RecyclerView) reels.findViewById(R.id.recylerview)).isLayoutSuppressed());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());

            broken.set(false);
            // Pause before the second tap on the same row, as in the other download tests.
            Screens.idle(2100);
            row.findViewById(R.id.iv_download).performClick();
            waitFor(() -> "Download Successfully.".equals(ShadowToast.getTextOfLatestToast()));
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop(0);
        }
    }

    /** A server that sends the video without its length (chunked): the download still completes and frees the feed. */
    @Test
    public void aDownloadWithoutALengthCompletes() throws Exception {
        home();
        byte[] body = Files.readAllBytes(new File(SERVED, "4.mp4").toPath());
        HttpServer server = localServer();
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, so the client gets no
            // Content-Length and has no total to count progress against.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        try {
            PrefStore.putString(MyConstants.KEY_DOMAIN_VIDEO, base(server));
            Reels_Activity reels = open(reelsIntent(items("clips/chunked.mp4"), 0));
            top(reels).findViewById(R.id.iv_download).performClick();
            waitFor(() -> "Download Successfully.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Download Successfully.", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(body, Files.readAllBytes(new File(Commons.getVideoPath(), "chunked.mp4").toPath()));
            assertFalse(DownloadVideo.isDownloadingRunning);
        } finally {
            server.stop(0);
        }
    }

    /** Scrolled from a video onto the ad slot after it and back, the video gets a new player again. */
    @Test
    public void aVideoLeftForAnAdSlotPlaysAgainOnTheWayBack() throws Exception {
        home();
        // Five videos with an ad after every four: rows 0 to 3 are videos, row 4 the ad, row 5 the
        // fifth video; starting at position 3 puts 4.mp4 on top.
        Reels_Activity reels = open(reelsIntent(items("1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4"), 3));
        RecyclerView feed = reels.findViewById(R.id.recylerview);
        LinearLayoutManager rows = (LinearLayoutManager) feed.getLayoutManager();
        assertEquals(3, rows.findFirstVisibleItemPosition());
        SimpleExoPlayer player = Reels_Activity.previousPlayer;
        feed.scrollBy(0, feed.getHeight());
        Screens.idle(200);
        assertEquals(4, rows.findFirstVisibleItemPosition());
        feed.scrollBy(0, -feed.getHeight());
        Screens.idle(200);
        assertEquals(3, rows.findFirstVisibleItemPosition());
        // Back on row 3 from the ad row, the video gets a new player rather than the one it had
        // before leaving.
        assertTrue(Reels_Activity.previousPlayer != player);
        assertSame(Reels_Activity.previousPlayer, ((PlayerView) top(reels).findViewById(R.id.playerView)).getPlayer());
    }

    /** LinearLayoutCustom is a 9:16 box sized from the height it is given, with no measure state of its own. */
    @Test
    public void customLayoutIsNineSixteenthsOfItsHeight() {
        LinearLayoutCustom box = new LinearLayoutCustom(app);
        // A height of 1600 gives a width of 1600 × 9 / 16 = 900, whatever width is offered; the
        // exact values show no MEASURED_STATE_TOO_SMALL bit is set.
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        assertEquals(900, box.getMeasuredWidthAndState());
        assertEquals(1600, box.getMeasuredHeightAndState());
    }

    /** Ad slots: in the feed after every "native_fullscreen_ad_reels_count " videos (4) but never first; in see all first and then every 7; none for premium users. */
    @Test
    public void adSlotsSitWhereTheSettingsPutThem() throws Exception {
        home();
        List<CategoryVideo_VideosItem> nine = items("1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4", "6.mp4", "7.mp4", "8.mp4", "9.mp4");
        // Nine videos with an ad after every four give 9 + 2 = 11 rows, the ads at 4 and 9, after
        // videos 1 to 4 and 5 to 8; none at 0, as the feed never starts with one.
        RecyclerView.Adapter<?> feed = ((RecyclerView) Screens.start(reelsIntent(nine, 0), 200).findViewById(R.id.recylerview)).getAdapter();
        assertEquals(11, feed.getItemCount());
        assertEquals(Arrays.asList(4, 9), adRows(feed));

        // The see-all screen titled Trending Video reads its list from this preference, here the
        // same nine videos.
        PrefStore.putString(MyConstants.KEY_TRENDING_DATA, new Gson().toJson(nine));
        Activity all = Screens.start(new Intent(app, SocialVideoMore_Activity.class).putExtra("video_title", "Trending Video"), 200);
        RecyclerView.Adapter<?> grid = ((RecyclerView) all.findViewById(R.id.rcViewMoreTemplate)).getAdapter();
        assertEquals(11, grid.getItemCount());
        // In the grid the ad comes first and then every 7 rows: 0 an ad, 1 to 7 videos, 8 an ad, 9
        // and 10 the last two videos, 11 rows in all.
        assertEquals(Arrays.asList(0, 8), adRows(grid));

        // As a premium user both lists lose all their ad slots, leaving exactly the 9 videos.
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        feed = ((RecyclerView) Screens.start(reelsIntent(nine, 0), 200).findViewById(R.id.recylerview)).getAdapter();
        assertEquals(9, feed.getItemCount());
        all = Screens.start(new Intent(app, SocialVideoMore_Activity.class).putExtra("video_title", "Trending Video"), 200);
        assertEquals(9, ((RecyclerView) all.findViewById(R.id.rcViewMoreTemplate)).getAdapter().getItemCount());
    }

    /**
     * Collects the positions whose view type is 1, which both adapters use for an ad slot, as the
     * counts above confirm.
     */
    private static List<Integer> adRows(RecyclerView.Adapter<?> adapter) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 1) rows.add(i);
        }
        return rows;
    }

    /** Commons.addIntoTriedTemplate keeps each template id once, and tells the app only when the list changes. */
    @Test
    public void triedTemplatesAreKeptOnceEach() throws Exception {
        Activity home = home();
        AtomicInteger told = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        }, new IntentFilter("Add_into_tried_template"));
        // Id 3 twice, then 8: the duplicate adds nothing and sends no broadcast, so two ids are
        // stored as JSON and two broadcasts arrive.
        Commons.addIntoTriedTemplate(home, 3);
        Commons.addIntoTriedTemplate(home, 3);
        Commons.addIntoTriedTemplate(home, 8);
        // LocalBroadcastManager delivers sendBroadcast on the main looper, so the test idles
        // before counting.
        Screens.idle(100);
        assertEquals("[{\"id\":3},{\"id\":8}]", PrefStore.getString(MyConstants.KEY_TRY_NOW_TEMPLATE_ID, ""));
        assertEquals(2, told.get());
    }

    /** Offline, a video tap offers a retry, which opens the feed once the device is back online; the feed itself loads nothing offline. */
    @Test
    public void offlineTapOffersRetryAndTheFeedWaitsForTheNetwork() throws Exception {
        VideoEditorActivity videos = videoHome();
        // Cut only after the video home has loaded its lists, so it is the tap itself that meets
        // the offline state.
        online(false);
        RecyclerView trending = videos.findViewById(R.id.rcViewTrending);
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A retry while still offline leaves the dialog open with its retry button shown and
        // starts nothing.
        dialog.findViewById(R.id.tvRetry).performClick();
        Screens.idle(1100);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvRetry).getVisibility());
        Intent reels = null;
        // Drains every intent started so far and keeps any meant for the feed; none should exist.
        for (Intent next; (next = Screens.next(videos)) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(Reels_Activity.class.getName())) reels = next;
        }
        assertNull(reels);
        // Opened directly while offline, the feed sets no adapter at all.
        Reels_Activity offline = (Reels_Activity) Screens.start(reelsIntent(items("a.mp4"), 0), 200);
        assertNull(((RecyclerView) offline.findViewById(R.id.recylerview)).getAdapter());

        online(true);
        // Back online, the same dialog's retry closes it and starts the feed for the tapped row 0,
        // Rose video 1.
        dialog.findViewById(R.id.tvRetry).performClick();
        Screens.idle(1100);
        assertFalse(dialog.isShowing());
        assertEquals("Rose video 1", started(videos, Reels_Activity.class).getStringExtra("themeName"));
    }
}
