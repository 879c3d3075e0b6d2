package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.activities.RoseFilterActivity;
import contentserver.ContentServer;
import rose.photo.frame.flower.editor.activities.RoseQuoteActivity;
import rose.photo.frame.flower.editor.frame.MenuActivity;
import rose.photo.frame.flower.editor.video.activities.VideoEditorActivity;
import rose.photo.frame.flower.editor.video.helper.MyConstants;

/** The content screens fill their lists from the server the settings name, through the app's API clients. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentApiTest {
    @BeforeClass
    public static void server() throws Exception {
        ContentServer.start();
    }

    /** A device on a validated network, which the video screen asks for before it calls the server. */
    private static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static RecyclerView list(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        MoreAppsTest.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** frame.ApiClient: api/frame for this package gives the two frame categories. */
    @Test
    public void framesScreenListsTheCategories() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        Activity frames = Screens.start(new Intent(home, MenuActivity.class), 200);
        assertEquals(2, list(frames, R.id.recycler_view).getAdapter().getItemCount());
    }

    /** api.ApiClient, ApiService and ApiCallHelper: the filter screen lists the "Filters" folder of this package. */
    @Test
    public void filterScreenListsTheFiltersOfTheServer() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        SharedBitmaps.sharedBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(home, RoseFilterActivity.class);
        intent.putExtra(AppConstants.openFromKey, AppConstants.openFilterKey);
        intent.putExtra("booleanServicfeStatus", true);
        Activity filters = Screens.start(intent, 200);
        assertEquals(3, list(filters, R.id.rvStyle).getAdapter().getItemCount());
    }

    /** With a wrong api key the effect request gets an error answer, and the filter list stays empty. */
    @Test
    public void wrongApiKeyLeavesTheFilterListEmpty() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        PrefStore.putString(AppConfig.apiKey, "not-the-key");
        SharedBitmaps.sharedBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(home, RoseFilterActivity.class);
        intent.putExtra(AppConstants.openFromKey, AppConstants.openFilterKey);
        Activity filters = Screens.start(intent, 200);
        RecyclerView list = filters.findViewById(R.id.rvStyle);
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Screens.idle(50);
        }
        assertNull(list.getAdapter());
    }

    /** The quotes RetrofitApiInterface: the three greeting cards of this package. */
    @Test
    public void quotesScreenListsTheCards() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        Activity quotes = Screens.start(new Intent(home, RoseQuoteActivity.class), 200);
        RecyclerView cards = list(quotes, R.id.greetingsRecycler);
        int shown = 0;
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cards.getAdapter().getItemViewType(i) == 1) {
                shown++;
            }
        }
        assertEquals(3, shown);
    }

    /** The video APIClient: trending videos in any language, and the "Love" videos in the asked language. */
    @Test
    public void videoScreenListsTrendingAndLoveVideos() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        online();
        Activity videos = Screens.start(new Intent(home, VideoEditorActivity.class), 200);
        assertEquals(4, list(videos, R.id.rcViewTrending).getAdapter().getItemCount());
        assertEquals(3, list(videos, R.id.rcViewCategoryVideo).getAdapter().getItemCount());
    }

    /** A wrong api key gets an error answer, which leaves the lists empty and stops the loaders. */
    @Test
    public void wrongVideoApiKeyLeavesTheListsEmpty() throws Exception {
        Activity home = MoreAppsTest.homeFromSplash();
        PrefStore.putString(MyConstants.KEY_API_VIDEO, "not-the-key");
        online();
        Activity videos = Screens.start(new Intent(home, VideoEditorActivity.class), 200);
        View trending = videos.findViewById(R.id.loaderViewTrending), latest = videos.findViewById(R.id.loaderViewLatest);
        MoreAppsTest.waitFor(() -> trending.getVisibility() == View.GONE && latest.getVisibility() == View.GONE);
        assertEquals(View.GONE, trending.getVisibility());
        assertEquals(View.GONE, latest.getVisibility());
        assertNull(((RecyclerView) videos.findViewById(R.id.rcViewTrending)).getAdapter());
        assertNull(((RecyclerView) videos.findViewById(R.id.rcViewCategoryVideo)).getAdapter());
    }
}
