/*
 * Glide target that receives a decoded layout thumbnail, scales it to the owning ListLayout's
 * thumbnail size and sizes the ImageView to match before showing it.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.layout.UiHelper;

class LayoutBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ListLayout owner;
    final ImageView imageView;

    @Override

    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // thumbHeight is passed for both sides; ListLayout always sets thumbWidth and thumbHeight
        // to the same value, so the result is square.
        Bitmap scaleBitmap = UiHelper.getInstance().scaleBitmap(bitmap, owner.thumbHeight, owner.thumbHeight);
        imageView.getLayoutParams().width = owner.thumbWidth;
        imageView.getLayoutParams().height = owner.thumbHeight;
        imageView.setImageBitmap(scaleBitmap);

    }


    /**
     * ListLayout passes Integer.MIN_VALUE for both sizes, which is Glide's SIZE_ORIGINAL, so the
     * bitmap arrives at full size and is only scaled in onResourceReady.
     */
    LayoutBitmapTarget(ListLayout listLayout, int width, int height, ImageView imageView) {
        super(width, height);
        this.owner = listLayout;
        this.imageView = imageView;
    }
}
