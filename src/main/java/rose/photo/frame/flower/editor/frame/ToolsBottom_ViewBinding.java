/*
 * Connects a ToolsBottom to its layout. The constructor asks ViewFinder for each of the nineteen
 * bound views by resource id under the given root, typed as its field, and assigns it. unbind
 * clears them again. ButterKnife.bind in the ToolsBottom constructor creates this object, so the
 * views must already exist under the decor view at that point.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class ToolsBottom_ViewBinding implements Unbinder {
    private ToolsBottom target;

    public ToolsBottom_ViewBinding(ToolsBottom toolsBottom, View view) {
        this.target = toolsBottom;
        toolsBottom.btnChangePhoto = ViewFinder.findViewAsType(view, R.id.btnChangePhoto, "field 'btnChangePhoto'", LinearLayout.class);
        toolsBottom.btnFlipH = ViewFinder.findViewAsType(view, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
        toolsBottom.btnFlipV = ViewFinder.findViewAsType(view, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
        toolsBottom.btnRotate360 = ViewFinder.findViewAsType(view, R.id.btnRotate360, "field 'btnRotate360'", LinearLayout.class);
        toolsBottom.btnRotateL = ViewFinder.findViewAsType(view, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
        toolsBottom.btnRotateR = ViewFinder.findViewAsType(view, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
        toolsBottom.btnZoomIn = ViewFinder.findViewAsType(view, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
        toolsBottom.btnZoomOut = ViewFinder.findViewAsType(view, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
        toolsBottom.iconChangePhoto = ViewFinder.findViewAsType(view, R.id.iconChangePhoto, "field 'iconChangePhoto'", ImageView.class);
        toolsBottom.iconFlipH = ViewFinder.findViewAsType(view, R.id.iconFlipH, "field 'iconFlipH'", ImageView.class);
        toolsBottom.iconFlipV = ViewFinder.findViewAsType(view, R.id.iconFlipV, "field 'iconFlipV'", ImageView.class);
        toolsBottom.iconRotateL = ViewFinder.findViewAsType(view, R.id.iconRotateL, "field 'iconRotateL'", ImageView.class);
        toolsBottom.iconRotateR = ViewFinder.findViewAsType(view, R.id.iconRotateR, "field 'iconRotateR'", ImageView.class);
        toolsBottom.iconZoomIn = ViewFinder.findViewAsType(view, R.id.iconZoomIn, "field 'iconZoomIn'", ImageView.class);
        toolsBottom.iconZoomOut = ViewFinder.findViewAsType(view, R.id.iconZoomOut, "field 'iconZoomOut'", ImageView.class);
        toolsBottom.layoutTools = ViewFinder.findViewAsType(view, R.id.layoutTools, "field 'layoutTools'", RelativeLayout.class);
        toolsBottom.layoutToolsClick = ViewFinder.findViewAsType(view, R.id.layoutToolsClick, "field 'layoutToolsClick'", LinearLayout.class);
        toolsBottom.toolsApply = ViewFinder.findViewAsType(view, R.id.toolsApply, "field 'toolsApply'", ImageView.class);
        toolsBottom.toolsCancel = ViewFinder.findViewAsType(view, R.id.toolsCancel, "field 'toolsCancel'", ImageView.class);
    }

    /**
     * Clears target before the fields, so a second call finds null and throws
     * IllegalStateException. After unbinding, any ToolsBottom code that touches a view, including
     * a show or hide task that has not run yet, hits a null field. listener, activity and
     * toolWidth are left as they were.
     */
    @Override
    public void unbind() {
        ToolsBottom toolsBottom = this.target;
        if (toolsBottom != null) {
            this.target = null;
            toolsBottom.btnChangePhoto = null;
            toolsBottom.btnFlipH = null;
            toolsBottom.btnFlipV = null;
            toolsBottom.btnRotate360 = null;
            toolsBottom.btnRotateL = null;
            toolsBottom.btnRotateR = null;
            toolsBottom.btnZoomIn = null;
            toolsBottom.btnZoomOut = null;
            toolsBottom.iconChangePhoto = null;
            toolsBottom.iconFlipH = null;
            toolsBottom.iconFlipV = null;
            toolsBottom.iconRotateL = null;
            toolsBottom.iconRotateR = null;
            toolsBottom.iconZoomIn = null;
            toolsBottom.iconZoomOut = null;
            toolsBottom.layoutTools = null;
            toolsBottom.layoutToolsClick = null;
            toolsBottom.toolsApply = null;
            toolsBottom.toolsCancel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
