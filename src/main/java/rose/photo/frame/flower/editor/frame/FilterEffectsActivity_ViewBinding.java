/*
 * Binds the view fields of FilterEffectsActivity to views found by id under a given root view, in
 * ButterKnife's binding style, and clears them again. The constructor looks up each required view,
 * checks its type and assigns it to the matching field. unbind sets all those fields back to null
 * and drops its reference to the activity, so the views are no longer held through it.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import rose.photo.frame.flower.editor.R;

public class FilterEffectsActivity_ViewBinding implements Unbinder {

    private FilterEffectsActivity target;

    /**
     * Each lookup throws an exception naming the field when the view is missing or of another
     * type, so the layout must contain all twelve ids.
     */
    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity target, View view) {
        this.target = target;
        target.aviLoading = Utils.findRequiredViewAsType(view, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.gpuImage = Utils.findRequiredViewAsType(view, R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        target.imageApply = Utils.findRequiredViewAsType(view, R.id.effectApply, "field 'imageApply'", ImageView.class);
        target.imageCancel = Utils.findRequiredViewAsType(view, R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        target.imageOrigin = Utils.findRequiredViewAsType(view, R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(view, R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        target.layoutSeerBar = Utils.findRequiredViewAsType(view, R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
        target.linearListEffects = Utils.findRequiredViewAsType(view, R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        target.loadingEffect = Utils.findRequiredViewAsType(view, R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        target.relativeOriginal = Utils.findRequiredViewAsType(view, R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        target.seekBarAdjuster = Utils.findRequiredViewAsType(view, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        target.textPercent = Utils.findRequiredViewAsType(view, R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterEffectsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aviLoading = null;
        target.gpuImage = null;
        target.imageApply = null;
        target.imageCancel = null;
        target.imageOrigin = null;
        target.layoutLoading = null;
        target.layoutSeerBar = null;
        target.linearListEffects = null;
        target.loadingEffect = null;
        target.relativeOriginal = null;
        target.seekBarAdjuster = null;
        target.textPercent = null;
    }
}
