/*
 * Fills ListFrame's @BindView fields from the container view; ButterKnife.bind(this,
 * containerView) finds this class by the target class name plus _ViewBinding. unbind clears the
 * same fields and may be called only once.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class ListFrame_ViewBinding implements Unbinder {
    private ListFrame target;

    public ListFrame_ViewBinding(ListFrame listFrame, View view) {
        this.target = listFrame;
        // findRequiredViewAsType throws when an id is absent from the view tree or the view has
        // another type; the quoted field name goes into that exception message, so a layout
        // missing any of these ids fails at bind time.
        listFrame.frameApply = Utils.findRequiredViewAsType(view, R.id.frameApply, "field 'frameApply'", ImageView.class);
        listFrame.txtframe = Utils.findRequiredViewAsType(view, R.id.txtframe, "field 'txtframe'", TextView.class);
        listFrame.frameCancel = Utils.findRequiredViewAsType(view, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        listFrame.layoutBottomListFrame = Utils.findRequiredViewAsType(view, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
        listFrame.layoutListFrame = Utils.findRequiredViewAsType(view, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        listFrame.loadingListFrame = Utils.findRequiredViewAsType(view, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        listFrame.recyclerViewListFrame = Utils.findRequiredViewAsType(view, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListFrame target = this.target;
        // A second unbind throws rather than clearing an already released target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any ListFrame method that touches these views throws NullPointerException.
        target.frameApply = null;
        target.txtframe = null;
        target.frameCancel = null;
        target.layoutBottomListFrame = null;
        target.layoutListFrame = null;
        target.loadingListFrame = null;
        target.recyclerViewListFrame = null;
    }
}
