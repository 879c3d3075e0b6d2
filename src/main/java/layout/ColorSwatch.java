/*
 * Draws a white and light-grey checkerboard behind a colour. The squares are painted once into a
 * bitmap sized to the bounds, and draw only copies that bitmap.
 */
package layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The grey-and-white checkerboard drawn under a colour so its transparency shows; cellPx is the
 * side of one square.
 */
public class ColorSwatch extends Drawable {
    private final int cellPx;
    private final Paint paint = new Paint();
    private final Paint white = new Paint();
    private final Paint grey = new Paint();
    private Bitmap pattern;

    public ColorSwatch(int cellPx) {
        // Clamped to at least 1 so the loops in onBoundsChange always advance.
        this.cellPx = Math.max(1, cellPx);
        white.setColor(0xFFFFFFFF);
        grey.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        if (pattern != null && !pattern.isRecycled()) {
            canvas.drawBitmap(pattern, null, getBounds(), paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int w = bounds.width();
        int h = bounds.height();
        // Empty bounds drop the pattern, and draw then paints nothing.
        if (w <= 0 || h <= 0) {
            pattern = null;
            return;
        }
        pattern = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pattern);
        Rect cell = new Rect();
        // Cells start at every multiple of cellPx below the size, and the bitmap clips the last
        // ones. For example, cellPx 10 on 25 x 15 gives three columns by two rows, with cell (0,0)
        // white.
        for (int row = 0; row * cellPx < h; row++) {
            for (int col = 0; col * cellPx < w; col++) {
                cell.set(col * cellPx, row * cellPx, (col + 1) * cellPx, (row + 1) * cellPx);
                canvas.drawRect(cell, (row + col) % 2 == 0 ? white : grey);
            }
        }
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
        // Reported opaque since both cell colours are fully opaque.
        return PixelFormat.OPAQUE;
    }
}
