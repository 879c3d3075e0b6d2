/*
 * Draws one bitmap as the content of a StickerFrameView and reports the bitmap's pixel size as the
 * content size. A null image counts as 0 by 0, and a recycled image is skipped when drawing.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A picture sticker laid over the photo; moved, turned and scaled by touch. */
public class ImageStickerView extends StickerFrameView {

    public interface TouchListener extends StickerFrameView.TouchCallbacks {
    }

    /**
     * Bitmap filtering smooths the image when the sticker is scaled or rotated.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mainImage;

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        mainImage = bitmap;
        // A new bitmap can have a different size, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setTouchListener(TouchListener listener) {
        setCallbacks(listener);
    }

    @Override
    protected float getContentWidth() {
        return mainImage == null ? 0 : mainImage.getWidth();
    }

    @Override
    protected float getContentHeight() {
        return mainImage == null ? 0 : mainImage.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (mainImage != null && !mainImage.isRecycled()) {
            // Drawn at the origin of the canvas that drawContent receives.
            canvas.drawBitmap(mainImage, 0, 0, paint);
        }
    }
}
