package rose.photo.frame.flower.editor.frame;

import android.view.MotionEvent;

import app.layout.StickerViewAdapter;

/** The scale icon: dragging it scales and rotates the current sticker about its centre. */
public class ZoomIconAction extends StickerViewAdapter {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.notifyZoomFinished();
    }
}
