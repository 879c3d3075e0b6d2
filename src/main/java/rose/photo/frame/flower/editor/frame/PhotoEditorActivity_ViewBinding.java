/*
 * Binds nineteen views under a root to PhotoEditorActivity's fields by id, and clears them again
 * in unbind. Only field references are set here; no click handlers are installed. The source view
 * must already contain every id, because each required lookup throws if its id is missing or the
 * view is not of the requested type, and the constructor then stops partway through.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import rose.photo.frame.flower.editor.R;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    private PhotoEditorActivity target;

    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
        this.target = target;
        // Five image layers share the ScaleImageView type and are told apart only by their ids, so
        // swapping two ids in the layout would swap the layers without any error.
        target.managerCollage  = Utils.findRequiredViewAsType(source, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        target.photoFilter = Utils.findRequiredViewAsType(source, R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
        target.photoOverlay = Utils.findRequiredViewAsType(source, R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
        target.photoScratch = Utils.findRequiredViewAsType(source, R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
        target.photoFilmy = Utils.findRequiredViewAsType(source, R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
        target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        target.photoTutZoom = Utils.findRequiredViewAsType(source, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        target.rootCollage = Utils.findRequiredViewAsType(source, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.relativeStickerContainer = Utils.findRequiredViewAsType(source, R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
        target.viewBackgroundCollage = Utils.findRequiredViewAsType(source, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
        target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'",RelativeLayout.class);
        target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", FrameView.class);
        target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);

        // The hint animation, its container and its button are required just like the views above,
        // so a missing one makes the constructor throw.
        target.anim_hint = Utils.findRequiredViewAsType(source, R.id.anim_hint, "field 'anim_hint'", LottieAnimationView.class);
        target.hint_ly = Utils.findRequiredViewAsType(source, R.id.hint_ly, "field 'hint_ly'", LinearLayout.class);
        target.hint_ly_btn = Utils.findRequiredViewAsType(source, R.id.hint_ly_btn, "field 'hint_ly_btn'", Button.class);

        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls target first, so a repeated unbind throws IllegalStateException instead of running
        // twice. All nineteen fields are then cleared, so the activity keeps no references to the
        // views.
        PhotoEditorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.managerCollage = null;
        target.photoFilter = null;
        target.photoOverlay = null;
        target.photoScratch = null;
        target.photoFilmy = null;
        target.photoMain = null;
        target.photoTutZoom = null;
        target.rootCollage = null;
        target.seekBarAlphaForStickerView = null;
        target.stickerView = null;
        target.relativeStickerContainer = null;
        target.viewBackgroundCollage = null;
        target.layoutRootSticker = null;
        target.frameView = null;
        target.layoutZoom = null;
        target.anim_hint = null;
        target.hint_ly = null;
        target.hint_ly_btn = null;
        target.mainView = null;
    }
}
