/*
 * Draws a list of StickerItems after the layout's children, later items on top, and decorates the
 * current one with a border and corner icons. A gesture starts in onTouchDown. A hit on an icon of
 * the current sticker enters icon mode and passes the gesture to that icon's StickerTouchListener.
 * Otherwise the topmost sticker under the finger becomes current, moves to the end of the list and
 * enters drag mode. Dragging and two-finger pinching rebuild the sticker's matrix from downMatrix,
 * taken at gesture start. zoomAndRotateCurrentSticker is the one-finger form that icon listeners
 * call, and it relies on the reference values onTouchDown stored.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.layout.StickerIcon;
import app.layout.StickerItem;
import app.layout.StickerTouchListener;

/**
 * Draws stickers over its children and lets the user move the touched one, and scale, rotate,
 * flip or delete it through the icons at its corners.
 */
public class StickerView extends FrameLayout {

    /**
     * Each callback receives the sticker it concerns.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerFlipped(StickerItem sticker);

        void onStickerZoomFinished(StickerItem sticker);

        void onStickerTouchedDown(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);
    }

    /**
     * Drag moves the current sticker. Icon mode covers both a touched icon and a two-finger pinch;
     * a null currentIcon marks the pinch.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<StickerItem> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix at gesture start; every move builds a new matrix from this
     * copy.
     */
    private final Matrix downMatrix = new Matrix();
    private OnStickerOperationListener listener;
    private StickerItem currentSticker;
    private StickerIcon currentIcon;
    /**
     * Zero or less turns the minimum-width check off.
     */
    private float minScaleWidth;
    private boolean locked;
    private boolean constrained;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private float zoomLayoutScale = 1.0f;
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    /**
     * Distance and angle at gesture start: from sticker centre to finger for an icon, or between
     * the two fingers for a pinch.
     */
    private float oldDistance;
    private float oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<StickerIcon> list) {
        icons.clear();
        icons.addAll(list);
        invalidate();
    }

    public void setMinScaleWidth(float minScaleWidth) {
        this.minScaleWidth = minScaleWidth;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /** The scale of the ZoomLayout around this view; icons and border keep their screen size. */
    public void setZoomLayoutScale(float scale) {
        // Zero or negative falls back to 1, which keeps the 1 / zoomLayoutScale divisions in
        // dispatchDraw finite.
        zoomLayoutScale = scale <= 0 ? 1.0f : scale;
        invalidate();
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    public boolean hasNoStickers() {
        return stickers.isEmpty();
    }

    public boolean removeSticker(StickerItem sticker) {
        // Returns false when the sticker is not in the list, and in that case no delete callback
        // is sent.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        // Clearing the current sticker stops its border and icons from being drawn.
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && removeSticker(currentSticker);
    }

    public void removeAllStickers() {
        // Releases every sticker before clearing the list; no per-sticker delete callback is sent.
        for (StickerItem sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        // preScale mirrors about the sticker's own vertical centre line before its existing
        // transform, so it flips in place even when rotated or moved.
        currentSticker.getMatrix().preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /** Scales and turns the current sticker so that its corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // Measured from the sticker's centre as it is now on screen: oldDistance 100 and finger
        // now at 200 gives scale 2, and oldRotation 0 with the finger now at 45 gives a 45 degree
        // turn.
        float[] c = currentSticker.getMappedCenter();
        float distance = distance(c[0], c[1], event.getX(), event.getY());
        float rotation = rotation(c[0], c[1], event.getX(), event.getY());
        // A zero reference distance, from a down exactly on the centre, gives scale 1 so nothing
        // is divided by zero.
        float scale = oldDistance == 0 ? 1f : distance / oldDistance;
        Matrix m = new Matrix(downMatrix);
        m.postScale(scale, scale, c[0], c[1]);
        m.postRotate(rotation - oldRotation, c[0], c[1]);
        StickerItem probe = currentSticker;
        Matrix old = new Matrix(probe.getMatrix());
        probe.setMatrix(m);
        // A result narrower than minScaleWidth is undone by restoring the matrix from before this
        // event, so the sticker stays at its last allowed size.
        if (minScaleWidth > 0 && probe.getMappedBound().width() < minScaleWidth) {
            probe.setMatrix(old);
        }
        invalidate();
    }

    public void notifyZoomFinished() {
        if (listener != null && currentSticker != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        // Nothing is decorated without a current sticker, while locked, or when border and icons
        // are both off.
        if (currentSticker == null || locked || (!showBorder && !showIcons)) {
            return;
        }
        // Four x,y pairs; the border lines show that the first and last points are opposite
        // corners.
        float[] p = currentSticker.getMappedCorners();
        if (showBorder) {
            // Dividing by the zoom keeps the line at 2 pixels on screen: at zoom 2 it is drawn 1
            // unit wide.
            borderPaint.setStrokeWidth(2f / zoomLayoutScale);
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        }
        if (showIcons) {
            for (StickerIcon icon : icons) {
                // Gravity is clamped to 0 to 3 and doubled to index that corner's x: gravity 2
                // reads p[4] and p[5], and an out-of-range 7 reads corner 3.
                int k = Math.max(0, Math.min(3, icon.getGravity())) * 2;
                canvas.save();
                // Scaling about the corner keeps the icon's screen size while it stays anchored
                // there.
                canvas.scale(1f / zoomLayoutScale, 1f / zoomLayoutScale, p[k], p[k + 1]);
                icon.draw(canvas, p[k], p[k + 1]);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Intercepts a down only over an icon or a sticker, so touches elsewhere still reach
            // the children.
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch: the reference values come from the two fingers,
                // and icon mode with no icon marks it as a pinch.
                if (currentSticker != null && event.getPointerCount() > 1) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(currentSticker.getMatrix());
                    mode = MODE_ICON;
                    currentIcon = null;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends the pinch. The mode is then none, so the remaining
                // finger does not drag.
                if (mode == MODE_ICON && currentIcon == null) {
                    notifyZoomFinished();
                    mode = MODE_NONE;
                }
                return true;
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        // Icons count only while a sticker is current; the hit icon stays current until up.
        if (currentIcon != null && currentSticker != null) {
            mode = MODE_ICON;
            float[] c = currentSticker.getMappedCenter();
            oldDistance = distance(c[0], c[1], downX, downY);
            oldRotation = rotation(c[0], c[1], downX, downY);
            downMatrix.set(currentSticker.getMatrix());
            if (currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onTouchDown(this, event);
            }
            return true;
        }
        currentSticker = findSticker(downX, downY);
        // Returning false at down gives up the gesture; the invalidate clears the previous
        // sticker's decorations.
        if (currentSticker == null) {
            mode = MODE_NONE;
            invalidate();
            return false;
        }
        mode = MODE_DRAG;
        downMatrix.set(currentSticker.getMatrix());
        // Moving the sticker to the end draws it last, on top, and makes findSticker find it
        // first.
        stickers.remove(currentSticker);
        stickers.add(currentSticker);
        if (listener != null) {
            listener.onStickerTouchedDown(currentSticker);
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        if (mode == MODE_DRAG) {
            // Uses the total offset since down applied to downMatrix, not per-event deltas.
            Matrix m = new Matrix(downMatrix);
            m.postTranslate(event.getX() - downX, event.getY() - downY);
            currentSticker.setMatrix(m);
            if (constrained) {
                // Only the centre is kept inside the view; the sticker's edges can still extend
                // past it. A centre at x -30 is shifted right by 30.
                constrainToView(currentSticker);
            }
        } else if (mode == MODE_ICON) {
            if (currentIcon != null) {
                StickerTouchListener iconEvent = currentIcon.getIconEvent();
                if (iconEvent != null) {
                    iconEvent.onTouchMove(this, event);
                }
            } else if (event.getPointerCount() > 1) {
                // The pinch scales and rotates about the sticker's centre, not about the midpoint
                // between the fingers.
                float[] c = currentSticker.getMappedCenter();
                float distance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                float rot = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                Matrix m = new Matrix(downMatrix);
                float scale = oldDistance == 0 ? 1f : distance / oldDistance;
                m.postScale(scale, scale, c[0], c[1]);
                m.postRotate(rot - oldRotation, c[0], c[1]);
                Matrix old = new Matrix(currentSticker.getMatrix());
                currentSticker.setMatrix(m);
                if (minScaleWidth > 0 && currentSticker.getMappedBound().width() < minScaleWidth) {
                    currentSticker.setMatrix(old);
                }
            }
        }
    }

    private void onTouchUp(MotionEvent event) {
        // An icon gesture reports up to the icon's listener and a drag reports drag finished; both
        // then reset the mode and the icon.
        if (mode == MODE_ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onTouchUp(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null && listener != null) {
            listener.onStickerDragFinished(currentSticker);
        }
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    private void constrainToView(StickerItem sticker) {
        float[] c = sticker.getMappedCenter();
        float dx = 0;
        float dy = 0;
        if (c[0] < 0) dx = -c[0];
        if (c[0] > getWidth()) dx = getWidth() - c[0];
        if (c[1] < 0) dy = -c[1];
        if (c[1] > getHeight()) dy = getHeight() - c[1];
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private StickerIcon findIcon(float x, float y) {
        // No icon can be hit while icons are hidden or no sticker is current.
        if (!showIcons || currentSticker == null) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.isHit(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private StickerItem findSticker(float x, float y) {
        // Searches from the end of the list, so the topmost sticker under the point wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
