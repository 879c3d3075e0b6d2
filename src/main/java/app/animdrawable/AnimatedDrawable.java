/*
 * Wraps an AnimationDelegate as a startable Drawable, handing drawing, bounds, alpha, colour
 * filter and intrinsic size to the delegate. The callback installed in the constructor carries the
 * delegate's per-frame invalidations to this drawable's host, so every frame is redrawn.
 */
package app.animdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class AnimatedDrawable extends Drawable implements Animatable {

    private final AnimationDelegate delegate;
    /**
     * Forwards invalidate and scheduling requests to this drawable's own Callback; the who
     * argument is ignored, which lets the delegate pass null.
     */
    private final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public AnimatedDrawable(AnimationDelegate delegate) {
        this.delegate = delegate;
        delegate.setDrawCallback(callback);
    }

    @Override
    public void draw(Canvas canvas) {
        // Empty bounds draw nothing, so a drawable not yet laid out never reaches the delegate.
        if (getBounds().isEmpty()) return;

        delegate.draw(canvas);
    }

    @Override
    public void start() {
        delegate.startAnimation();
    }

    @Override
    public void stop() {
        delegate.stopAnimation();
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        delegate.updateBounds(bounds);
    }

    @Override
    public int getIntrinsicHeight() {
        // The delegate's float size is truncated, so a height of 48.7 reports 48.
        return (int) delegate.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) delegate.width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }
}
