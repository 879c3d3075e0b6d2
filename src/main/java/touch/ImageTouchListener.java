/*
 * Keeps per-gesture state between touch events so that a sticker view can be dragged, pinched and,
 * optionally, turned. A down event records the first finger and raises the view above its
 * siblings. A second finger stores the starting distance, scale, angle and rotation, and moves
 * then set scale and rotation relative to those. Every event is consumed.
 */
package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two; with rotateEnabled the two-finger
 * turn also rotates it. Works on the view's translation, scale and rotation properties.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Scale stays between 0.3 and 8 times the view's size.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 8f;

    private final boolean rotateEnabled;
    private int activePointerId = INVALID_POINTER_ID;
    private float lastX, lastY;
    private float startSpan, startScale;
    private float startAngle, startRotation;

    public ImageTouchListener(Context context, boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Only moves of this pointer drag the view when a single finger is down.
                activePointerId = event.getPointerId(0);
                // The touched view is drawn above the other children of its parent.
                view.bringToFront();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startScale = view.getScaleX();
                    // The starting angle and rotation are kept so that later moves add only the
                    // turn made since the second finger came down.
                    startAngle = angle(event);
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero starting distance (both fingers on the same point) would divide by
                    // zero, so the scale is then left as it is.
                    if (startSpan > 0) {
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * span / startSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotateEnabled) {
                        // For example, with a start rotation of 10° and fingers turning from 0° to
                        // 30°, the view ends at 40°.
                        view.setRotation(startRotation + angle(event) - startAngle);
                    }
                } else if (event.findPointerIndex(activePointerId) != -1) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // The first move after a finger lifts only takes the current point as the
                    // reference, so it adds zero translation.
                    if (Float.isNaN(lastX)) {
                        lastX = x;
                        lastY = y;
                    }
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen drags on from where it is, without a jump.
                activePointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                lastX = Float.NaN;
                lastY = Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        // Angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
