/*
 * ButterKnife binding for the background panel. The constructor looks up eight required views in
 * the source view and assigns each one to the matching ListBackground field. A missing id or a
 * view of the wrong type throws at that point, which stops construction. unbind clears the panel
 * reference and then every bound field, so the panel's views can be released. Because the
 * reference is nulled first, a second unbind throws IllegalStateException instead of running
 * twice.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class ListBackground_ViewBinding implements Unbinder {
  private ListBackground target;

  public ListBackground_ViewBinding(ListBackground target, View source) {
    this.target = target;

    // Each lookup checks both presence and type. Every field below must therefore exist in the
    // layout with exactly the class given here.
    target.backgroundApply = Utils.findRequiredViewAsType(source, R.id.image_bkg_apply, "field 'backgroundApply'", ImageView.class);
    target.backgroundCancel = Utils.findRequiredViewAsType(source, R.id.image_bkg_cancel, "field 'backgroundCancel'", ImageView.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container_bkg, "field 'linearContainer'", LinearLayout.class);
    target.mListBkg = Utils.findRequiredViewAsType(source, R.id.recycle_list_bkg, "field 'mListBkg'", RecyclerView.class);
    target.mListColor = Utils.findRequiredViewAsType(source, R.id.recycle_list_color, "field 'mListColor'", RecyclerView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading_bkg, "field 'progressLoading'", ProgressBar.class);
    target.textReload = Utils.findRequiredViewAsType(source, R.id.text_reload_bkg, "field 'textReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBackground target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields is what makes the check above catch a repeated
    // unbind.
    this.target = null;

    target.backgroundApply = null;
    target.backgroundCancel = null;
    target.layoutBackground = null;
    target.linearContainer = null;
    target.mListBkg = null;
    target.mListColor = null;
    target.progressLoading = null;
    target.textReload = null;
  }
}
