/*
 * Connects each view field of a ListFilter object to the view with the matching id under a given
 * source view, and later clears those fields. The constructor fetches all eleven fields through
 * ViewFinder.findViewAsType, giving the resource id, a field description for messages and the
 * expected widget class. unbind works once: it takes the stored target, drops it so a repeat call
 * throws, and then nulls every field.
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

public class ListFilter_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private ListFilter target;

  /**
   * The source view's hierarchy must contain every id that ListFilter uses, including the seek bar
   * and alpha labels.
   */
  public ListFilter_ViewBinding(ListFilter target, View source) {
    this.target = target;

    target.bgOriginFilter = ViewFinder.findViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.filterApply = ViewFinder.findViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
    target.txtfilter = ViewFinder.findViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.filterCancel = ViewFinder.findViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
    target.filterOriginal = ViewFinder.findViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.layoutListFilter = ViewFinder.findViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.listFilter = ViewFinder.findViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
    target.loadingListFilter = ViewFinder.findViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.seekBarAlphaFilter = ViewFinder.findViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.txtAlphaFilter = ViewFinder.findViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = ViewFinder.findViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFilter target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the ListFilter keeps no view references, so any later use of a bound field sees
    // null.
    target.bgOriginFilter = null;
    target.filterApply = null;
    target.txtfilter = null;
    target.filterCancel = null;
    target.filterOriginal = null;
    target.layoutListFilter = null;
    target.listFilter = null;
    target.loadingListFilter = null;
    target.seekBarAlphaFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
  }
}
