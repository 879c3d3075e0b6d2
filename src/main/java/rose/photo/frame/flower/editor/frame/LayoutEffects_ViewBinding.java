/*
 * Finds the four child views of a LayoutEffects item by id inside the given source view and
 * assigns them to its package-visible fields, and unbind sets those fields back to null. The
 * quoted field names are passed to ViewFinder for its lookup messages.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class LayoutEffects_ViewBinding implements Unbinder {
    private LayoutEffects target;

    public LayoutEffects_ViewBinding(LayoutEffects target, View source) {
        this.target = target;

        target.gpuImage = ViewFinder.findViewAsType(source, R.id.gpu_image_filter, "field 'gpuImage'", ImageView.class);
        target.relativeRoot = ViewFinder.findViewAsType(source, R.id.relative_root_item_effects, "field 'relativeRoot'", RelativeLayout.class);
        target.textTitleFilter = ViewFinder.findViewAsType(source, R.id.text_item_effects, "field 'textTitleFilter'", TextView.class);
        target.viewSelected = ViewFinder.findView(source, R.id.viewEffectSelected, "field 'viewSelected'");
    }

    @Override
    public void unbind() {
        LayoutEffects target = this.target;
        // The target is cleared before the fields, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gpuImage = null;
        target.relativeRoot = null;
        target.textTitleFilter = null;
        target.viewSelected = null;
    }
}
