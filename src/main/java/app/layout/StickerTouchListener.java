package app.layout;

import android.view.MotionEvent;

import rose.photo.frame.flower.editor.frame.StickerView;

/** What a StickerIcon does when it is pressed, dragged and released. */
public interface StickerTouchListener {
    void onTouchDown(StickerView view, MotionEvent event);

    void onTouchMove(StickerView view, MotionEvent event);

    void onTouchUp(StickerView view, MotionEvent event);
}
