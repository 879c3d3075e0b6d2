/*
 * Gives a sticker listener whose touch down, move and up callbacks all do nothing, for callers
 * that need a listener but no touch handling.
 */
package app.layout;

import android.view.MotionEvent;

import rose.photo.frame.flower.editor.frame.StickerView;

public class EmptyStickerViewListener extends StickerViewAdapter {
    @Override
    public void onTouchDown(StickerView v, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView v, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView v, MotionEvent event) {

    }
}
