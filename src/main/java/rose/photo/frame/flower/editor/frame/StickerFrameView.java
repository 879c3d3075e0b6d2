/*
 * Keeps a centre, a scale and a rotation for content that a subclass sizes and draws, and folds
 * them into one matrix. That matrix draws the content, maps its corners for the dashed border and
 * the two handles and, inverted, hit-tests touches. ACTION_DOWN picks a mode: the top-right handle
 * rotates, the bottom-right handle scales, a touch inside the box drags, and anything else is
 * refused. Later moves apply that mode until up or cancel. Each phase goes to TouchCallbacks, and
 * the handles can be grabbed only while the border is visible.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The movable box shared by ImageStickerView and TextStickerView: drag inside it, turn it with the
 * top-right handle, scale it with the bottom-right one, double tap it. The view fills its parent
 * and passes on touches that miss the box.
 */
abstract class StickerFrameView extends View {

    /** The gestures on a sticker box, each with the sticker's view. */
    public interface TouchCallbacks {
        /**
         * The methods come in down, move and up triples, one triple for each mode that
         * onTouchEvent picks at ACTION_DOWN.
         */
        void onDoubleTap(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);
    }

    /**
     * Touch modes; only the mode chosen at ACTION_DOWN is applied by later moves.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ROTATE = 2;
    private static final int SCALE = 3;
    /**
     * The same value serves as the touch radius for hitting a handle and, halved, as the drawn
     * handle's radius.
     */
    private static final float HANDLE_RADIUS = 28f;
    /**
     * Lower bound applied only while scaling with the handle.
     */
    private static final float MIN_SCALE = 0.2f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private TouchCallbacks callbacks;
    private boolean borderVisible;
    /**
     * The centre and fit-to-width scale are set on the first non-zero size only, so later resizes
     * keep the user's placement.
     */
    private boolean placed;
    private float centerX;
    private float centerY;
    private float scale = 1f;
    private float rotation;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    /**
     * These four values are saved at ACTION_DOWN; rotate and scale moves compute from them rather
     * than adding up small per-event changes.
     */
    private float startDistance;
    private float startScale;
    private float startAngle;
    private float startRotation;

    StickerFrameView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0));
        handlePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callbacks != null) {
                    callbacks.onDoubleTap(StickerFrameView.this);
                }
                return true;
            }
        });
    }

    protected abstract float getContentWidth();

    protected abstract float getContentHeight();

    /** Draws the content with its top-left corner at (0, 0). */
    protected abstract void drawContent(Canvas canvas);

    void setCallbacks(TouchCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full offered size except when the parent leaves a dimension unspecified, so
        // the view normally fills its parent while the box sits inside.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) getContentWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) getContentHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0 && h > 0) {
            placed = true;
            centerX = w / 2f;
            centerY = h / 2f;
            float cw = getContentWidth();
            // The content is shrunk to 60% of the view width when it is wider than that: with w
            // 1000 and content 800, scale becomes 600 / 800 = 0.75.
            if (cw > w * 0.6f && cw > 0) {
                scale = (w * 0.6f) / cw;
            }
        }
    }

    /**
     * Steps in order: move the content centre to the origin, scale, rotate, then move to the
     * centre, so scaling and rotation pivot on the content's middle.
     */
    private Matrix contentMatrix() {
        Matrix m = new Matrix();
        m.postTranslate(-getContentWidth() / 2f, -getContentHeight() / 2f);
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(centerX, centerY);
        return m;
    }

    /**
     * Corners are returned as x,y pairs: top-left, top-right, bottom-right, bottom-left. So
     * p[2..3] is the rotate handle and p[4..5] the scale handle.
     */
    private float[] corners() {
        float w = getContentWidth();
        float h = getContentHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        contentMatrix().mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(contentMatrix());
        drawContent(canvas);
        canvas.restore();
        if (borderVisible) {
            float[] p = corners();
            // j wraps to 0 on the last pass, so the fourth edge closes the box.
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], borderPaint);
            }
            canvas.drawCircle(p[2], p[3], HANDLE_RADIUS / 2, handlePaint);
            canvas.drawCircle(p[4], p[5], HANDLE_RADIUS / 2, handlePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= HANDLE_RADIUS;
    }

    private boolean insideContent(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted counts as a miss.
        if (!contentMatrix().invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Mapped back into content coordinates the box is an unrotated rectangle, so a plain
        // bounds check works at any rotation.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getContentWidth() && p[1] <= getContentHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // The handles are checked before the box interior, so a touch near those corners
                // grabs a handle rather than dragging.
                if (borderVisible && near(x, y, p[2], p[3])) {
                    mode = ROTATE;
                    startAngle = angle(x, y);
                    startRotation = rotation;
                    if (callbacks != null) callbacks.onRotateDown(this);
                } else if (borderVisible && near(x, y, p[4], p[5])) {
                    mode = SCALE;
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startScale = scale;
                    if (callbacks != null) callbacks.onScaleDown(this);
                } else if (insideContent(x, y)) {
                    mode = DRAG;
                    if (callbacks != null) callbacks.onTouchDown(this);
                } else {
                    mode = NONE;
                    // Returning false at down lets the touch reach views below, and the rest of
                    // that gesture is not delivered here.
                    return false;
                }
                lastX = x;
                lastY = y;
                // A handled down returns just below and never reaches the detector call at the
                // end, so it is fed here to keep double tap working.
                gestureDetector.onTouchEvent(event);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Dragging adds the change since the previous event, which is why lastX and
                    // lastY are updated on every move.
                    centerX += x - lastX;
                    centerY += y - lastY;
                    if (callbacks != null) callbacks.onTouchMove(this);
                } else if (mode == ROTATE) {
                    // The turn since down is added to the starting rotation: start angle 0 and
                    // finger now at 90 degrees gives startRotation + 90.
                    rotation = startRotation + angle(x, y) - startAngle;
                    if (callbacks != null) callbacks.onRotateMove(this);
                } else if (mode == SCALE && startDistance > 0) {
                    // Scales by the finger's distance from the centre relative to its distance at
                    // down: 100 then 150 with startScale 1 gives 1.5. The result never drops below
                    // MIN_SCALE. The startDistance > 0 test prevents a division by zero when the
                    // down landed exactly on the centre.
                    scale = Math.max(MIN_SCALE, startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
                    if (callbacks != null) callbacks.onScaleMove(this);
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callbacks != null) {
                    if (mode == DRAG) callbacks.onTouchUp(this);
                    else if (mode == ROTATE) callbacks.onRotateUp(this);
                    else if (mode == SCALE) callbacks.onScaleUp(this);
                }
                // Resetting the mode makes any later stray moves do nothing until the next down.
                mode = NONE;
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float angle(float x, float y) {
        // With screen y pointing down, the angle grows clockwise, the same direction
        // Matrix.postRotate turns for positive degrees.
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }
}
