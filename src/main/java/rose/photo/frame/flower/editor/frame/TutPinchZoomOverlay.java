/*
 * Draws an animated two-finger hint: a translucent black veil over the whole view, with two white
 * dots that move apart and back along a diagonal. show starts a repeating animator whose value
 * drives onDraw. hide stops it and keeps it for reuse. dismiss, also run by the first touch, stops
 * it and drops it.
 */
package rose.photo.frame.flower.editor.frame;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pinch-to-zoom hint over the photo: two dots moving apart and together on a dim veil. Shown
 * until the user touches it or dismiss() is called.
 */
public class TutPinchZoomOverlay extends View {
    private final Paint veilPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float spread;

    public TutPinchZoomOverlay(Context context) {
        this(context, null);
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(Color.argb(120, 0, 0, 0));
        dotPaint.setColor(Color.WHITE);
        // Starts hidden until show is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The animator is built once and reused by later show calls until dismiss discards it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(900);
            // Repeating in reverse makes spread run from 0 to 1 and back, 900 ms each way.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    spread = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    /** Hides the hint for good and frees its animation. */
    public void dismiss() {
        hide();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), veilPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 20f;
        // Each dot's distance from the centre on each axis grows with spread: for a 400 x 800 view
        // the radius is 20 and the offset runs from 30 to 90.
        float offset = radius * (1.5f + 3f * spread);
        canvas.drawCircle(cx - offset, cy + offset, radius, dotPaint);
        canvas.drawCircle(cx + offset, cy - offset, radius, dotPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        // Returning false leaves the down event unconsumed, so this view gets no more of the
        // gesture and the same touch can reach the views beneath.
        return false;
    }
}
