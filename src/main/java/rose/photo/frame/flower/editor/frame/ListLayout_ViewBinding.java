package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import rose.photo.frame.flower.editor.R;

/**
 * Assigns each bound ListLayout field from the view id of the same name inside view.
 */
public class ListLayout_ViewBinding implements Unbinder {
    private ListLayout target;

    public ListLayout_ViewBinding(ListLayout listLayout, View view) {
        this.target = listLayout;
        listLayout.layoutApply = o1.c_2.c(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
        listLayout.layoutBottomLayout = o1.c_2.c(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
        listLayout.layoutCancel = o1.c_2.c(view, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
        listLayout.layoutListLayout = o1.c_2.c(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        listLayout.listLayout = o1.c_2.c(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        listLayout.loadingListLayout = o1.c_2.c(view, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    }
}
