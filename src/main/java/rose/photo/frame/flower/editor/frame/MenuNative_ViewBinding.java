/*
 * Assigns the recycler view found by id in the root to a MenuNative, and on unbind clears that
 * field and its own target. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class MenuNative_ViewBinding implements Unbinder {
    private MenuNative target;

    public MenuNative_ViewBinding(MenuNative menuNative, View view) {
        this.target = menuNative;
        menuNative.recycler_view = ViewFinder.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MenuNative menuNative = this.target;
        if (menuNative == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes the null check reject a repeated unbind.
        this.target = null;
        menuNative.recycler_view = null;
    }
}
