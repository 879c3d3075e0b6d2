/*
 * Checks the rating prompt on the web page screen across three visits in one test. Putting it off
 * keeps the "rate" preference at 0 and lets the prompt return. Accepting it sets the preference to
 * 1, opens the app's market page and stops the prompt from showing again. Each visit is a new
 * activity started through Screens, and the preference carries over from one visit to the next.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.RoseWebViewActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingTest {
    /**
     * Starts a new web page screen with a URL extra and runs its main looper for 100 ms, so posted
     * work, including showing the prompt, has run before the caller looks for the dialog.
     */
    private Activity page() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseWebViewActivity.class);
        intent.putExtra("URL", "https://example.org/");
        return Screens.start(intent, 100);
    }

    @Test
    public void theRatingPromptComesBackAfterLaterAndStopsOnceTheUserGoesToRate() throws Exception {
        Activity first = page();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(first.getString(R.string.rate_title), shadowTitle(prompt));
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertEquals(0, PrefStore.getInt("rate", 0));

        Activity second = page();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object shows the prompt was built again on the second visit, not left
        // over from the first.
        assertTrue(again != prompt && again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(1, PrefStore.getInt("rate", 0));
        Intent store = Screens.next(second);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + second.getPackageName(), store.getDataString());

        // A third visit builds no new dialog: the latest one is still the second prompt, already
        // closed by its positive button.
        page();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(again.isShowing());
    }

    private static String shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }
}
