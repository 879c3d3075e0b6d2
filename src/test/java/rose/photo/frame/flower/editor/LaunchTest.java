/*
 * Starts the app through its launcher intent and checks where the splash goes next. With no choice
 * stored it goes to the language screen, flagged as coming from the splash; with the saved flag
 * set it goes to home.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseLanguageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    private Intent launcher() {
        // The launcher activity's intent, as the system would start it for this package.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstRunGoesFromTheSplashToTheLanguageScreen() throws Exception {
        Activity splash = Screens.start(launcher(), 3500);
        Intent next = Screens.next(splash);
        assertEquals(RoseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // The default here is false, so a missing extra fails the test.
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
    }

    @Test
    public void laterRunsGoFromTheSplashToHome() throws Exception {
        // init binds the store to the application before the flag is written, so the splash can
        // read it.
        PrefStore.init(RuntimeEnvironment.getApplication());
        PrefStore.putBoolean(AppConfig.savedName, true);
        Activity splash = Screens.start(launcher(), 3500);
        Intent next = Screens.next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Screens.start(next, 1000);
        // Home is up when its frame tile is shown.
        assertTrue(home.findViewById(R.id.relativeFrameClick).isShown());
    }
}
