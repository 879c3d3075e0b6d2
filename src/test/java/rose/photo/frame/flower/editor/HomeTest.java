/*
 * Opens MainActivity, the home screen, with the chosen permissions granted. It checks where the
 * tiles lead, how saved creations are listed, what can be scrolled to while the native ad is
 * present, and when the app-open ad appears. A screen started from home is followed through
 * Screens.next, and long idles let delayed work run before the check. The last test builds the
 * launch path by hand: the manifest's providers, the splash, then home, followed by two trips to
 * the background and back.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseInAppPurchaseActivity;
import rose.photo.frame.flower.editor.activities.RoseSettingsActivity;
import rose.photo.frame.flower.editor.activities.RoseSplashActivity;
import rose.photo.frame.flower.editor.frame.MenuActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Grants photo, notification, storage and camera permissions before the home starts, then
     * gives Screens.start 1000 to settle.
     */
    private Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Screens.start(new Intent(app, MainActivity.class), 1000);
    }

    @Test
    public void framesTileOpensTheFrameCategories() throws Exception {
        Activity home = home();
        home.findViewById(R.id.relativeFrameClick).performClick();
        // The long idle lets any delayed step after the tap run before the started intent is read.
        Screens.idle(10000);
        Intent next = Screens.next(home);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    // On Android 13+, photos allowed but notifications refused: the tile still opens its screen.
    @Test
    public void photosAllowedWithoutNotificationsStillOpenTheFramesTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity home = Screens.start(new Intent(app, MainActivity.class), 1000);
        home.findViewById(R.id.relativeFrameClick).performClick();
        // The permission prompt asks for notifications only, and the user refuses.
        Activity prompt = Screens.start(Screens.next(home), 100);
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        Screens.next(prompt); // the system's permission dialog
        // The denial is delivered straight to the prompt activity, with the request code and
        // permissions it asked for, as the system would after the user refused.
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle(10000);
        // Screens.next is read twice: first it gives the frames screen, then null, which shows
        // that no other screen was started after the denial.
        assertEquals(new ComponentName(app, MenuActivity.class), Screens.next(home).getComponent());
        assertNull("no settings screen", Screens.next(home));
    }

    @Test
    public void settingsIconOpensSettings() throws Exception {
        Activity home = home();
        home.findViewById(R.id.imageViewSettings).performClick();
        assertEquals(RoseSettingsActivity.class.getName(), Screens.next(home).getComponent().getClassName());
    }

    @Test
    public void recentCreationsListTheImagesNewestFirst() throws Exception {
        // Writes into the DCIM folder, with setLastModified setting the order. notes.txt gets the
        // latest time, so the count of 3 shows that a non-image file is left out even when it is
        // newest.
        File dir = new File(AppConfig.dcimPhotoFrameDir);
        dir.mkdirs();
        String[] names = {"old.png", "newest.jpg", "middle.jpeg", "notes.txt"};
        long[] times = {1_000_000L, 3_000_000L, 2_000_000L, 4_000_000L};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
            f.setLastModified(times[i]);
        }
        MainActivity home = (MainActivity) home();
        // The expected order by time is newest.jpg (3,000,000), then middle.jpeg (2,000,000), then
        // old.png (1,000,000), so the .jpg, .jpeg and .png endings are all kept.
        ArrayList<File> files = home.loadMyCreationFiles();
        assertEquals(3, files.size());
        assertEquals("newest.jpg", files.get(0).getName());
        assertEquals("middle.jpeg", files.get(1).getName());
        assertEquals("old.png", files.get(2).getName());
        RecyclerView strip = home.findViewById(R.id.rvMyCreations);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertTrue(strip.isShown());
        // Empties the folder so later tests start with no creations, then resumes the home by
        // hand; after that resume, the strip must be hidden.
        for (File f : dir.listFiles()) f.delete();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertFalse("the strip hides with its creations", strip.isShown());
    }

    // With the native ad shown, the home scrolls to each tile, row and the premium badge.
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void withTheNativeAdEveryTileIsReachableAndPremiumOpens() throws Exception {
        Network.online(true);
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseSplashActivity.class), 1000); // stores the ad settings
        Activity home = home();
        Screens.assertOnScreen(home, R.id.iv_more_apps, R.id.imageViewSettings, R.id.ivFolder, R.id.relativeFrameClick,
                R.id.linearEditorClick, R.id.linearCollageClick, R.id.relScrapBookClick, R.id.relFilterClick, R.id.relOverlayClick,
                R.id.relBackDropClick, R.id.relCutoutClick, R.id.imgCameraClick, R.id.linearQuoteClick, R.id.linearAllVideoClick,
                R.id.relativeVideoEditorClick, R.id.lottie_inApp, R.id.rvSlider, R.id.rcview_moreapp);
        home.findViewById(R.id.lottie_inApp).performClick();
        assertEquals(RoseInAppPurchaseActivity.class.getName(), Screens.next(home).getComponent().getClassName());
    }

    // From the launcher to home; the first time the app comes back the app-open ad loads, the second time it shows.
    @Test
    public void appOpenAdShowsWhenTheAppComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As Android does when the process starts, the providers the manifest declares are created.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        PrefStore.init(app);
        PrefStore.putBoolean(AppConfig.savedName, true);
        // savedName is stored before the splash starts, and the splash gets the package's launch
        // intent, as it would from the launcher.
        ActivityController<RoseSplashActivity> splash = Robolectric.buildActivity(RoseSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The idle lets the splash start the home; Screens.next then hands that intent to the
        // home's controller.
        Screens.idle(3500);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Screens.next(splash.get()));
        // Pausing the splash before home is set up, and stopping it afterwards, follows the order
        // Android uses when one activity replaces another.
        splash.pause();
        home.setup();
        splash.stop().destroy();
        for (int i = 0; i < 2; i++) {
            home.pause().stop();
            Screens.idle(1000);
            home.restart().resume();
            Screens.idle(1000);
        }
        // The ad's cover over home.
        assertSame(home.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // The app leaves the foreground, so the next test's app does not start in it.
        home.pause().stop().destroy();
        Screens.idle(1000);
    }
}
