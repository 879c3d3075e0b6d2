/*
 * Draws a color box. The padded area is filled with the border color, a ColorSwatch is drawn over
 * the inner area, and the chosen color fills that inner area on top. The rectangles and swatch are
 * created in onSizeChanged, so drawing relies on a size having been set first. Changing either
 * color only stores it and requests a redraw.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import layout.ColorSwatch;

/**
 * A class to create a color swatch / picker element
 * You can specify a border color and the color itself
 */
public class ColorPickerPanelView extends View {
    private Paint borderPaint;
    private Paint colorPaint;
    private ColorSwatch swatch;
    private RectF outerRect;
    private RectF innerRect;
    /**
     * Screen density, used to turn the swatch's 5 dp into pixels.
     */
    private float density = 1f;
    /**
     * ARGB defaults with full alpha.
     */
    private int borderColor = 0xFF6E6E6E;
    private int color = 0xFF000000;

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint = new Paint();
        colorPaint = new Paint();
        density = getContext().getResources().getDisplayMetrics().density;
    }



    private void updateInnerRect() {
        // Inset 1 px on each side so a 1 px ring of border color stays visible; with no padding, a
        // 100x50 view gets an inner rect from 1,1 to 99,49.
        innerRect = new RectF(outerRect.left + 1f, outerRect.top + 1f,
                outerRect.right - 1f, outerRect.bottom - 1f);
        // The swatch is rebuilt at each size change; at density 2 it is given 10.
        swatch = new ColorSwatch((int)(5f * density));
        swatch.setBounds(Math.round(innerRect.left), Math.round(innerRect.top), Math.round(innerRect.right), Math.round(innerRect.bottom));
    }

    @Override protected void onDraw(Canvas canvas) {
        final RectF r = this.innerRect;
        borderPaint.setColor(borderColor);
        // Order matters: border fill first, then the swatch, then the color, so a translucent
        // color lets the swatch show through.
        canvas.drawRect(outerRect, borderPaint);
        if (this.swatch != null) this.swatch.draw(canvas);
        colorPaint.setColor(color);
        canvas.drawRect(r, colorPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes whatever size the spec gives in any mode, so wrap_content fills the space offered.
        width = widthSize;
        height = heightSize;
        setMeasuredDimension(width, height);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outerRect = new RectF();
        // Padding is kept outside the drawn area.
        outerRect.left = getPaddingLeft();
        outerRect.right = w - getPaddingRight();
        outerRect.top = getPaddingTop();
        outerRect.bottom = h - getPaddingBottom();
        updateInnerRect();
    }

    /** Set the border color */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** Set the color to display */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** The color displayed in this view */
    public int getColor() {
        return this.color;
    }

    /** The border color */
    public int getBorderColor() {
        return this.borderColor;
    }

}
