// Stand-in for RoundedFrameLayout (com.github.QuarkWorks:RoundedFrameLayout-Android) RoundedFrameLayout:
// a FrameLayout whose children are clipped to a rounded rectangle filled with the clipped background
// colour and outlined with a border. Corner radius 8dp and border width 2dp, the layouts setting none.
package com.quarkworks.roundedframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Clips the children to a rounded path that onSizeChanged rebuilds, so nothing is clipped
 * correctly before the first layout. dispatchDraw fills that clip, draws the children and restores
 * the canvas, then strokes the border inset by half its width so it stays inside the bounds
 * (density 2: 4px stroke, 2px inset, radius 16 − 2 = 14).
 */
public class RoundedFrameLayout extends FrameLayout {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;
    private final float borderWidth;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8f * density;
        borderWidth = 2f * density;
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setClippedBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /** Background, then the children clipped to the rounded shape, then the border on top. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        if (Color.alpha(backgroundPaint.getColor()) != 0) {
            canvas.drawPaint(backgroundPaint);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (Color.alpha(borderPaint.getColor()) != 0) {
            float inset = borderWidth / 2f;
            RectF border = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
            float r = Math.max(0f, cornerRadius - inset);
            canvas.drawRoundRect(border, r, r, borderPaint);
        }
    }
}
