/*
 * Draws a brush-shape preview centered in the view, sized from the stored radius ratio times
 * RoseSplashView.baseScale, and adds an outline when fillOnly is false.
 */
package rose.photo.frame.flower.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import me.SplashBrush;

public class RoseSplashBrushView extends View {

    public boolean fillOnly = true;
    public SplashBrush brush;
    float radiusRatio;

    public RoseSplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createBrush();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();

        if (w == 0 || h == 0) {
            return;
        }

        float cx = w / 2.0f;
        float cy = h / 2.0f;
        float r = 0.0f;
        if (h < w) {
            r = radiusRatio * RoseSplashView.baseScale / 2.0f;
        } else {
            r = radiusRatio * RoseSplashView.baseScale / 2.0f;
        }
        // Once the diameter passes 150 px the view is resized to diameter plus 40 so the shape
        // fits, for example 240 by 240 for radius 100; it requires RelativeLayout parameters, and
        // at 150 px or less the size is left as it is.
        if ((int) r * 2 > 150) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
            params.height = (int) (r * 2) + 40;
            params.width = (int) (r * 2) + 40;
            params.alignWithParent = true;
            this.setLayoutParams(params);
        }
        brush.build(cx, cy, r, Path.Direction.CCW);
        canvas.drawPath(brush.getPath(), brush.getFillPaint());
        if (!fillOnly) {
            canvas.drawPath(brush.getPath(), brush.getStrokePaint());
        }
    }

    public void createBrush() {
        brush = new SplashBrush();
    }

    /**
     * Stores the ratio only; it takes effect on the next onDraw.
     */
    public void setShapeRadiusRatio(float ratio) {
        radiusRatio = ratio;
    }
}
