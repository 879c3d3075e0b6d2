/*
 * Checks the splash screen's update prompt, which compares a version stored as JSON under the
 * update-data preference with the app's own version. Each test starts the launcher activity. For
 * the prompt cases, it then stores the JSON and calls the checker directly on that splash. The
 * dialog's message comes from the JSON, and its update button starts a view intent built from the
 * redirect link.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.UpdateChecker;

/** J03: the splash prompts for an update when the settings name a newer version than the app's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePromptTest {
    /**
     * The splash is reached through the package's launch intent, as a launcher would start it;
     * millis sets how long its main looper runs.
     */
    private static Activity splash(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), millis);
    }

    /** The shipped settings name the app's own version: no prompt, and the splash goes on. */
    @Test
    public void currentVersionGoesOnWithoutAPrompt() throws Exception {
        // Three and a half seconds let the splash get as far as starting its next screen.
        Activity splash = splash(3500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertNotNull(Screens.next(splash));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndHoldsTheSplash() throws Exception {
        // Only 200 ms, so the checker runs on a splash that is still showing.
        Activity splash = splash(200);
        String link = "http://127.0.0.1:8765/store?store_id=22&store_type=1";
        PrefStore.putString(AppConfig.updateAppDataKey,
                "{\"version\":29,\"update_message\":\"Version 29 is out\",\"redirect_link\":\"" + link + "\"}");
        new UpdateChecker().checkForUpdate(splash);
        // Five seconds pass and still no next screen starts, because the open dialog holds the
        // splash.
        Screens.idle(5000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 29 is out", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
        assertNull(Screens.next(splash));

        // The update button dismisses the dialog and opens the redirect link exactly as given.
        dialog.findViewById(R.id.btnUpdate).performClick();
        Intent open = Screens.next(splash);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());
        assertTrue(!dialog.isShowing());
    }

    /** A redirect link equal to the package name opens the app's own store page. */
    @Test
    public void updateOfThisPackageOpensItsStorePage() throws Exception {
        Activity splash = splash(200);
        // When the redirect link is only the package name, the expected intent data is the https
        // details page for that package.
        String page = "https://play.google.com/store/apps/details?id=" + splash.getPackageName();
        // Registered before the check, so the https view intent has an activity to resolve to.
        installStore(splash.getPackageManager());
        PrefStore.putString(AppConfig.updateAppDataKey,
                "{\"version\":30,\"update_message\":\"Update\",\"redirect_link\":\"" + splash.getPackageName() + "\"}");
        new UpdateChecker().checkForUpdate(splash);
        Screens.idle(200);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertEquals(page, Screens.next(splash).getDataString());
    }

    /** A store app on the device that opens https: links. */
    private static void installStore(android.content.pm.PackageManager packageManager) throws Exception {
        // A made-up component with a default-category view filter for the https scheme; it is
        // added only if not already present.
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(packageManager).addActivityIfNotPresent(store);
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }
}
