package layout;

import android.view.MotionEvent;

import app.layout.StickerViewAdapter;
import rose.photo.frame.flower.editor.frame.StickerView;

/** The flip icon: releasing it mirrors the current sticker left to right. */
public class FlipIconAction extends StickerViewAdapter {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
