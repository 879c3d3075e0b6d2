/*
 * Receives a loaded overlay bitmap and lays out one thumbnail item from the ListOverlay sizes
 * reached through its ThumbnailLoader. It scales the bitmap, applies the item width and height to
 * the frame view, selection view and container, and sizes and hides the check icon.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.layout.UiHelper;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

class ThumbnailTarget
        extends SimpleTarget<Bitmap> {

    final ThumbnailLoader loader;
    final ImageView frameView;
    final ImageView selectedView;
    final ImageView iconView;

    ThumbnailTarget(ThumbnailLoader loader, int w, int h,
                    ImageView compiled,
                    ImageView thumb,
                    ImageView icon) {
        super(w, h);
        this.loader = loader;
        this.frameView = compiled;
        selectedView = thumb;
        iconView = icon;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap is scaled to imageHeight on both sides, while the frame view gets
        // overlayWidth × imageHeight.
        Bitmap scaled = UiHelper.getInstance()
                .scaleBitmap(resource,
                        loader.overlay.imageHeight,
                        loader.overlay.imageHeight);

        frameView.getLayoutParams().width = loader.overlay.overlayWidth;
        frameView.getLayoutParams().height = loader.overlay.imageHeight;

        frameView.setImageBitmap(scaled);

        selectedView.getLayoutParams().width = loader.overlay.overlayWidth;
        selectedView.getLayoutParams().height = loader.overlay.imageHeight;

        loader.container.getLayoutParams().width = loader.overlay.overlayWidth;
        loader.container.getLayoutParams().height = loader.overlay.imageHeight;

        // One quarter of the item width: 192 px gives 48 px. The icon starts hidden, whatever its
        // layout default.
        int iconSize = (int) ((float) loader.overlay.overlayWidth / 100.0F * 25.0F);
        iconView.getLayoutParams().width = iconSize;
        iconView.getLayoutParams().height = iconSize;
        iconView.setVisibility(View.GONE);
    }
}
