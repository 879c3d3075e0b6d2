/*
 * Zooms and pans its first child by setting that child's scale and translation.
 * onInterceptTouchEvent takes over a gesture only when two fingers are down, or when a finger
 * moves while zoomed in, so single taps at 1x still reach the views inside. onTouchEvent tracks
 * one-finger panning and feeds the ScaleGestureDetector, whose callbacks update the scale. It then
 * clamps the offset and applies both to the child. The offset at the end of each gesture is kept
 * in prevDx and prevDy, so the next drag continues from it.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import layout.ZoomChangeListener;

/**
 * Holds the editor's photo stack (its first child) and lets two fingers zoom it between 1x and
 * MAX_SCALE and one finger pan it while zoomed. Changes are reported to the ZoomChangeListener.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ScaleGestureDetector scaleDetector;
    private ZoomChangeListener listener;
    private boolean enableTouch = true;
    private boolean dragging;
    /**
     * scale stays within MIN_SCALE..MAX_SCALE; dx and dy are the live offset, and prevDx and
     * prevDy the offset when the last gesture ended.
     */
    private float scale = 1.0f;
    private float lastScale = 1.0f;
    private float startX;
    private float startY;
    private float dx;
    private float dy;
    private float prevDx;
    private float prevDy;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setListener(ZoomChangeListener listener) {
        this.listener = listener;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setLastScale(float lastScale) {
        this.lastScale = lastScale;
        // The scale takes the given value but never goes below 1x.
        this.scale = Math.max(MIN_SCALE, lastScale);
    }

    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    /** Back to 1x and no offset. */
    public void resetZoom() {
        scale = 1.0f;
        lastScale = 1.0f;
        // The child is updated at once and the listener is told the scale is back to 1.
        dx = dy = prevDx = prevDy = 0;
        applyScaleAndTranslation();
        if (listener != null) {
            listener.onScale(scale);
        }
    }

    /** Ends a gesture in progress where it is. */
    public void stopZoom() {
        dragging = false;
        // Keeping the current offset makes the next drag start from here instead of jumping back.
        prevDx = dx;
        prevDy = dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableTouch) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = scale > MIN_SCALE;
            // Subtracting the saved offset makes later moves give the saved offset plus the
            // finger's travel: with prevDx 50 and a touch at x 300, startX is 250 and a move to
            // 320 gives dx 70.
            startX = ev.getX() - prevDx;
            startY = ev.getY() - prevDy;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchDown();
        }
        // Returning true takes the rest of the stream from the children; at 1x a single finger
        // never triggers this.
        return ev.getPointerCount() > 1 || (scale > MIN_SCALE && ev.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = scale > MIN_SCALE;
                startX = event.getX() - prevDx;
                startY = event.getY() - prevDy;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1) {
                    dx = event.getX() - startX;
                    dy = event.getY() - startY;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a pinch, so panning stops until the next
                // down.
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                prevDx = dx;
                prevDy = dy;
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        clampTranslation();
        applyScaleAndTranslation();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (listener != null) {
            listener.onScaleBegin();
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // When this test passes, the scale is multiplied by the step factor and held to 1x..4x
        // (3.5 times 1.2 gives 4.2, stored as 4). Otherwise lastScale is zeroed and the scale is
        // left as it is.
        if (lastScale == 0 || Math.signum(factor) == Math.signum(lastScale)) {
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
            lastScale = factor;
        } else {
            lastScale = 0;
        }
        if (listener != null) {
            listener.onScaleFactorX(factor);
            listener.onScale(scale);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        prevDx = dx;
        prevDy = dy;
        if (listener != null) {
            listener.onScaleFinished(scale);
        }
    }

    private void clampTranslation() {
        View child = getContentView();
        if (child == null) {
            return;
        }
        // The allowed offset each way is half the width gained by zooming: a width of 1000 at
        // scale 2 allows 500 either side, and at 1x the limit is 0, which pins the content.
        float maxDx = (child.getWidth() - child.getWidth() / scale) / 2 * scale;
        float maxDy = (child.getHeight() - child.getHeight() / scale) / 2 * scale;
        dx = Math.min(Math.max(dx, -maxDx), maxDx);
        dy = Math.min(Math.max(dy, -maxDy), maxDy);
    }

    private void applyScaleAndTranslation() {
        View child = getContentView();
        if (child == null) {
            return;
        }
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(dx);
        child.setTranslationY(dy);
    }
}
