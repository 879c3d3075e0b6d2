/*
 * Connects a ToolsMasterBottom to its layout. The constructor fetches all thirty-two bound views
 * by id under the given root, each typed as its field, and unbind sets them back to null.
 * ButterKnife.bind at the start of initUi creates this object, so every field is filled before the
 * rest of initUi touches the views. Only the target reference is kept; the root view is used
 * during construction and not stored.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class ToolsMasterBottom_ViewBinding implements Unbinder {
    /**
     * The instance whose view fields this binding owns. It becomes null after unbind, which is how
     * a second unbind is detected.
     */
    private ToolsMasterBottom target;

    public ToolsMasterBottom_ViewBinding(ToolsMasterBottom toolsMasterBottom, View view) {
        this.target = toolsMasterBottom;
        toolsMasterBottom.btnBlur = ViewFinder.findViewAsType(view, R.id.btnBlur, "field 'btnBlur'", LinearLayout.class);
        toolsMasterBottom.btnBorder = ViewFinder.findViewAsType(view, R.id.btnBorder, "field 'btnBorder'", LinearLayout.class);
        // btnColor is bound to R.id.btnBackground, the id onTouchUp checks to open the background
        // list; iconColor likewise comes from iconBackground.
        toolsMasterBottom.btnColor = ViewFinder.findViewAsType(view, R.id.btnBackground, "field 'btnColor'", LinearLayout.class);
        toolsMasterBottom.btnEffect = ViewFinder.findViewAsType(view, R.id.btnEffect, "field 'btnEffect'", LinearLayout.class);
        toolsMasterBottom.btnFilter = ViewFinder.findViewAsType(view, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
        toolsMasterBottom.btnFrame = ViewFinder.findViewAsType(view, R.id.btnFrame, "field 'btnFrame'", LinearLayout.class);
        toolsMasterBottom.btnLayout = ViewFinder.findViewAsType(view, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
        toolsMasterBottom.btnOverlay = ViewFinder.findViewAsType(view, R.id.btnOverlay, "field 'btnOverlay'", LinearLayout.class);
        // btnScratch is bound to R.id.btnBlend, which onTouchUp routes to the scratch list.
        toolsMasterBottom.btnScratch = ViewFinder.findViewAsType(view, R.id.btnBlend, "field 'btnScratch'", LinearLayout.class);
        toolsMasterBottom.btnFilmoverlay = ViewFinder.findViewAsType(view, R.id.btnfilmoverlay, "field 'btnFilmoverlay'", LinearLayout.class);
        toolsMasterBottom.btnSticker = ViewFinder.findViewAsType(view, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
        toolsMasterBottom.btnText = ViewFinder.findViewAsType(view, R.id.btnText, "field 'btnText'", LinearLayout.class);
        toolsMasterBottom.iconBlur = ViewFinder.findViewAsType(view, R.id.iconBlur, "field 'iconBlur'", ImageView.class);
        toolsMasterBottom.iconColor = ViewFinder.findViewAsType(view, R.id.iconBackground, "field 'iconColor'", ImageView.class);
        toolsMasterBottom.iconBorder = ViewFinder.findViewAsType(view, R.id.iconBorder, "field 'iconBorder'", ImageView.class);
        toolsMasterBottom.iconEffect = ViewFinder.findViewAsType(view, R.id.iconEffect, "field 'iconEffect'", ImageView.class);
        toolsMasterBottom.iconFilter = ViewFinder.findViewAsType(view, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
        toolsMasterBottom.iconFrame = ViewFinder.findViewAsType(view, R.id.iconFrame, "field 'iconFrame'", ImageView.class);
        toolsMasterBottom.iconLayout = ViewFinder.findViewAsType(view, R.id.iconLayout, "field 'iconLayout'", ImageView.class);
        // R.id names are case-sensitive, so the lowercase iconoverlay and iconscratches are the
        // ids the layout must define for these two fields.
        toolsMasterBottom.iconOverlay = ViewFinder.findViewAsType(view, R.id.iconoverlay, "field 'iconOverlay'", ImageView.class);
        toolsMasterBottom.iconScratches = ViewFinder.findViewAsType(view, R.id.iconscratches, "field 'iconScratches'", ImageView.class);
        toolsMasterBottom.iconfilmoverlay = ViewFinder.findViewAsType(view, R.id.iconfilmoverlay, "field 'iconfilmoverlay'", ImageView.class);
        toolsMasterBottom.iconSticker = ViewFinder.findViewAsType(view, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
        toolsMasterBottom.iconText = ViewFinder.findViewAsType(view, R.id.iconText, "field 'iconText'", ImageView.class);
        // The strip whose children initUi casts to LinearLayout and whose height
        // LayoutHeightListener records.
        toolsMasterBottom.layoutToolsMaster = ViewFinder.findViewAsType(view, R.id.layoutToolsMaster, "field 'layoutToolsMaster'", LinearLayout.class);
        toolsMasterBottom.txtSticker = ViewFinder.findViewAsType(view, R.id.txtSticker, "field 'txtSticker'", TextView.class);
        toolsMasterBottom.txtframe = ViewFinder.findViewAsType(view, R.id.txtframe, "field 'txtframe'", TextView.class);
        toolsMasterBottom.txtfilter = ViewFinder.findViewAsType(view, R.id.txtfilter, "field 'txtfilter'", TextView.class);
        toolsMasterBottom.txttext = ViewFinder.findViewAsType(view, R.id.txttext, "field 'txttext'", TextView.class);
        toolsMasterBottom.txtoverlay = ViewFinder.findViewAsType(view, R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
        toolsMasterBottom.txtscratches = ViewFinder.findViewAsType(view, R.id.txtscratches, "field 'txtscratches'", TextView.class);
        toolsMasterBottom.txtfilmoverlay = ViewFinder.findViewAsType(view, R.id.txtfilmoverlay, "field 'txtfilmoverlay'", TextView.class);
    }

    /**
     * Nulls target first, then all thirty-two view fields; a second call finds target null and
     * throws IllegalStateException. navigator, layoutHeight, activity and mode are left as they
     * are. onTouchUp reads only the event's view and navigator, so it still works afterwards. A
     * layout callback that has not yet fired would hit the null layoutToolsMaster.
     */
    @Override
    public void unbind() {
        ToolsMasterBottom toolsMasterBottom = this.target;
        if (toolsMasterBottom != null) {
            this.target = null;
            toolsMasterBottom.btnBlur = null;
            toolsMasterBottom.btnBorder = null;
            toolsMasterBottom.btnColor = null;
            toolsMasterBottom.btnEffect = null;
            toolsMasterBottom.btnFilter = null;
            toolsMasterBottom.btnFrame = null;
            toolsMasterBottom.btnLayout = null;
            toolsMasterBottom.btnOverlay = null;
            toolsMasterBottom.btnScratch = null;
            toolsMasterBottom.btnFilmoverlay = null;
            toolsMasterBottom.btnSticker = null;
            toolsMasterBottom.btnText = null;
            toolsMasterBottom.iconBlur = null;
            toolsMasterBottom.iconColor = null;
            toolsMasterBottom.iconBorder = null;
            toolsMasterBottom.iconEffect = null;
            toolsMasterBottom.iconFilter = null;
            toolsMasterBottom.iconFrame = null;
            toolsMasterBottom.iconLayout = null;
            toolsMasterBottom.iconOverlay = null;
            toolsMasterBottom.iconScratches = null;
            toolsMasterBottom.iconfilmoverlay = null;
            toolsMasterBottom.iconSticker = null;
            toolsMasterBottom.iconText = null;
            toolsMasterBottom.layoutToolsMaster = null;
            toolsMasterBottom.txtSticker = null;
            toolsMasterBottom.txtframe = null;
            toolsMasterBottom.txtfilter = null;
            toolsMasterBottom.txttext = null;
            toolsMasterBottom.txtoverlay = null;
            toolsMasterBottom.txtscratches = null;
            toolsMasterBottom.txtfilmoverlay = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
