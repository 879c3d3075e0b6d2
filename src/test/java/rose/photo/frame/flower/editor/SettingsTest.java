/*
 * Drives the settings screen through its rows. The dark mode switch stores the choice and restarts
 * through the splash into a dark-themed home screen. The privacy, share and language rows are each
 * checked by the intent they start. The policy links are checked with no address stored and with
 * no network. Screens.next takes the activities started from a screen one at a time, in start
 * order, so each click is followed by its own read before the next click.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseLanguageActivity;
import rose.photo.frame.flower.editor.activities.RoseSettingsActivity;
import rose.photo.frame.flower.editor.activities.RoseSplashActivity;
import rose.photo.frame.flower.editor.activities.RoseWebViewActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Half a second of looper time lets the screen finish its startup work before any row is
     * clicked.
     */
    private Activity settings() throws Exception {
        PrefStore.putInt("rate", 1); // the rating prompt is RatingTest's
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseSettingsActivity.class), 500);
    }

    @Test
    public void darkModeRestartsTheAppThroughTheSplashInTheDarkTheme() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.switchDarkMode).performClick();
        assertTrue(PrefStore.getBoolean("is_dark_mode", false));
        // Turning dark mode on finishes the settings screen and starts the splash with
        // IS_FROM_SETTING set, which marks where the restart came from.
        assertTrue(settings.isFinishing());
        Intent restart = Screens.next(settings);
        assertEquals(RoseSplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("IS_FROM_SETTING", false));

        // With that flag, 600 ms on the splash is enough for it to hand off to the home screen,
        // and the clear-task flag means the home screen replaces the old task's stack.
        Activity splash = Screens.start(restart, 600);
        Intent home = Screens.next(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // With resolveRefs true, resolveAttribute turns the home theme's window background into a
        // colour value, so it can be compared with the dark background colour.
        TypedValue background = new TypedValue();
        Screens.start(home, 500).getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(settings.getColor(R.color.background_color_dark), background.data);
    }

    @Test
    public void rowsOpenTheLanguageScreenShareTheAppAndShowThePolicyWithItsTitle() throws Exception {
        // The network is on and a privacy address is stored, so the row opens the web view screen
        // with that address as its URL extra.
        Network.online(true);
        PrefStore.putString(AppConfig.privacyPolicyUrlKey, "https://example.org/privacy");
        Activity settings = settings();

        settings.findViewById(R.id.linearLayoutPrivacy).performClick();
        Intent policy = Screens.next(settings);
        assertEquals(RoseWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://example.org/privacy", policy.getStringExtra("URL"));
        // The started screen runs for 100 ms so its title view is filled before the check.
        TextView title = Screens.start(policy, 100).findViewById(R.id.tv_web_title);
        assertTrue(title.isShown());
        assertEquals(settings.getString(R.string.privacy_policy), title.getText().toString());

        settings.findViewById(R.id.linearLayoutShare).performClick();
        Intent share = Screens.next(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text has to carry the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + settings.getPackageName()));

        settings.findViewById(R.id.linearLayoutLng).performClick();
        Intent language = Screens.next(settings);
        assertEquals(RoseLanguageActivity.class.getName(), language.getComponent().getClassName());
        // Opened from settings, the chooser gets IS_FROM_SPLASH false, and after a choice it goes
        // on to the home screen.
        assertFalse(language.getBooleanExtra("IS_FROM_SPLASH", false));
        // Half a second lets the locale list bind, so a view holder exists at position 5.
        Activity chooser = Screens.start(language, 500);
        RecyclerView flags = chooser.findViewById(R.id.rvLocale);
        flags.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.itemClick).performClick(); // fr
        chooser.findViewById(R.id.selection).performClick();
        // The chooser's move to the home screen is checked only after three seconds of looper
        // time.
        Screens.idle(3000);
        assertEquals(MainActivity.class.getName(), Screens.next(chooser).getComponent().getClassName());
        assertEquals("fr", LocaleManager.getLanguagePref(chooser));
        // A new settings screen started afterwards picks up the stored language in its resources'
        // configuration.
        Activity again = Screens.start(new Intent(chooser, RoseSettingsActivity.class), 100);
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void policyLinksToastWithoutAnAddressAndOfflineShowTheRetryDialog() throws Exception {
        Network.online(true);
        Activity settings = settings();
        // No privacy address is set in this test, so the row only shows a toast and starts
        // nothing.
        settings.findViewById(R.id.linearLayoutPrivacy).performClick();
        assertEquals(settings.getString(R.string.privacy_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(settings));

        // Offline, the terms row starts nothing even though an address is stored; a dialog with a
        // retry view opens instead.
        Network.online(false);
        PrefStore.putString(AppConfig.termsUrlKey, "https://example.org/terms");
        settings.findViewById(R.id.linearLayoutTermsCon).performClick();
        assertNull(Screens.next(settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View retry = dialog.findViewById(R.id.tvRetry);
        // Tapping retry while still offline keeps both the dialog and its retry view on screen.
        retry.performClick();
        Screens.idle(1000);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Once the network is back, a single retry closes the dialog.
        Network.online(true);
        retry.performClick();
        Screens.idle(1000);
        assertFalse(dialog.isShowing());
    }
}
