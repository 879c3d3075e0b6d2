/*
 * Tests the quotes grid and a single quote screen. It runs against ContentServer for the default
 * content, and against a private loopback server whose /five/ and /none/ prefixes answer the
 * greetings request with five quotes or an empty list. quotesFrom points domainUrlKey at one of
 * those prefixes after the splash has stored its settings. grid waits for the adapter and lays the
 * list out, and types reads the view type at each position, so ad slots (type 0) and quotes (type
 * 1) can be compared as arrays. Saved files are found by comparing the save folder's listing
 * before and after the click.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.layout.AppConstants;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import contentserver.ContentServer;
import rose.photo.frame.flower.editor.activities.RoseDownloadQuotesActivity;
import rose.photo.frame.flower.editor.activities.RoseQuoteActivity;

/** J53 and J54: the quotes grid from the content server, and one quote saved to the app's folder or shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesTest {
    /**
     * One server for the whole class, started in servers and stopped in stop.
     */
    private static HttpServer local;

    @BeforeClass
    public static void servers() throws Exception {
        ContentServer.start();
        // Other answers of the greetings request: five quotes, and none.
        local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StringBuilder five = new StringBuilder("{\"code\":200,\"message\":\"success\",\"data\":[");
        for (int i = 1; i <= 5; i++) {
            // Builds five entries joined by commas, for example
            // {"id":1,"gallery_image_link":"quotes/1.png"},{"id":2,"gallery_image_link":"quotes/2.png"}
            // and so on up to 5.
            five.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"gallery_image_link\":\"quotes/").append(i).append(".png\"}");
        }
        // A base URL ending in /five/ is expected to reach this context for api/greetings.
        answer("/five/api/greetings", five.append("]}").toString());
        answer("/none/api/greetings", "{\"code\":200,\"message\":\"success\",\"data\":[]}");
        local.start();
    }

    @AfterClass
    public static void stop() {
        local.stop(0);
    }

    private static void answer(String path, String body) {
        local.createContext(path, exchange -> {
            // Every request to the context gets the same JSON body with status 200; the length
            // sent is the count of UTF-8 bytes, not of characters.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Home after the splash stored the settings, with the storage permissions granted. */
    private static Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before home starts, so the screens find these permissions already granted when
        // they check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return MoreAppsTest.homeFromSplash();
    }

    /** The next activity the screen starts, once its interstitial or permission step is through. */
    private static Intent started(Activity from) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found; waitFor gives up after 10
        // seconds, and the assert then fails.
        Intent[] next = {null};
        MoreAppsTest.waitFor(() -> (next[0] = Screens.next(from)) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** The quotes screen's grid, laid out once its adapter is set. */
    private static RecyclerView grid(Activity quotes) throws InterruptedException {
        RecyclerView grid = quotes.findViewById(R.id.greetingsRecycler);
        MoreAppsTest.waitFor(() -> grid.getAdapter() != null);
        // The second pass lays out the list as a slot that can't show an ad has rebuilt it.
        for (int pass = 0; pass < 2; pass++) {
            Screens.idle(100);
            // The grid is measured at exactly 720 by 2400 px and laid out, so its children exist
            // for getChildAt.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 2400);
        }
        return grid;
    }

    private static int[] types(RecyclerView grid) {
        // One entry per adapter position, for example {0, 1, 1, 1} for an ad slot followed by
        // three quotes.
        int[] types = new int[grid.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = grid.getAdapter().getItemViewType(i);
        }
        return types;
    }

    private static Activity quotesFrom(String base) throws Exception {
        Activity home = home();
        // Set after home(), whose splash stores the settings, so this base URL is the one the
        // quotes screen reads.
        PrefStore.putString(AppConfig.domainUrlKey, base);
        return Screens.start(new Intent(home, RoseQuoteActivity.class), 200);
    }

    private static void online() {
        // Same shape as Network.online(true): the active network gets capabilities that hold
        // NET_CAPABILITY_VALIDATED.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static Bitmap served(String link) {
        // The file ContentServer serves for the link, read relative to the working directory;
        // decodeFile returns null when the file is missing.
        return BitmapFactory.decodeFile(new File("stubs/contentserver/data/files/" + link).getPath());
    }

    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        // Both bitmaps are read row by row into int arrays, with the width as stride, and compared
        // as whole arrays once the sizes match.
        int[] want = new int[expected.getWidth() * expected.getHeight()], got = new int[want.length];
        expected.getPixels(want, 0, expected.getWidth(), 0, 0, expected.getWidth(), expected.getHeight());
        actual.getPixels(got, 0, actual.getWidth(), 0, 0, actual.getWidth(), actual.getHeight());
        assertArrayEquals(want, got);
    }

    /** J53: the home Quotes tile opens the grid of the server's quote cards, two a row, each showing its image. */
    @Test
    public void homeQuotesTileShowsTheServersQuotes() throws Exception {
        Activity home = home();
        home.findViewById(R.id.linearQuoteClick).performClick();
        Intent open = started(home);
        assertEquals(RoseQuoteActivity.class.getName(), open.getComponent().getClassName());
        RecyclerView grid = grid(Screens.start(open, 200));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first card counts as loaded when its image is set and its spinner is gone; the
        // asserts repeat the check so that a timeout fails.
        MoreAppsTest.waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.ivGreetings)).getDrawable() != null
                && grid.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.ivGreetings)).getDrawable());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.progressBar).getVisibility());
        // The quotes screen's "No data" label stays hidden when quotes arrive.
        assertEquals(View.GONE, ((Activity) grid.getContext()).findViewById(R.id.tvNoData).getVisibility());
    }

    /**
     * J54: a tap on a quote opens it; save writes the quote's image into the app's save folder and says so,
     * share offers the image to other apps with the store link.
     */
    @Test
    public void openedQuoteSavesAndSharesItsImage() throws Exception {
        // The grid comes from the settings the splash stored, so it holds ContentServer's quotes.
        Activity quotes = Screens.start(new Intent(home(), RoseQuoteActivity.class), 200);
        RecyclerView grid = grid(quotes);
        // Child 1, the second card, is expected to carry the link quotes/2.png.
        grid.getChildAt(1).performClick();
        Intent open = started(quotes);
        assertEquals(RoseDownloadQuotesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("quotes/2.png", open.getStringExtra("URL"));

        Activity quote = Screens.start(open, 200);
        ImageView image = quote.findViewById(R.id.iv_image);
        MoreAppsTest.waitFor(() -> image.getDrawable() != null);
        // The image the server sends, decoded straight from its file for comparison.
        Bitmap expected = served("quotes/2.png");

        File folder = new File(AppConstants.saveFolder);
        // list() returns null when the folder doesn't exist yet, so an empty list is used instead;
        // any file missing from this list afterwards is what the click saved.
        List<String> before = folder.list() == null ? new ArrayList<>() : Arrays.asList(folder.list());
        quote.findViewById(R.id.ivDownloadImg).performClick();
        List<File> saved = new ArrayList<>();
        for (File f : folder.listFiles()) {
            if (!before.contains(f.getName())) {
                saved.add(f);
            }
        }
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getName().matches("Picture\\d+\\.png"));
        // PNG is lossless, so the saved file must match the served image pixel for pixel.
        assertSamePixels(expected, BitmapFactory.decodeFile(saved.get(0).getPath()));
        assertEquals(quote.getString(R.string.save_toast), ShadowToast.getTextOfLatestToast());
        // Deleted so the folder holds only what it had before the test.
        saved.get(0).delete();

        quote.findViewById(R.id.shareImage).performClick();
        Intent chooser = Screens.next(quote);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The text carries the store link built from the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + quote.getPackageName()));
        // The stream is the gallery entry the click made (a JPEG of the quote).
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // Content URIs in the gallery's images collection start with the collection's base URI and
        // a slash.
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        Bitmap shared;
        try (InputStream in = quote.getContentResolver().openInputStream(stream)) {
            shared = BitmapFactory.decodeStream(in);
        }
        // JPEG is lossy, so only the width and height are compared, not the pixels.
        assertEquals(expected.getWidth(), shared.getWidth());
        assertEquals(expected.getHeight(), shared.getHeight());
    }

    /** Share on a quote whose image could not be fetched (the server has no such file) keeps the screen open. */
    @Test
    public void shareBeforeTheQuoteImageLoadsKeepsTheScreenOpen() throws Exception {
        Activity home = home();
        Activity quote = Screens.start(new Intent(home, RoseDownloadQuotesActivity.class).putExtra("URL", "quotes/missing.png"), 500);
        // Checked first, so the share below runs with no image set.
        assertNull(((ImageView) quote.findViewById(R.id.iv_image)).getDrawable());
        quote.findViewById(R.id.shareImage).performClick();
        assertFalse(quote.isFinishing());
    }

    /** Online, a native-ad slot goes before the first quote and then before every third, and holds the ad. */
    @Test
    public void adSlotsGoBeforeEveryThirdQuote() throws Exception {
        // A validated network, which the ad slots need.
        online();
        Activity quotes = quotesFrom("http://127.0.0.1:" + local.getAddress().getPort() + "/five/");
        RecyclerView grid = grid(quotes);
        // Five quotes, with type 0 for an ad slot and 1 for a quote: a slot, three quotes, a slot,
        // two quotes, seven positions in all.
        assertArrayEquals(new int[]{0, 1, 1, 1, 0, 1, 1}, types(grid));
        ViewGroup slot = grid.getChildAt(0).findViewById(R.id.linear_ad);
        // The first slot holds exactly one child, the ad view.
        assertEquals(1, slot.getChildCount());
    }

    /** When a slot can't show an ad (here: no network), the grid is rebuilt from the quotes alone, in order. */
    @Test
    public void withoutAnAdTheGridHoldsOnlyTheQuotes() throws Exception {
        Activity quotes = quotesFrom("http://127.0.0.1:" + local.getAddress().getPort() + "/five/");
        RecyclerView grid = grid(quotes);
        // Without a network the slots are dropped and the five quotes remain, all of type 1.
        assertArrayEquals(new int[]{1, 1, 1, 1, 1}, types(grid));
        grid.getChildAt(4).performClick();
        // The fifth child opens the fifth quote, so the rebuild kept the quotes in order.
        assertEquals("quotes/5.png", started(quotes).getStringExtra("URL"));
    }

    /** An answer without quotes shows "No data" and no grid. */
    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        Activity quotes = quotesFrom("http://127.0.0.1:" + local.getAddress().getPort() + "/none/");
        TextView noData = quotes.findViewById(R.id.tvNoData);
        View loader = quotes.findViewById(R.id.loaderForGreetings);
        // The loader hiding marks the answer as handled; the grid then gets no adapter at all.
        MoreAppsTest.waitFor(() -> loader.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No data", noData.getText().toString());
        assertNull(((RecyclerView) quotes.findViewById(R.id.greetingsRecycler)).getAdapter());
    }
}
