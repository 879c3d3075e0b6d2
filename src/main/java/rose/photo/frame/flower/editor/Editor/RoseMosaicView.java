/*
 * Lets the user brush over a photo. setImageBitmap keeps the source and shows a mutable copy.
 * Touches are mapped through the inverted image matrix into bitmap coordinates, recorded as Stroke
 * paths and drawn onto that copy. Undo, redo and the end of each stroke rebuild the copy by
 * replaying the stroke list over a fresh copy of the source. renderResult replays the same list
 * over a given source laid on a scaled effect bitmap.
 */
package rose.photo.frame.flower.editor.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EffectPickerAdapter.EffectItem;
import app.adapters.EffectPickerAdapter.EffectType;

/**
 * Brush view of MosaicFragment. It shows the source photo; a BLUR or MOSAIC stroke cuts the photo
 * away so the effect bitmap behind the view shows through, a SHADER stroke paints the item's
 * pattern. Strokes are kept in bitmap coordinates for undo/redo and for renderResult.
 */
public class RoseMosaicView extends AppCompatImageView {

    /**
     * A path in bitmap coordinates, with the item and width fixed when the stroke began, so a
     * replay draws it the same way after the brush changes.
     */
    private static class Stroke {
        final Path path = new Path();
        final EffectItem item;
        final float width;

        Stroke(EffectItem item, float width) {
            this.item = item;
            this.width = width;
        }
    }

    /**
     * Strokes in drawing order; replaying them over a copy of sourceBitmap rebuilds the layer.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private Bitmap sourceBitmap;
    /**
     * The shown, mutable copy that strokes draw into; sourceBitmap itself is never drawn on.
     */
    private Bitmap layerBitmap;
    private EffectItem mosaicItem;
    /**
     * Brush width in view pixels; dividing by the image matrix scale gives bitmap pixels.
     */
    private int brushBitmapSize = 50;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke currentStroke;
    private float lastX, lastY;

    public RoseMosaicView(Context context) {
        this(context, null);
    }

    public RoseMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A new bitmap starts a fresh history, and strokes draw into a mutable ARGB_8888 copy
        // rather than the bitmap passed in.
        sourceBitmap = bm;
        strokes.clear();
        redoStrokes.clear();
        layerBitmap = bm == null ? null : bm.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(layerBitmap);
    }

    public void setMosaicItem(EffectItem item) {
        mosaicItem = item;
    }

    public void setBrushBitmapSize(int size) {
        brushBitmapSize = size;
    }

    /** Applies the brush size to the stroke paint for the next stroke. */
    public void updateBrush() {
        // For example, size 50 with the photo drawn at half scale gives a 100-pixel bitmap stroke,
        // which looks 50 pixels wide on screen.
        brushPaint.setStrokeWidth(brushBitmapSize / viewScale());
        invalidate();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Rebuilding from the source is needed because pixels a stroke cleared cannot be
            // restored by drawing over the current layer.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            rebuildLayer();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            rebuildLayer();
        }
    }

    /** The effect bitmap with the painted photo on top, at the source's size. */
    public Bitmap renderResult(Bitmap source, Bitmap effect) {
        // Strokes are replayed at their stored coordinates without scaling, onto a copy of source
        // over the effect stretched to source's size, so cleared areas show the effect.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(effect, source.getWidth(), source.getHeight(), true), 0, 0, null);
        Bitmap layer = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas layerCanvas = new Canvas(layer);
        for (Stroke stroke : strokes) {
            drawStroke(layerCanvas, stroke);
        }
        canvas.drawBitmap(layer, 0, 0, null);
        return result;
    }

    private float viewScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // A non-positive scale falls back to 1 so derived widths stay finite and positive.
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    private void rebuildLayer() {
        if (sourceBitmap == null) {
            return;
        }
        layerBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(layerBitmap);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
        // super is called so the override does not wipe the stroke history.
        super.setImageBitmap(layerBitmap);
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        // The copy keeps the round cap, join and stroke style; the width is the stroke's own, not
        // the current brush's.
        Paint paint = new Paint(brushPaint);
        paint.setStrokeWidth(stroke.width);
        if (stroke.item != null && stroke.item.type == EffectType.SHADER) {
            // The pattern is decoded on every draw; if decoding fails the stroke is drawn without
            // a shader.
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), stroke.item.resId);
            if (pattern != null) {
                paint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
        } else {
            // BLUR, MOSAIC and a null item all erase: CLEAR makes the pixels transparent so what
            // lies behind the view shows through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.drawPath(stroke.path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layerBitmap == null) {
            // Returning false consumes nothing, so the whole gesture is ignored until a bitmap is
            // set.
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // Padding is removed because the image matrix maps into the content area; the inverse then
        // gives bitmap pixel coordinates.
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The stroke joins the list at once so a rebuild mid-gesture keeps it, and a new
                // stroke discards redo history.
                currentStroke = new Stroke(mosaicItem, brushBitmapSize / viewScale());
                currentStroke.path.moveTo(point[0], point[1]);
                strokes.add(currentStroke);
                redoStrokes.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // The previous point is the control and the midpoint the end, which smooths
                    // the line: from (10,10) to (20,30) the curve ends at (15,20). The whole path
                    // is redrawn on each move.
                    currentStroke.path.quadTo(lastX, lastY, (lastX + point[0]) / 2, (lastY + point[1]) / 2);
                    drawStroke(new Canvas(layerBitmap), currentStroke);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                    currentStroke = null;
                    // Rebuilding makes the layer match exactly what a replay gives.
                    rebuildLayer();
                }
                break;
        }
        // Stored after every action, so the first move uses the down point as its control.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }
}
