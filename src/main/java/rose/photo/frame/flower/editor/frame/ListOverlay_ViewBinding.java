/*
 * Fills ListOverlay's view fields from a root view, in the form ButterKnife.bind looks up for that
 * class. The constructor resolves each of the eleven views by resource id and expected type and
 * assigns it to the matching field; the text names the field for lookup errors. unbind reverses
 * this by clearing the stored target first and then nulling every bound field, so a second unbind
 * throws instead of silently running again. Any code touching these fields after unbind sees null.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class ListOverlay_ViewBinding
        implements Unbinder {

    private ListOverlay target;

    /**
     * The lookup order does not matter; each field is independent, and the target is remembered
     * only so unbind can clear it.
     */
    public ListOverlay_ViewBinding(ListOverlay listOverlay, View decor) {
        target = listOverlay;
        listOverlay.bgOriginOverlay = ViewFinder.findRequiredView(decor, R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
        listOverlay.overlayApply = ViewFinder.findRequiredView(decor, R.id.OverlayApply, "field 'overlayApply'", ImageView.class);
        listOverlay.txtoverlay = ViewFinder.findRequiredView(decor, R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
        listOverlay.overlayCancel = ViewFinder.findRequiredView(decor, R.id.OverlayCancel, "field 'overlayCancel'", ImageView.class);
        listOverlay.overlayOriginal = ViewFinder.findRequiredView(decor, R.id.OverlayOriginal, "field 'overlayOriginal'", RelativeLayout.class);
        listOverlay.layoutListOverlay = ViewFinder.findRequiredView(decor, R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
        listOverlay.listOverlay = ViewFinder.findRequiredView(decor, R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
        listOverlay.loadingListOverlay = ViewFinder.findRequiredView(decor, R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
        listOverlay.seekBarAlphaOverlay = ViewFinder.findRequiredView(decor, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
        listOverlay.txtAlphaOverlay = ViewFinder.findRequiredView(decor, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
        listOverlay.txtTitleAlphaOverlay = ViewFinder.findRequiredView(decor, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
    }

    @Override
    public void unbind() {
        ListOverlay target = this.target;
        // Clearing target before nulling the fields makes bindings single-use: a repeated unbind
        // fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgOriginOverlay = null;
        target.overlayApply = null;
        target.txtoverlay = null;
        target.overlayCancel = null;
        target.overlayOriginal = null;
        target.layoutListOverlay = null;
        target.listOverlay = null;
        target.loadingListOverlay = null;
        target.seekBarAlphaOverlay = null;
        target.txtAlphaOverlay = null;
        target.txtTitleAlphaOverlay = null;
    }
}
