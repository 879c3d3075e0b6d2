/*
 * Drives ConnectivityReceiver by hand with connectivity-change broadcasts on the settings screen.
 * Going offline shows a dialog, a second offline broadcast keeps that same dialog, and coming back
 * online dismisses it, with the listener hearing show and dismiss once each.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.RoseSettingsActivity;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectivityTest {
    @Test
    public void losingTheNetworkShowsOneNoInternetDialogAndItsReturnClosesIt() throws Exception {
        PrefStore.putInt("rate", 1);
        Activity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseSettingsActivity.class), 100);
        List<String> events = new ArrayList<>();
        // The listener only records events, so their order and count can be asserted at the end.
        ConnectivityReceiver receiver = new ConnectivityReceiver(new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onDialogShow() {
                events.add("show");
            }

            @Override
            public void onDialogDismiss() {
                events.add("dismiss");
            }
        });
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // The network state is switched before each broadcast, so onReceive sees the new state
        // when it runs.
        Network.online(false);
        receiver.onReceive(screen, change);
        // Lets the main looper run the receiver's posted work before the dialog is checked.
        Screens.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        receiver.onReceive(screen, change);
        Screens.idle(1000);
        // The latest dialog is still the first one: a repeated offline broadcast opens no second
        // dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        Network.online(true);
        receiver.onReceive(screen, change);
        Screens.idle(1000);
        assertFalse(dialog.isShowing());
        // Exactly one show and one dismiss; the repeated offline broadcast added no second show.
        assertEquals(List.of("show", "dismiss"), events);
    }
}
