package rose.photo.frame.flower.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Brush preview of the blur screen: a circle as wide as the brush on screen. While the blur bar
 * moves its fill shows the blur strength (brushOpacity); while the size bar moves (isErasing) it is
 * drawn solid with an outline.
 */
public class RoseBlurBrushView extends View {

    /** The preview's fill alpha, set by the screen's seek bars. */
    public static class BrushOpacity {
        private int value = 255;

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public boolean isErasing = false;
    public final BrushOpacity brushOpacity = new BrushOpacity();
    private float radiusRatio;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoseBlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3.0f);
    }

    /** Brush width in photo pixels; drawn at RoseBlurView.baseScale screen pixels each. */
    public void setShapeRadiusRatio(float ratio) {
        radiusRatio = ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = RoseBlurView.baseScale > 0 ? RoseBlurView.baseScale : 1.0f;
        float r = Math.min(radiusRatio * scale / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f - 2.0f);
        // The blur bar runs 0..24: its value is spread over the alpha range.
        int alpha = isErasing ? 255 : Math.min(255, 40 + brushOpacity.getValue() * 9);
        fillPaint.setAlpha(isErasing ? 120 : alpha);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, r, fillPaint);
        if (isErasing) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, r, strokePaint);
        }
    }
}
