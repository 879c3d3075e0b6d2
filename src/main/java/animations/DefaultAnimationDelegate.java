/*
 * Draws a white loading ring whose arc sweeps round and pulses in length. The constructor sizes
 * the ring and sets up the stroke paint from the screen density. initAnimator makes a linear 0 to
 * 1 animator whose listener keeps the latest value in progress, and draw turns that value into the
 * arc's start angle and length. setAlpha and setColorFilter pass straight to the one paint, so
 * they change the ring the next time it is drawn.
 */
package animations;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import app.animdrawable.AnimationDelegate;

/**
 * Animation type 1 of DelegateFactory: a loading ring whose arc sweeps round once per second.
 */
public class DefaultAnimationDelegate extends AnimationDelegate {

    private static final float SIZE_DP = 48f;
    private static final float STROKE_DP = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;

    DefaultAnimationDelegate(Context context) {
        // Both sizes are in dp and scale by density: at density 2 the ring is 96 px across with an
        // 8 px stroke.
        float density = context.getResources().getDisplayMetrics().density;
        width = SIZE_DP * density;
        height = SIZE_DP * density;
        duration = 1000L;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_DP * density);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        // draw reads only this stored value, so the ring's position depends on the last update the
        // animator delivered.
        animator.addUpdateListener(animation -> progress = (float) animation.getAnimatedValue());
    }

    @Override
    protected void draw(Canvas canvas) {
        // The stroke is centred on the arc's path, so pulling the oval in by half the stroke keeps
        // the outer half inside bounds; with an 8 px stroke the oval shrinks by 4 px on each side.
        float inset = paint.getStrokeWidth() / 2f;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        // The arc grows to three quarters of the ring and shrinks back while the whole turns.
        float sweep = 30f + 240f * (progress < 0.5f ? progress * 2f : (1f - progress) * 2f);
        // At progress 0 the arc starts at -90°, the top of the ring, and is 30° long; at 0.5 it
        // starts at 90° and is 270° long; at 1 it is back to a 30° arc, one full turn later.
        canvas.drawArc(arcBounds, 360f * progress - 90f, sweep, false, paint);
    }

    @Override
    protected void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
