package me;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** The round brush preview of the colour-splash screen: a circle path with a fill and an outline paint. */
public class SplashBrush {
    private final Path path = new Path();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplashBrush() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(255);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3.0f);
    }

    /** Rebuilds the path as a circle of radius r around (cx, cy). */
    public void build(float cx, float cy, float r, Path.Direction direction) {
        path.reset();
        path.addCircle(cx, cy, r, direction);
    }

    /** Fill alpha, 0 (transparent) to 255. */
    public void setOpacity(int opacity) {
        fillPaint.setAlpha(Math.max(0, Math.min(255, opacity)));
    }

    public Path getPath() {
        return path;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }
}
