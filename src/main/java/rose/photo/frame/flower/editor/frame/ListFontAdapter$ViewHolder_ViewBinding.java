/*
 * Fills a ListFontAdapter row holder's two text views, with txtContent coming from R.id.txt_name
 * and txtIndex from R.id.txtStt, and clears them on unbind. unbind works once and throws when
 * called again.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListFontAdapter.ViewHolder target;

  public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtContent = ViewFinder.findViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
    target.txtIndex = ViewFinder.findViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFontAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.txtIndex = null;
  }
}
