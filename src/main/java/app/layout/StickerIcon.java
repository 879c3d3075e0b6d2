/*
 * Draws a corner handle and answers whether a touch lands on it. draw stores the centre it was
 * drawn at, and isHit tests against that stored centre, so hit tests follow the handle's last
 * drawn place. The gravity is only kept here for the caller to read.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker. Gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerTouchListener iconEvent;
    /**
     * x and y stay 0 until the first draw, so an isHit call made before any draw tests around (0,
     * 0).
     */
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerTouchListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerTouchListener getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public int getIconWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getIconHeight() {
        return drawable.getIntrinsicHeight();
    }

    public float getRadius() {
        // The hit circle's diameter is the larger side: a 48 × 40 icon gets radius 24.
        return Math.max(getIconWidth(), getIconHeight()) / 2f;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Draws the icon centred on (x, y) and remembers the place for hit tests. */
    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        // Integer halving trims odd sizes. A 41-pixel-wide icon gets hw = 20, so its bounds are 40
        // wide.
        int hw = getIconWidth() / 2;
        int hh = getIconHeight() / 2;
        drawable.setBounds((int) x - hw, (int) y - hh, (int) x + hw, (int) y + hh);
        drawable.draw(canvas);
    }

    public boolean isHit(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        float r = getRadius();
        // Comparing squared distances avoids a square root. A touch exactly on the rim counts as a
        // hit.
        return dx * dx + dy * dy <= r * r;
    }
}
