/*
 * Animates an open arc by rescheduling one Runnable every 16 ms while running. Each frame only
 * invalidates, and draw works out the angle from the time elapsed since start. Scheduling goes
 * through the drawable's callback, so the arc moves only while a view hosts it. setVisible starts
 * and stops the loop along with the visibility.
 */
package loader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate progress drawable: an arc that turns once a second, drawn in the bounds it is
 * given.
 */
public class LoaderDrawable extends Drawable implements Animatable {
    private static final long TURN_MS = 1000;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            // Checked again here so a frame already queued when stop ran does not schedule
            // another.
            if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    };

    public LoaderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFE91E63);
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        // The stroke is a tenth of the smaller side, at least 2 px, and the arc box is inset by
        // one stroke so the stroke stays inside. For example, 96 px bounds give a 9.6 px stroke
        // and a 76.8 px arc box.
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(getBounds().exactCenterX() - size / 2 + stroke, getBounds().exactCenterY() - size / 2 + stroke,
                getBounds().exactCenterX() + size / 2 - stroke, getBounds().exactCenterY() + size / 2 - stroke);
        // Elapsed time modulo one turn, e.g. 250 ms in gives 90 degrees; the arc sweeps 270
        // degrees from there.
        float angle = 360f * ((SystemClock.uptimeMillis() - startTime) % TURN_MS) / TURN_MS;
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
    }

    @Override
    public void start() {
        // Guard against queuing a second frame loop.
        if (running) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        scheduleSelf(frame, startTime + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) start(); else stop();
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
