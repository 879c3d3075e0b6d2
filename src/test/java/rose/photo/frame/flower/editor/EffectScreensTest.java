/*
 * Starts the filter, frame, overlay and exposure activities with a made photo in
 * SharedBitmaps.sharedBitmap, then checks what they draw and what they save. Before each test,
 * serve() starts an HTTP server on a free local port and stores its address and a key in
 * PrefStore, so the screens fetch their item lists and preview images from it. The items field is
 * read on each request, so a test sets it before opening a screen. Colours are read at the middle
 * of the shown bitmap and compared within 3 per channel. Saves are followed through isFinishing,
 * the activity result or the next started intent, and the shared field.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import rose.photo.frame.flower.editor.activities.RoseExposureActivity;
import rose.photo.frame.flower.editor.activities.RoseFilterActivity;
import rose.photo.frame.flower.editor.activities.RoseFrameActivity;
import rose.photo.frame.flower.editor.activities.RoseOverlayActivity;
import rose.photo.frame.flower.editor.activities.RosePhotoEditorActivity;

/**
 * The filter and overlay screens as the editor and home open them: the item lists come from a local
 * content server (the screens' own ApiService and image loader), a made photo goes in through
 * SharedBitmaps, and the saved result comes back by the MESSAGE "done" hand-off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectScreensTest {
    /**
     * The photo is red-heavy and the two served previews are pure blue and a green, so the
     * channels of a blend show which inputs went into it.
     */
    static final int PHOTO = Color.rgb(200, 40, 40);
    static final int BLUE = Color.rgb(0, 0, 255);
    static final int GREEN = Color.rgb(0, 200, 0);

    private HttpServer server;
    /** The JSON array the server answers for every folder; set per test. */
    private String items = "[]";

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below when the base address
        // is stored.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The lambda reads the items field at request time, so any path under /api/effect gets
        // whatever the test assigned before the screen asked.
        server.createContext("/api/effect", exchange -> send(exchange, "application/json", items.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/img/blue.png", exchange -> send(exchange, "image/png", png(BLUE)));
        server.createContext("/img/green.png", exchange -> send(exchange, "image/png", png(GREEN)));
        server.start();
        PrefStore.init(RuntimeEnvironment.getApplication());
        PrefStore.putString(AppConfig.domainUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        PrefStore.putString(AppConfig.apiKey, "test-key");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Sends the exact body length as Content-Length before writing. Closing the body stream in the
     * try block then completes the exchange.
     */
    private static void send(com.sun.net.httpserver.HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Package-private so the other test classes reuse it for their made photos. Every pixel is the
     * one colour, so any pixel of a result can be checked.
     */
    static Bitmap solid(int color, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A 32-pixel solid square encoded as lossless PNG, so decoding it gives back exactly the
     * colour.
     */
    private static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        solid(color, 32).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Lets the main looper and the network threads run until the condition holds (at most 15 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round and once more after the loop, so a condition
        // that is already true costs no wait, and a timeout fails with a message.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idle(50);
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Scrolling first matters because a RecyclerView binds holders only for items near the visible
     * area; the await then covers the layout pass that binds this one.
     */
    static void click(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        Screens.idle(100);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The click goes to the wrapper view when the item's layout has one, otherwise to the item
        // itself.
        android.view.View wrapper = item.findViewById(R.id.relative_layout_wrapper_tool);
        (wrapper != null ? wrapper : item).performClick();
    }

    /**
     * Expects a BitmapDrawable and reads the middle pixel of the bitmap itself, not of the view,
     * so the ImageView's scaling does not matter.
     */
    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Alpha is ignored. A gap of up to 3 in each of red, green and blue absorbs rounding in the
     * blends.
     */
    static void assertColor(int expected, int actual) {
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 3
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 3
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3);
    }

    /**
     * Item 0 is a "none" entry with an empty preview. From item 1 on, odd items preview blue.png
     * and even items preview green.png, and all are free (isPro 0). So list(3) is none, blue,
     * green, and list(190) holds 95 blue items and 94 green ones.
     */
    private static String list(int count) {
        StringBuilder json = new StringBuilder("[{\"title\":\"none\",\"isPro\":0,\"thumb\":\"\",\"preview\":\"\"}");
        for (int i = 1; i < count; i++) {
            json.append(",{\"title\":\"f").append(i).append("\",\"isPro\":0,\"thumb\":\"\",\"preview\":\"img/")
                    .append(i % 2 == 1 ? "blue" : "green").append(".png\"}");
        }
        return json.append(']').toString();
    }

    /**
     * Opens the filter screen with openFrom set to openFilter and a 64-pixel solid photo.
     */
    private Activity filterFromEditor() throws Exception {
        SharedBitmaps.sharedBitmap = solid(PHOTO, 64);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseFilterActivity.class);
        intent.putExtra("openFrom", "openFilter");
        return Screens.start(intent, 500);
    }

    @Test
    public void twoFiltersInTurnAndAnOpacityAreSavedBackToTheEditor() throws Exception {
        items = list(3);
        Activity screen = filterFromEditor();
        RecyclerView filters = screen.findViewById(R.id.rvStyle);
        ImageView main = screen.findViewById(R.id.imgMain);
        SeekBar opacity = screen.findViewById(R.id.sbOpacity);

        // Item 1 of list(3) previews blue.png. The wait ends once the middle pixel no longer has
        // the photo's colour.
        click(filters, 1);
        await(() -> centre(main) != PHOTO);
        // The filter is laid over the photo at full strength (alpha blend, mix 1.0).
        assertColor(BLUE, centre(main));

        click(filters, 2);
        await(() -> centre(main) != BLUE);
        assertColor(GREEN, centre(main));

        // At 50 the shown colour is the halfway mix of photo and green: red (200 + 0) / 2 = 100,
        // green (40 + 200) / 2 = 120, blue (40 + 0) / 2 = 20.
        opacity.setProgress(50);
        assertColor(Color.rgb(100, 120, 20), centre(main));
        // The screen shows at the photo's centre the blend that Save writes, not the effect picture.
        Bitmap drawn = app.layout.LanguageUtils.captureView((android.view.View) main.getParent());
        assertColor(Color.rgb(100, 120, 20), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));

        // The save is checked three ways: RESULT_OK, the MESSAGE extra "done", and the shared
        // field now holding the blend. Any pixel will do, since the photo was solid.
        screen.findViewById(R.id.imageViewSave).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        assertColor(Color.rgb(100, 120, 20), SharedBitmaps.sharedBitmap.getPixel(10, 10));
    }

    @Test
    public void categoryTabsScrollTheListAndOpacityRunsFromPhotoToFilter() throws Exception {
        items = list(190);
        Activity screen = filterFromEditor();
        RecyclerView filters = screen.findViewById(R.id.rvStyle);
        // Waits for all 190 items to be listed, so the tab scrolling below has every position to
        // reach.
        await(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() == 190);

        // Tab 3 (B&W) starts at item 20, tab 12 (Portrait) at item 99.
        TabLayout tabs = screen.findViewById(R.id.tabTitle);
        tabs.getTabAt(3).select();
        Screens.idle(100);
        assertEquals(20, ((LinearLayoutManager) filters.getLayoutManager()).findFirstVisibleItemPosition());
        tabs.getTabAt(12).select();
        Screens.idle(100);
        assertEquals(99, ((LinearLayoutManager) filters.getLayoutManager()).findFirstVisibleItemPosition());

        // Returns to the first tab before clicking item 1, which list(190) makes blue.
        tabs.getTabAt(0).select();
        Screens.idle(100);
        ImageView main = screen.findViewById(R.id.imgMain);
        SeekBar opacity = screen.findViewById(R.id.sbOpacity);
        click(filters, 1);
        await(() -> centre(main) != PHOTO);
        // The two ends of the seek bar: 0 leaves the photo as it was, and 100 shows the filter
        // alone.
        opacity.setProgress(0);
        assertColor(PHOTO, centre(main));
        opacity.setProgress(100);
        assertColor(BLUE, centre(main));
    }

    @Test
    public void frameCategoryTabTappedWhenTheListFailedToLoadKeepsTheScreenOpen() throws Exception {
        // No content address is stored, so the frame list fetch fails and the list stays empty.
        PrefStore.putString(AppConfig.domainUrlKey, "");
        SharedBitmaps.sharedBitmap = solid(PHOTO, 64);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseFrameActivity.class);
        intent.putExtra("openFrom", "openFrame");
        Activity screen = Screens.start(intent, 500);
        // A null adapter confirms the list never filled before the tab is tapped.
        assertNull(((RecyclerView) screen.findViewById(R.id.rvStyle)).getAdapter());

        ((TabLayout) screen.findViewById(R.id.tabTitle)).getTabAt(3).select();
        Screens.idle(100);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aProFilterAsksANonPremiumUserForARewardAndLeavesThePhoto() throws Exception {
        // Marks item 1, the only blue item in list(3), as pro; replace changes every match, and
        // there is just this one.
        items = list(3).replace("\"isPro\":0,\"thumb\":\"\",\"preview\":\"img/blue", "\"isPro\":1,\"thumb\":\"\",\"preview\":\"img/blue");
        PrefStore.putBoolean(AppConfig.premiumUserKey, false);
        Activity screen = filterFromEditor();
        click(screen.findViewById(R.id.rvStyle), 1);
        // A fixed second of idle gives the screen time to react to the tap. The middle pixel must
        // still have the photo's colour afterwards.
        Screens.idle(1000);
        android.app.Dialog reward = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(reward != null && reward.isShowing());
        assertNotNull(reward.findViewById(R.id.btn_watch_reward));
        assertColor(PHOTO, centre(screen.findViewById(R.id.imgMain)));
    }

    @Test
    public void overlayFromHomeGivesScreenAndMultiplyResultsAndOpensTheEditor() throws Exception {
        items = list(2);
        SharedBitmaps.sharedBitmap = solid(PHOTO, 64);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseOverlayActivity.class);
        intent.putExtra("booleanServicfeStatus", true);
        intent.putExtra("openFrom", "openOverlay");
        Activity screen = Screens.start(intent, 500);
        RecyclerView overlays = screen.findViewById(R.id.rvBg);
        RecyclerView modes = screen.findViewById(R.id.rvTitle);
        ImageView overlay = screen.findViewById(R.id.effect_overlay_image);
        assertEquals(18, modes.getAdapter().getItemCount());

        // Mode 0 is picked before the overlay, so the first blend read is in that mode. The wait
        // ends once the overlay view holds a bitmap whose middle is not fully transparent.
        click(modes, 0);
        click(overlays, 1);
        await(() -> overlay.getDrawable() instanceof BitmapDrawable && Color.alpha(centre(overlay)) > 0);
        int screenBlend = centre(overlay);
        click(modes, 1);
        Screens.idle(100);
        int multiplyBlend = centre(overlay);

        assertNotEquals(screenBlend, multiplyBlend);
        // Screen only lightens and multiply only darkens the photo under the overlay.
        assertTrue(Color.red(screenBlend) >= Color.red(PHOTO) - 3 && Color.blue(screenBlend) > Color.blue(PHOTO));
        assertTrue(Color.red(multiplyBlend) < Color.red(screenBlend));

        // Save finishes this screen and starts the editor. Screens.next returns that started
        // intent, which carries MESSAGE "done", while the photo travels in the shared field.
        screen.findViewById(R.id.ivSave).performClick();
        await(screen::isFinishing);
        Intent editor = Screens.next(screen);
        assertEquals(RosePhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("done", editor.getStringExtra("MESSAGE"));
        assertNotNull(SharedBitmaps.sharedBitmap);
    }

    /** The exposure screen on a grey border around a red square: the segmenter's stand-in takes the square as the person. */
    private static Activity exposure() throws Exception {
        // A 64-pixel grey photo with a 32-pixel square from (16,16) to (48,48) in the photo
        // colour, centred so that middle-pixel reads fall inside the square.
        Bitmap photo = solid(Color.GRAY, 64);
        new android.graphics.Canvas(photo).drawRect(16, 16, 48, 48, new android.graphics.Paint() {{ setColor(PHOTO); }});
        SharedBitmaps.sharedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseExposureActivity.class);
        intent.putExtra("openFrom", "openExposure");
        return Screens.start(intent, 500);
    }

    @Test
    public void exposureItemZeroPicksAnOwnImageAndTheOthersAreBlendModes() throws Exception {
        items = list(10);
        Activity screen = exposure();
        RecyclerView styles = screen.findViewById(R.id.rvStyle);
        await(() -> screen.findViewById(R.id.pbLoading).getVisibility() == android.view.View.GONE
                && styles.getAdapter() != null && styles.getAdapter().getItemCount() == 10);

        click(styles, 0);
        // Item 0 starts an activity for a result, checked here by its action and request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);

        ImageView main = screen.findViewById(R.id.imgMain);
        click(styles, 2);
        Screens.idle(100);
        int screenBlend = centre(main);
        click(styles, 3);
        Screens.idle(100);
        int multiplyBlend = centre(main);
        assertNotEquals(screenBlend, multiplyBlend);
    }

    // The saved exposure is the blend the screen shows (imgMain over the sepia copy), not the copy beneath it.
    @Test
    public void exposureSavesTheBlendItShows() throws Exception {
        Activity screen = exposure();
        // The colour is read only after loading has ended, so shown is the finished blend rather
        // than an interim picture.
        await(() -> screen.findViewById(R.id.pbLoading).getVisibility() == android.view.View.GONE);
        int shown = centre(screen.findViewById(R.id.imgMain));
        screen.findViewById(R.id.imageViewSave).performClick();
        await(screen::isFinishing);
        Bitmap saved = SharedBitmaps.sharedBitmap;
        assertColor(shown, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
