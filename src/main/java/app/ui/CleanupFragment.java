package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that recycles all Views of the fragment and their resources when its view is destroyed.
 * The usage is identical to usual Fragment.
 */
public class CleanupFragment extends Fragment {

    @Override
    public void onDestroyView() {
        // Recycles before calling super, so getView() still returns the tree being torn down.
        ViewCleaner.recycleTree(getView());
        super.onDestroyView();
    }
}
