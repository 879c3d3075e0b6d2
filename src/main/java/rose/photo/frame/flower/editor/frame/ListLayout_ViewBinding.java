/*
 * Fills ListLayout's @BindView fields from the container view; ButterKnife.bind(this,
 * containerView) finds this class by the target class name plus _ViewBinding. unbind clears the
 * same fields and may be called only once.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class ListLayout_ViewBinding implements Unbinder {
    private ListLayout target;

    public ListLayout_ViewBinding(ListLayout listLayout, View view) {
        this.target = listLayout;
        // findRequiredViewAsType throws when an id is absent or the view has another type, naming
        // the quoted field in the message; a layout missing any of these ids fails at bind time.
        listLayout.layoutApply = Utils.findRequiredViewAsType(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
        listLayout.layoutBottomLayout = Utils.findRequiredViewAsType(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
        listLayout.layoutCancel = Utils.findRequiredViewAsType(view, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
        listLayout.layoutListLayout = Utils.findRequiredViewAsType(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        listLayout.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        listLayout.loadingListLayout = Utils.findRequiredViewAsType(view, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ListLayout target = this.target;
        // A second unbind throws rather than clearing an already released target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any ListLayout method that touches these views throws NullPointerException.
        target.layoutApply = null;
        target.layoutBottomLayout = null;
        target.layoutCancel = null;
        target.layoutListLayout = null;
        target.listLayout = null;
        target.loadingListLayout = null;
    }
}
