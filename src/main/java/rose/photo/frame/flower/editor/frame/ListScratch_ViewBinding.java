/*
 * Fills the view fields of a ListScratch by looking up each id in the given root view as the
 * required type, and clears them again on unbind. The constructor sets eleven fields. unbind works
 * once: it nulls the target first, so a second call finds it null and throws
 * IllegalStateException.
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

public class ListScratch_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private ListScratch target;

    /**
     * Each lookup passes a field description along with the id and the expected type.
     */
    public ListScratch_ViewBinding(ListScratch listScratch, View view) {
        this.target = listScratch;
        listScratch.bgOriginScratch = ViewFinder.findRequiredViewAsType(view, R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
        listScratch.scratchApply = ViewFinder.findRequiredViewAsType(view, R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
        listScratch.txtscratches = ViewFinder.findRequiredViewAsType(view, R.id.txtscratches, "field 'txtscratches'", TextView.class);
        listScratch.scratchCancel = ViewFinder.findRequiredViewAsType(view, R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
        listScratch.scratchOriginal = ViewFinder.findRequiredViewAsType(view, R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
        listScratch.layoutListScratch = ViewFinder.findRequiredViewAsType(view, R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
        listScratch.listScratch = ViewFinder.findRequiredViewAsType(view, R.id.listScratch, "field 'listScratch'", LinearLayout.class);
        listScratch.loadingListScratch = ViewFinder.findRequiredViewAsType(view, R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
        listScratch.seekBarAlphaScratch = ViewFinder.findRequiredViewAsType(view, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
        listScratch.txtAlphaScratch = ViewFinder.findRequiredViewAsType(view, R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
        listScratch.txtTitleAlphaScratch = ViewFinder.findRequiredViewAsType(view, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ListScratch listScratch = this.target;
        if (listScratch == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes a repeated unbind fail at the null
        // check.
        this.target = null;
        // Dropping these references means the ListScratch no longer holds the panel's views after
        // unbind.
        listScratch.bgOriginScratch = null;
        listScratch.scratchApply = null;
        listScratch.txtscratches = null;
        listScratch.scratchCancel = null;
        listScratch.scratchOriginal = null;
        listScratch.layoutListScratch = null;
        listScratch.listScratch = null;
        listScratch.loadingListScratch = null;
        listScratch.seekBarAlphaScratch = null;
        listScratch.txtAlphaScratch = null;
        listScratch.txtTitleAlphaScratch = null;
    }
}
