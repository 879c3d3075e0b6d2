/*
 * Keeps the placement matrix of a sticker and maps its local box (0, 0, width, height) through it,
 * giving corners, bounds and centre on screen. contains goes the other way, mapping a screen point
 * back into the local box. Subclasses supply the content, the size and the alpha.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * A sticker drawn by StickerView: its content, its size and the matrix that places it.
 */
public abstract class StickerItem {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    @NonNull
    public abstract Drawable getDrawable();

    public abstract StickerItem setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public Matrix getMatrix() {
        return matrix;
    }

    public StickerItem setMatrix(Matrix m) {
        // Matrix.set copies the values, so later changes to m do not move the sticker. getMatrix,
        // in contrast, returns the live matrix.
        matrix.set(m);
        return this;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flipped) {
        // Only records the flag. Nothing here changes the matrix for a flip.
        flippedHorizontally = flipped;
    }

    /** The sticker's corners on screen: left-top, right-top, left-bottom, right-bottom (x,y pairs). */
    public float[] getMappedCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        float[] out = new float[8];
        matrix.mapPoints(out, pts);
        return out;
    }

    public RectF getMappedBound() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the axis-aligned box around the mapped corners, so a rotated sticker's
        // bound is larger than the sticker itself.
        matrix.mapRect(r);
        return r;
    }

    public float[] getMappedCenter() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, such as a zero scale, has no area, so no point is
        // inside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The edges are inclusive: a point mapping to exactly (width, height) is inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public void release() {
    }
}
