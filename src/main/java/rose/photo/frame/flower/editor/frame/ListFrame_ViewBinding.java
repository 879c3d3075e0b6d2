package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import rose.photo.frame.flower.editor.R;

/**
 * Assigns each bound ListFrame field from a view id inside view. Ids match the field names except
 * for the recycler view.
 */
public class ListFrame_ViewBinding implements Unbinder {
    private ListFrame target;

    public ListFrame_ViewBinding(ListFrame listFrame, View view) {
        this.target = listFrame;
        listFrame.frameApply = o1.c_2.c(view, R.id.frameApply, "field 'frameApply'", ImageView.class);
        listFrame.txtframe = o1.c_2.c(view, R.id.txtframe, "field 'txtframe'", TextView.class);
        listFrame.frameCancel = o1.c_2.c(view, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        listFrame.layoutBottomListFrame = o1.c_2.c(view, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
        listFrame.layoutListFrame = o1.c_2.c(view, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        listFrame.loadingListFrame = o1.c_2.c(view, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        // This field reads id horizontal_recycler_view, so renaming either side breaks the lookup.
        listFrame.recyclerViewListFrame = o1.c_2.c(view, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
    }
}
