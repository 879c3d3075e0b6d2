/*
 * Close icon for stickers: touch down and move do nothing, and touch up removes the current
 * sticker from its StickerView.
 */
package app.layout;

import android.view.MotionEvent;

import rose.photo.frame.flower.editor.frame.StickerView;

/** The close icon: releasing it removes the current sticker. */
public class DeleteIconAction extends StickerViewAdapter {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        // Acts on whichever sticker the view calls current when the touch ends.
        view.removeCurrentSticker();
    }
}
