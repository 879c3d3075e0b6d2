/*
 * Turns one- and two-finger gestures into translation and scale of the touched view, keeping the
 * last finger position and the pinch start between events. One finger moves the view by each
 * step's screen delta. A second finger fixes the starting distance and scale, and later moves
 * scale by the ratio of the current distance to that start. Rotation is left alone.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Zoom mode of the eraser: pans the editing container with one finger and scales it with two. */
public class CanvasTouchListener implements View.OnTouchListener {
    /**
     * The scale never goes below the view's own layout size or above six times it.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 6f;

    private float lastX, lastY;
    private float startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because moving and scaling the view would shift
                // the view-local ones on every step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    startSpan = (float) Math.sqrt(dx * dx + dy * dy);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    float span = (float) Math.sqrt(dx * dx + dy * dy);
                    if (startSpan > 0) {
                        // For example, a pinch that starts at scale 2 with fingers 100 px apart
                        // and spreads to 150 px gives 2 × 150 / 100 = 3; at 400 px it would give 8
                        // and is clamped to 6.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * span / startSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the finger that stays down, whichever of the first two lifted.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // The new reference is pointer 0's raw position, shifted by the local gap to the
                // remaining pointer times the view's scale.
                lastX = event.getRawX() + (event.getX(remaining) - event.getX(0)) * view.getScaleX();
                lastY = event.getRawY() + (event.getY(remaining) - event.getY(0)) * view.getScaleY();
                break;
        }
        return true;
    }
}
