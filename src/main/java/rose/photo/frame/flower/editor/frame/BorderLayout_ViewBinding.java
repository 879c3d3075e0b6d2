/*
 * Fills BorderLayout's seven view fields from the inflated layout and clears them again on unbind;
 * ButterKnife.bind finds this class by its name and runs the constructor. Each lookup must find a
 * view of the given type under source, or the binding throws with the field named in its message.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class BorderLayout_ViewBinding implements Unbinder {
    private BorderLayout target;

    public BorderLayout_ViewBinding(BorderLayout target, View source) {
        // Keeps the target so unbind knows whose fields to clear.
        this.target = target;

        target.borderApply = Utils.findRequiredViewAsType(source, R.id.borderApply, "field 'borderApply'", ImageView.class);
        target.borderCancel = Utils.findRequiredViewAsType(source, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
        target.layoutBorder = Utils.findRequiredViewAsType(source, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        target.layoutBorderCorner = Utils.findRequiredViewAsType(source, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        target.seekBarCornerBorder = Utils.findRequiredViewAsType(source, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        target.seekBarSizeBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        target.seekBarSpaceBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before nulling the views, so a second
        // unbind finds null and throws.
        BorderLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.borderApply = null;
        target.borderCancel = null;
        target.layoutBorder = null;
        target.layoutBorderCorner = null;
        target.seekBarCornerBorder = null;
        target.seekBarSizeBorder = null;
        target.seekBarSpaceBorder = null;
    }
}
