/*
 * A horizontal colour picker: a rounded gradient bar through a fixed list of colour stops, with a
 * round thumb filled with the colour under it. Touches set a position from 0 to 100 along the bar.
 * Both onDraw and getColor turn that position into a colour by interpolating between the stops,
 * and each touch is reported to the listener.
 */
package rose.photo.frame.flower.editor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Port of rtugeek's ColorSeekBar (colour bar only, no alpha bar): a horizontal rainbow bar; dragging
 * the thumb picks the colour under it and reports it to the listener.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * Eleven stops, spread evenly along the bar both by the gradient and by colorAt.
     */
    private static final int[] COLORS = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000};
    private static final int MAX_POSITION = 100;

    private OnColorChangeListener listener;
    private int colorBarPosition = 0;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float barHeight;
    private final float thumbRadius;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 6 * density;
        thumbRadius = 10 * density;
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return colorAt(colorBarPosition / (float) MAX_POSITION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's full diameter plus padding.
        int height = Math.max(getSuggestedMinimumHeight(), Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is inset by the thumb radius at each end so the thumb stays inside the view at
        // positions 0 and 100.
        barRect.set(thumbRadius, h / 2f - barHeight / 2f, w - thumbRadius, h / 2f + barHeight / 2f);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, barPaint);
        // For a 200-pixel bar, position 50 puts the thumb 100 pixels from the bar's left end.
        float x = barRect.left + barRect.width() * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout the bar has no width, so touches are ignored instead of dividing
        // by zero.
        if (barRect.width() <= 0) {
            return false;
        }
        // Every touch action, down and up included, moves the thumb; x is clamped so dragging past
        // either end gives 0 or 100.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - barRect.left) / barRect.width()));
        colorBarPosition = Math.round(fraction * MAX_POSITION);
        if (listener != null) {
            // The alpha position is reported as a fixed 255.
            listener.onColorChanged(colorBarPosition, 255, getColor());
        }
        invalidate();
        return true;
    }

    /** The colour at fraction (0..1) along the bar, interpolated between the stops. */
    private static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        // Capping i at the second-last stop keeps i + 1 in range. Fraction 1 gives scaled 10, i 9
        // and t 1, which is the last stop. Fraction 0.25 gives scaled 2.5, i 2 and t 0.5, halfway
        // between stops 2 and 3.
        int i = Math.min(COLORS.length - 2, (int) scaled);
        float t = scaled - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }
}
