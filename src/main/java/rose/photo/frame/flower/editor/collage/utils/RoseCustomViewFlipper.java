/*
 * A ViewFlipper that catches an IllegalArgumentException during window detachment and stops
 * flipping instead of letting the exception propagate.
 */
package rose.photo.frame.flower.editor.collage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class RoseCustomViewFlipper extends ViewFlipper {
   @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }

    public RoseCustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
