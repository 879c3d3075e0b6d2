/*
 * Tests the trending-apps row and the more-apps button on home against ContentServer, which is
 * started once for the class. homeFromSplash and waitFor are also used by other test classes. The
 * first runs the splash so it stores the settings; the second pumps the main looper until a
 * network answer lands. failedOrEmptyAnswersLeaveTheRowEmpty swaps the API address for a private
 * loopback server. installStore gives the shadow package manager an activity for market: links, so
 * a tapped app resolves.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import contentserver.ContentServer;
import rose.photo.frame.flower.editor.activities.RoseWebViewActivity;

/** J08: the trending-apps row on home and the more-apps store page, with the settings the splash stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {
    @BeforeClass
    public static void server() throws Exception {
        ContentServer.start();
    }

    /** Runs the app from its launcher as on a later run: splash (which stores the settings), then home. */
    static Activity homeFromSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore.init(app);
        PrefStore.putBoolean(AppConfig.savedName, true);
        // The saved flag sends the splash to home instead of the language screen; the splash's
        // next intent then starts home.
        Activity splash = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 3500);
        return Screens.start(Screens.next(splash), 200);
    }

    /** Lets the main looper run until the condition holds, for answers that come from the network. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeps 20 ms of real time so network threads can finish, then runs 50 ms of the looper.
        // It stops after 10 seconds without throwing, so callers must assert the condition
        // themselves.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Screens.idle(50);
        }
    }

    @Test
    public void homeListsTheTrendingAppsOfTheServer() throws Exception {
        Activity home = homeFromSplash();
        RecyclerView row = home.findViewById(R.id.rcview_moreapp);
        waitFor(() -> row.getAdapter() != null);
        // ContentServer's list is expected to hold three apps.
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.pb_moreapp).getVisibility());

        // The row is measured 1080 px wide and at most 400 px tall, then laid out, so child views
        // exist for getChildAt.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        // Added before the click, so the market: intent has an activity to resolve to.
        installStore(home.getPackageManager());
        // The second app's link is expected to open its store page.
        row.getChildAt(1).performClick();
        Intent store = Screens.next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=rose.garden.photo.frames", store.getDataString());
    }

    @Test
    public void moreAppsOpensTheStorePageOfTheSettings() throws Exception {
        Activity home = homeFromSplash();
        home.findViewById(R.id.iv_more_apps).performClick();
        Intent next = Screens.next(home);
        assertEquals(RoseWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("URL");
        // store_id 22 and store_type 1 come from the settings the splash stored from the content
        // server.
        assertEquals("http://127.0.0.1:" + ContentServer.PORT + "/store?store_id=22&store_type=1", url);
        Activity page = Screens.start(next, 200);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** A store link tapped in the page whose intent has no "#" part is ignored; the page stays open. */
    @Test
    public void storeLinkWithoutAnIntentEndKeepsThePageOpen() throws Exception {
        Activity home = homeFromSplash();
        home.findViewById(R.id.iv_more_apps).performClick();
        Activity page = Screens.start(Screens.next(home), 200);
        WebView web = page.findViewById(R.id.webview);
        // A return of true tells the WebView the link was handled, so the WebView does not load
        // it; the page still must not finish.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://details?id=rose.garden.photo.frames"));
        assertFalse(page.isFinishing());
    }

    /**
     * An error status, no server at all, an empty body and an empty list each leave the row without apps and
     * stop the spinner.
     */
    @Test
    public void failedOrEmptyAnswersLeaveTheRowEmpty() throws Exception {
        // Port 0 takes any free port on the loopback address.
        HttpServer local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/empty/", exchange -> answer(exchange, 200, ""));
        local.createContext("/none/", exchange -> answer(exchange, 200, "[]"));
        local.createContext("/broken/", exchange -> answer(exchange, 500, "{\"message\":\"down\"}"));
        local.start();
        try {
            String base = "http://127.0.0.1:" + local.getAddress().getPort() + "/";
            Activity home = homeFromSplash();
            // Four failures in turn: a 500 with a JSON error, port 9 where nothing is expected to
            // listen, a 200 with no body, and a 200 with an empty list.
            for (String api : new String[]{base + "broken/", "http://127.0.0.1:9/", base + "empty/", base + "none/"}) {
                PrefStore.putString(AppConfig.moreAppApiKey, api);
                // Each case starts a new home, which reads the API address just stored.
                Activity again = Screens.start(new Intent(home, home.getClass()), 200);
                View spinner = again.findViewById(R.id.pb_moreapp);
                waitFor(() -> spinner.getVisibility() == View.GONE);
                assertEquals(api, View.GONE, spinner.getVisibility());
                RecyclerView row = again.findViewById(R.id.rcview_moreapp);
                // Either no adapter or an empty one counts as an empty row; the address is the
                // failure message.
                assertTrue(api, row.getAdapter() == null || row.getAdapter().getItemCount() == 0);
            }
        } finally {
            // Stopped in finally so the port is freed even when an assert fails.
            local.stop(0);
        }
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // HttpServer reads -1 as no body and 0 as a chunked body of any length, so an empty answer
        // sends -1.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A store app on the device that opens market: links. */
    private static void installStore(android.content.pm.PackageManager packageManager) throws Exception {
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // The shadow only attaches a filter to an activity it already knows, so the activity is
        // added first.
        shadowOf(packageManager).addActivityIfNotPresent(store);
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }
}
