package launcher;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import gallery.GalleryFragment;

/**
 * Puts a GalleryFragment into the host's container and returns it, so the host can set its mode.
 */
public class GalleryLauncher {
    public static GalleryFragment attach(FragmentActivity activity, int containerId, boolean commitNow, ArrayList<String> selectedPhotos) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setPreselected(selectedPhotos);
        if (commitNow) {
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        } else {
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }
        return fragment;
    }
}
