/*
 * Sets the capabilities of the active network in the shadow ConnectivityManager, with or without
 * NET_CAPABILITY_VALIDATED.
 */
package rose.photo.frame.flower.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Puts the device on or off a validated network, as ConnectivityReceiver.isConnected() reads it. */
final class Network {
    private Network() {
    }

    static void online(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // With validated false the active network remains but has no capabilities, so it reads as
        // not validated rather than absent.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
