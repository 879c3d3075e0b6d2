/*
 * Base for the per-frame painting behind AnimatedDrawable: subclasses build an animator in
 * initAnimator and paint in draw or drawFrame using the stored bounds. While the animation runs,
 * each animator update calls the draw callback, which redraws the owning drawable.
 */
package app.animdrawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class AnimationDelegate {

        protected Rect bounds = new Rect();
        protected long duration;
        protected float width;
        protected float height;

        private final ValueAnimator.AnimatorUpdateListener updateListener = animation -> this.drawCallback.invalidateDrawable(null);
        private Drawable.Callback drawCallback;
        protected ValueAnimator animator;

        /**
         * initAnimator must assign animator before it is configured; the animation then repeats
         * without end at the subclass's duration.
         */
        void startAnimation() {
            initAnimator();
            animator.addUpdateListener(updateListener);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(duration);
            animator.start();
        }

        void stopAnimation() {
            // The listener is removed first so that ending the animator causes no more
            // invalidations, and zero repeats and duration let end() finish at once;
            // startAnimation must have run first so that animator is set.
            animator.removeUpdateListener(updateListener);
            animator.setRepeatCount(0);
            animator.setDuration(0);
            animator.end();
        }

        protected void draw(Canvas canvas) {
            drawFrame(canvas, bounds);
        }

        @Deprecated
        protected void drawFrame(Canvas canvas, Rect rect) {
            // Doesn't need to be implemented if draw(Canvas) is implemented instead
        }

        boolean isRunning() {
            return animator.isRunning();
        }

        protected abstract void initAnimator();

        protected abstract void setAlpha(int alpha);

        protected abstract void setColorFilter(ColorFilter colorFilter);

        /**
         * Copies the values into its own Rect, so later changes to the caller's Rect are not seen.
         */
        void updateBounds(Rect bounds) {
            this.bounds.set(bounds);
        }

        void setDrawCallback(Drawable.Callback drawCallback) {
            this.drawCallback = drawCallback;
        }

    }
