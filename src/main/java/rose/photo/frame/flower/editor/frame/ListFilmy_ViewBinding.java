/*
 * Connects each view field of a ListFilmy object to the view with the matching id under a given
 * source view, and later clears those fields. The constructor looks up every field with
 * ViewFinder.findViewAsType, passing the resource id, a field description for messages and the
 * expected widget class. unbind can run only once after construction, because it drops the stored
 * target before nulling the fields.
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

public class ListFilmy_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private ListFilmy target;

  /**
   * Each lookup searches source, so source must be a view whose hierarchy contains all eleven ids,
   * such as the activity's decor view.
   */
  public ListFilmy_ViewBinding(ListFilmy target, View source) {
    this.target = target;

    target.bgOriginFilmy = ViewFinder.findViewAsType(source, R.id.bgOriginFilmy, "field 'bgOriginFilmy'", ImageView.class);
    target.FilmyApply = ViewFinder.findViewAsType(source, R.id.FilmyApply, "field 'FilmyApply'", ImageView.class);
    target.txtFlimy = ViewFinder.findViewAsType(source, R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
    target.FilmyCancel = ViewFinder.findViewAsType(source, R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
    target.FilmyOriginal = ViewFinder.findViewAsType(source, R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
    target.layoutListFilmy = ViewFinder.findViewAsType(source, R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
    target.listFilmy = ViewFinder.findViewAsType(source, R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
    target.loadingListFilmy = ViewFinder.findViewAsType(source, R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
    target.seekBarAlphaFilmy = ViewFinder.findViewAsType(source, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
    target.txtAlphaFilmy = ViewFinder.findViewAsType(source, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
    target.txtTitleAlphaFilmy = ViewFinder.findViewAsType(source, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFilmy target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the views, so the target no longer holds the
    // view tree after unbinding.
    target.bgOriginFilmy = null;
    target.FilmyApply = null;
    target.txtFlimy = null;
    target.FilmyCancel = null;
    target.FilmyOriginal = null;
    target.layoutListFilmy = null;
    target.listFilmy = null;
    target.loadingListFilmy = null;
    target.seekBarAlphaFilmy = null;
    target.txtAlphaFilmy = null;
    target.txtTitleAlphaFilmy = null;
  }
}
