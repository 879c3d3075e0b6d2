/*
 * Tests the downloader screen end to end against the local ContentServer. The tests reach it from
 * home, paste links, wait for saved files and compare their bytes with what the server holds. They
 * also sign in through the login activity's web view and feed the page pollers their script
 * answers. The last tests call iUtils and the companion's URL builders directly.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefStore;
import contentserver.ContentServer;
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity;
import rose.photo.frame.flower.editor.downloader.activities.VideoDownloaderActivity;
import rose.photo.frame.flower.editor.downloader.instawithlogin.ModelInstagramPref;
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain;
import rose.photo.frame.flower.editor.downloader.utils.SharedPrefsForInstagram;
import rose.photo.frame.flower.editor.downloader.utils.iUtils;
import unnamed.DownloadMainFragment;
import unnamed.LinkPollingRunnable;
import unnamed.PollRunnable;

/** The downloader (J61–J63): a pasted Instagram link's media is saved, through the Instagram stand-in of ContentServer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloaderTest {
    private static final File MEDIA = new File("stubs/contentserver/data/instagram/media");

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; every download test fetches through it.
        ContentServer.start();
    }

    /** Home (settings loaded by the splash) → the downloader tile → the downloader screen. */
    private static Activity downloader() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        // Granted before the tap; the next started activity is then asserted to be the downloader
        // screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.linearAllVideoClick).performClick();
        // Runs the main looper long enough for the tap's work to start the next activity.
        Screens.idle(10000);
        Intent next = Screens.next(home);
        assertEquals(VideoDownloaderActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(next, 200);
    }

    private static void paste(Activity screen, String text) {
        // Cleared first, so a toast checked afterwards can only come from this paste.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.etURL)).setText(text);
        screen.findViewById(R.id.btnDownload).performClick();
    }

    /** Waits for the file the downloader saves and checks it holds the stand-in's media file. */
    private static void assertSaved(String name, String served) throws Exception {
        // The saved name is the downloader's, not the server's: a served .jpg is saved under
        // another name and a .png extension, as the private-post tests show.
        File saved = new File(DownloadFileMain.folder(), name);
        // Polls until the file exists, then compares every byte with the served file.
        MoreAppsTest.waitFor(saved::isFile);
        assertArrayEquals(Files.readAllBytes(new File(MEDIA, served).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloaderTileOpensTheLinkScreen() throws Exception {
        Activity screen = downloader();
        assertTrue(((VideoDownloaderActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof DownloadMainFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etURL).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void pastedReelLinkSavesItsVideo() throws Exception {
        Activity screen = downloader();
        // The link is wrapped in other words and carries a query string, so it has to be picked
        // out of the text first.
        paste(screen, "Look at this https://www.instagram.com/reel/CxRoseReel2/?igsh=MWQ1 !");
        assertSaved("rose_reel.mp4", "rose_reel.mp4");
        // Once the file is saved, the progress bar must be hidden and the download button enabled
        // again for the next link.
        MoreAppsTest.waitFor(() -> screen.findViewById(R.id.pbFetchingVideo).getVisibility() == View.GONE);
        assertTrue(screen.findViewById(R.id.btnDownload).isEnabled());
    }

    /** An empty field and a link that is not Instagram's are refused with the error toast; nothing is fetched. */
    @Test
    public void emptyFieldOrOtherLinkIsRefused() throws Exception {
        Activity screen = downloader();
        // Both inputs run on the same screen; paste resets the toasts each round, so each check
        // sees only its own toast.
        for (String text : new String[]{"", "https://example.org/p/CxRoseReel2/"}) {
            paste(screen, text);
            Screens.idle(100);
            assertEquals(screen.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(R.id.pbFetchingVideo).getVisibility());
        }
    }

    /**
     * A private post can't be had without a login; ticking "download private media" opens Instagram's login, and
     * once signed in the pasted post is fetched again with the session and saved.
     */
    @Test
    public void privatePostIsSavedAfterTheLogin() throws Exception {
        Activity screen = downloader();
        // With no stored login this private post fails with the error toast.
        paste(screen, "https://www.instagram.com/p/CxPrivRose4/");
        MoreAppsTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.chkdownload_private_media).performClick();
        // The checkbox starts the login for a result; the same intent is handed back later through
        // receiveResult.
        Intent loginIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(InstagramLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(InstagramLoginActivity.class, loginIntent).setup().get();
        WebView web = login.findViewById(R.id.webView);
        String loginPage = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + ContentServer.PORT + "/social/instagram/accounts/login/", loginPage);

        // What the web view does when the user signs in on the page: the form's answer sets the session cookies.
        HttpURLConnection form = (HttpURLConnection) new URL(loginPage).openConnection();
        // Redirects are not followed, so the 302 and its Set-Cookie headers can be read directly.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write("username=rose.garden&password=roses-in-june".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        // Header names are compared ignoring case; each cookie is stored for the login page's URL,
        // as the web view would store it.
        form.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                values.forEach(cookie -> CookieManager.getInstance().setCookie(loginPage, cookie));
            }
        });
        // The Location header is resolved against the login page, so a relative redirect becomes a
        // full URL; reporting that page as finished is what completes the login.
        shadowOf(web).getWebViewClient().onPageFinished(web, new URL(new URL(loginPage), form.getHeaderField("Location")).toString());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login stored user id 5817204 in the downloader's Instagram preferences.
        assertEquals("5817204", new SharedPrefsForInstagram(screen).getPreference().PREFERENCE_USERID);

        // Delivering the result makes the downloader fetch the post again, now with the session,
        // and save it under a name prefixed with the user name that signed in.
        shadowOf(screen).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertSaved("rose.garden_private_rose.png", "private_rose.jpg");
    }

    /** A stored login the site no longer accepts gets an error answer, and the downloader asks to log in again. */
    @Test
    public void refusedLoginAsksToLogInAgain() throws Exception {
        Activity screen = downloader();
        new SharedPrefsForInstagram(screen).setPreference(new ModelInstagramPref("5817204", "expired", "ds_user_id=5817204; sessionid=expired"));
        paste(screen, "https://www.instagram.com/p/CxPrivRose4/");
        // Waits for the AlertDialog asking to log in again; the progress bar must already be
        // hidden by then.
        MoreAppsTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.pbFetchingVideo).getVisibility());
        // Its positive button starts the login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(InstagramLoginActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }

    /** A stored login whose session field went stale: the fetch with the stored cookies is the one whose post is saved. */
    @Test
    public void storedCookiesFetchThePostWhenTheSessionFieldIsStale() throws Exception {
        Activity screen = downloader();
        new SharedPrefsForInstagram(screen).setPreference(new ModelInstagramPref("5817204", "expired", "ds_user_id=5817204; sessionid=5817204%3AqR7xLm2%3A21"));
        paste(screen, "https://www.instagram.com/p/CxPrivRose4/");
        assertSaved("rose.garden_private_rose.png", "private_rose.jpg");
    }

    /** The page script's answer comes JSON-encoded (quoted, '&' as \u0026); both page pollers decode it and save the linked file. */
    @Test
    public void pagePollersDecodeTheScriptAnswer() throws Exception {
        Activity screen = downloader();
        DownloadMainFragment fragment = (DownloadMainFragment) ((VideoDownloaderActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        String social = "http://127.0.0.1:" + ContentServer.PORT + "/social/";
        Handler handler = new Handler(Looper.getMainLooper());
        // Kotlin's Ref wrappers, the form in which the runnables take their shared lists and flag;
        // the photo and video lists start empty.
        Ref.ObjectRef<ArrayList<String>> photos = new Ref.ObjectRef<>(), videos = new Ref.ObjectRef<>();
        photos.element = new ArrayList<>();
        videos.element = new ArrayList<>();
        // Each runnable is run once by hand; it has the fragment's web view evaluate a script, and
        // answer supplies that script's result.
        new LinkPollingRunnable(fragment, handler, photos, videos, new boolean[1]).run();
        answer(fragment, social + "dl.downloadgram/rose_morning.jpg?dl=1&n=2");
        new PollRunnable(fragment, handler, new ArrayList<>(), new ArrayList<>(), new Ref.BooleanRef()).run();
        // This answer holds two entries joined by "@_@"; only the media link after about:blank is
        // expected to be saved.
        answer(fragment, "about:blank@_@" + social + "instagram/media/private_rose.jpg?x=1&y=2");
        for (String name : new String[]{"rose_morning", "private_rose"}) {
            File[] saved = new File[1];
            // Waits until exactly one file ends in "_" plus the name and is not empty; the array
            // lets the lambda hand that file out.
            MoreAppsTest.waitFor(() -> {
                File[] files = DownloadFileMain.folder().listFiles((dir, file) -> file.endsWith("_" + name + ".png"));
                return files != null && files.length == 1 && (saved[0] = files[0]).length() > 0;
            });
            assertArrayEquals(Files.readAllBytes(new File(MEDIA, name + ".jpg").toPath()), Files.readAllBytes(saved[0].toPath()));
        }
    }

    private static void answer(DownloadMainFragment fragment, String links) {
        // Lets the main looper run the runnable's script call, so the web view holds a callback to
        // answer.
        Screens.idle(100);
        shadowOf(fragment.getWebViewInsta()).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(links));
    }

    @Test
    public void linksAreTakenFromTheTextAndRequestedAtTheConfiguredAddress() throws Exception {
        // Loads the settings, so the Instagram address configured under instagramUrlKey is set.
        MoreAppsTest.homeFromSplash();
        List<String> links = iUtils.extractUrls("Watch https://www.instagram.com/reel/CxRoseReel2/?igsh=MWQ1 and https://example.org/a");
        // Both links come out in order, each with its query kept.
        assertEquals(Arrays.asList("https://www.instagram.com/reel/CxRoseReel2/?igsh=MWQ1", "https://example.org/a"), links);
        // postUrl drops the query; jsonUrl puts the post path after the configured address and
        // adds its own query.
        assertEquals("https://www.instagram.com/reel/CxRoseReel2/", DownloadMainFragment.Companion.postUrl(links.get(0)));
        assertEquals(PrefStore.getString(iUtils.instagramUrlKey, "") + "reel/CxRoseReel2/?__a=1&__d=dis",
                DownloadMainFragment.Companion.jsonUrl(links.get(0)));
        // A link that is not Instagram's is requested as given.
        assertEquals("https://example.org/a", iUtils.requestUrl(links.get(1)));
    }

    /** Saved names come from the link's last segment without its extension; a link without one gets a timed name. */
    @Test
    public void fileNamesComeFromTheLinks() {
        // The query and the extension are dropped.
        assertEquals("1234_n", iUtils.getVideoFilenameFromURL("https://cdn.example/v/t50/1234_n.mp4?efg=1"));
        assertEquals("rose_morning", iUtils.getImageFilenameFromURL("http://host/social/instagram/media/rose_morning.jpg"));
        // A link with no last segment gets "image_" followed by digits.
        assertTrue(iUtils.getImageFilenameFromURL("https://cdn.example/").matches("image_\\d+"));
    }

    @Test
    public void duplicateLinksAreDroppedKeepingTheOrder() {
        ArrayList<String> links = new ArrayList<>(Arrays.asList("b", "a", "b", "c", "a"));
        // First occurrences keep their places; later duplicates are dropped.
        assertEquals(Arrays.asList("b", "a", "c"), iUtils.removeDuplicates(links));
    }
}
