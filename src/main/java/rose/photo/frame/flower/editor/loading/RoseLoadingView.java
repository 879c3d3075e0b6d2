/*
 * Draws a 270-degree arc in the app's main colour, centred in the largest square that fits. While
 * visible, it redraws itself each animation frame and turns the arc a little every time.
 */
package rose.photo.frame.flower.editor.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import rose.photo.frame.flower.editor.R;

/** Spinning arc shown while an effect is being prepared; it animates only while visible. */
public class RoseLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle = 0;

    public RoseLoadingView(Context context) {
        this(context, null);
    }

    public RoseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Six density-independent pixels wide, so the stroke keeps its physical thickness across
        // screens.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.mainColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is shrunk by the stroke width on each side so the round-capped stroke stays
        // inside the view.
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            // Each frame turns the arc by 8 degrees, kept within 0..360.
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
