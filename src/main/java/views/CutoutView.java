/*
 * Holds an untouched original and an editable copy drawn through its own canvas. Touch events turn
 * into brush paths, lasso paths or an auto-erase seed, all applied to that copy. Before each
 * change a copy of the image goes on the undo stack, and the listeners learn the new counts. Auto
 * erase runs its flood fill on a background thread and posts the resulting pixels back to the main
 * thread, with a progress dialog shown meanwhile.
 */
package views;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Eraser canvas of RoseEraserBgActivity, as large as the (already fitted) image. Modes: 0 none
 * (the container zooms), 1 erase brush, 2 auto (a tap erases the connected area of similar colour
 * within the threshold), 3 lasso (draw a loop, then applyLassoCut), 4 restore brush (paints the
 * original back). The brush works at offset pixels below/above the finger. Every change can be
 * undone and redone.
 */
public class CutoutView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_LASSO = 3;
    public static final int MODE_RESTORE = 4;
    /**
     * Undo keeps at most 15 snapshots; older ones are dropped from the front.
     */
    private static final int MAX_HISTORY = 15;

    public interface UndoRedoListener {
        void onUndoStateChanged(boolean enabled, int count);

        void onRedoStateChanged(boolean enabled, int count);
    }

    public interface ActionListener {
        void onActionStart(int action);

        void onActionCountChanged(int count);
    }

    /**
     * Created on the first auto erase and reused afterwards.
     */
    public ProgressDialog progressDialog;

    /**
     * The original is read-only and only feeds the restore shader; all edits go to imageBitmap
     * through imageCanvas.
     */
    private Bitmap originalBitmap;
    private Bitmap imageBitmap;
    private Canvas imageCanvas;
    /**
     * Full-image snapshots, so each entry costs width × height × 4 bytes.
     */
    private final ArrayList<Bitmap> undoStack = new ArrayList<>();
    private final ArrayList<Bitmap> redoStack = new ArrayList<>();
    private int mode = MODE_ERASE;
    private boolean drawingEnabled = true;
    /**
     * Vertical distance in pixels between the finger and the point where the brush acts, so the
     * finger does not hide the spot being edited.
     */
    private int offset = 0;
    private int radius = 20;
    private int threshold = 30;
    /**
     * Counts every started change; undo and redo leave it unchanged.
     */
    private int actionCount = 0;
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;

    private final Path brushPath = new Path();
    private final Path lassoPath = new Path();
    private boolean lassoClosed = false;
    /**
     * Last finger position in view coordinates; the brush point is the same x with y plus offset.
     */
    private float touchX = -1, touchY = -1;
    private boolean touching = false;
    /** The last auto tap and the image before it, so applyThreshold can redo it with a new threshold. */
    private int autoX = -1, autoY = -1;
    /**
     * This is the snapshot startAction pushed for that tap, which autoErase only reads.
     */
    private Bitmap beforeAuto;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CutoutView(Context context) {
        super(context);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR turns every pixel under the stroke transparent.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC with the original as shader copies original pixels, alpha included, back at the same
        // coordinates.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(3.0f);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setColor(Color.WHITE);
        lassoPaint.setStrokeWidth(3.0f);
        // Dashed outline of 12 px strokes and 8 px gaps.
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0));
    }

    /** Takes a copy, so the caller may recycle its bitmap. */
    public void setImageBitmap(Bitmap bitmap) {
        // The original is kept immutable and the working copy mutable, because imageCanvas draws
        // into it.
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        imageBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        imageCanvas = new Canvas(imageBitmap);
        // CLAMP is enough because the view matches the bitmap's size, so the shader is sampled
        // only inside it.
        restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A new image starts a new history.
        undoStack.clear();
        redoStack.clear();
        notifyHistory();
        requestLayout();
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        // Returns a copy, so later edits don't change the result; null until an image is set.
        return imageBitmap == null ? null : imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Any lasso in progress is dropped when the mode changes.
        lassoPath.reset();
        lassoClosed = false;
        // Leaving auto mode drops the saved image, which disables applyThreshold.
        if (mode != MODE_AUTO) {
            beforeAuto = null;
        }
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
        notifyHistory();
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once an image is set, the view is exactly as large as it, whatever the parent allows.
        if (imageBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(imageBitmap.getWidth(), imageBitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        canvas.drawBitmap(imageBitmap, 0, 0, null);
        // With drawing disabled only the image is shown, without cursor or lasso outline.
        if (!drawingEnabled) {
            return;
        }
        if (mode == MODE_LASSO && !lassoPath.isEmpty()) {
            canvas.drawPath(lassoPath, lassoPaint);
        }
        if (touching && mode != MODE_NONE) {
            // The cursor marks the point where the brush acts, offset below or above the finger.
            float y = touchY + offset;
            if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                // Brush modes show the brush size; auto and lasso show a small 8 px marker.
                canvas.drawCircle(touchX, y, radius, cursorPaint);
            } else {
                canvas.drawCircle(touchX, y, 8, cursorPaint);
            }
            // The line links the finger to the brush point so the user can see where the offset
            // lands.
            if (offset != 0) {
                canvas.drawLine(touchX, touchY, touchX, y, cursorPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event fall through, so the zoom container can handle gestures
        // in MODE_NONE.
        if (!drawingEnabled || mode == MODE_NONE || imageBitmap == null) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        float x = touchX;
        // Only the vertical coordinate is offset; x is where the finger is.
        float y = touchY + offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                    startAction();
                    brushPath.reset();
                    brushPath.moveTo(x, y);
                    // The 0.1 px segment gives the path length, so a tap without movement still
                    // leaves a stroke.
                    brushPath.lineTo(x + 0.1f, y);
                    drawBrush();
                } else if (mode == MODE_LASSO) {
                    lassoPath.reset();
                    lassoClosed = false;
                    lassoPath.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                    brushPath.lineTo(x, y);
                    drawBrush();
                } else if (mode == MODE_LASSO) {
                    lassoPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                    brushPath.reset();
                } else if (mode == MODE_LASSO) {
                    lassoPath.close();
                    lassoClosed = true;
                } else if (mode == MODE_AUTO && event.getActionMasked() == MotionEvent.ACTION_UP
                        && (int) x >= 0 && (int) y >= 0 && (int) x < imageBitmap.getWidth() && (int) y < imageBitmap.getHeight()) {
                    // Auto erase acts only on a lift (not a cancel) whose offset point lies inside
                    // the image.
                    autoX = (int) x;
                    autoY = (int) y;
                    startAction();
                    // The snapshot just pushed by startAction becomes the base, so the fill always
                    // starts from the image before this tap.
                    beforeAuto = undoStack.get(undoStack.size() - 1);
                    autoErase(beforeAuto);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void drawBrush() {
        Paint paint = mode == MODE_ERASE ? erasePaint : restorePaint;
        // The radius is half the stroke width, so the painted line is as wide as the cursor
        // circle.
        paint.setStrokeWidth(radius * 2);
        imageCanvas.drawPath(brushPath, paint);
    }

    /** Saves the image for undo before a change and drops the redo history. */
    private void startAction() {
        // The copy is taken before the change, so undo returns to the state before it.
        undoStack.add(imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // With 16 entries the oldest is dropped, leaving 15.
        if (undoStack.size() > MAX_HISTORY) {
            undoStack.remove(0);
        }
        // Any new change makes the redone states unreachable, so they are dropped.
        redoStack.clear();
        actionCount++;
        if (actionListener != null) {
            actionListener.onActionStart(mode);
            actionListener.onActionCountChanged(actionCount);
        }
        notifyHistory();
    }

    /** Redoes the last auto tap from the image before it, with the current threshold. */
    public void applyThreshold() {
        // It runs without startAction, so a new threshold replaces the last auto result instead of
        // adding a history step.
        if (mode == MODE_AUTO && beforeAuto != null && autoX >= 0) {
            autoErase(beforeAuto);
        }
    }

    /** Erases, on a copy of base, the area around the auto tap whose colour is within threshold. */
    private void autoErase(final Bitmap base) {
        final int w = base.getWidth();
        final int h = base.getHeight();
        if (autoX < 0 || autoY < 0 || autoX >= w || autoY >= h) {
            return;
        }
        // The seed and threshold are copied now, so changes made while the thread runs don't
        // affect this pass.
        final int seedX = autoX, seedY = autoY, limit = threshold;
        // The dialog is not cancelable, so the user can't start another change until the result is
        // applied.
        showProgress();
        new Thread(new Runnable() {
            public void run() {
                // Three arrays of width × height are allocated: for 1000 × 1000 about 4 MB of
                // pixels, 1 MB of flags and 4 MB of stack.
                final int[] pixels = new int[w * h];
                base.getPixels(pixels, 0, w, 0, 0, w, h);
                floodErase(pixels, w, h, seedX, seedY, limit);
                // Pixels are written back and the dialog closed on the main thread, where the view
                // is drawn.
                handler.post(new Runnable() {
                    public void run() {
                        imageBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                        hideProgress();
                        invalidate();
                    }
                });
            }
        }).start();
    }

    private static void floodErase(int[] pixels, int w, int h, int seedX, int seedY, int limit) {
        // Every pixel is compared with the seed's colour, not with its neighbour's, so a gradual
        // shade can't carry the fill past the threshold.
        int seed = pixels[seedY * w + seedX];
        // Tapping an already transparent pixel changes nothing.
        if (Color.alpha(seed) == 0) {
            return;
        }
        boolean[] seen = new boolean[w * h];
        // Every pixel is marked seen before it is pushed, so it is pushed at most once and a stack
        // of width × height entries can't overflow.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = seedY * w + seedX;
        seen[seedY * w + seedX] = true;
        while (top > 0) {
            int index = stack[--top];
            pixels[index] = Color.TRANSPARENT;
            int px = index % w, py = index / w;
            // Neighbours left, right, up and down; -1 marks one outside the image, such as the
            // left neighbour of a pixel in column 0.
            int[] next = {px > 0 ? index - 1 : -1, px < w - 1 ? index + 1 : -1, py > 0 ? index - w : -1, py < h - 1 ? index + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n]) {
                    seen[n] = true;
                    int c = pixels[n];
                    // Transparent pixels stop the fill. For example, with seed (200,100,50) and
                    // threshold 30, pixel (220,90,60) has distance 20 and is erased, while
                    // (240,100,50) has distance 40 and stays.
                    if (Color.alpha(c) != 0 && distance(c, seed) <= limit) {
                        stack[top++] = n;
                    }
                }
            }
        }
    }

    private static int distance(int a, int b) {
        // Largest of the three channel differences; alpha is not compared.
        return Math.max(Math.abs(Color.red(a) - Color.red(b)), Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }

    /** Erases inside the drawn loop (inside true) or everything outside it (inside false). */
    public void applyLassoCut(boolean inside) {
        if (!lassoClosed || lassoPath.isEmpty() || imageBitmap == null) {
            return;
        }
        startAction();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        imageCanvas.save();
        // The clip limits the clearing paint to the loop's inside, or with clipOutPath to
        // everything else.
        if (inside) {
            imageCanvas.clipPath(lassoPath);
        } else {
            imageCanvas.clipOutPath(lassoPath);
        }
        // drawPaint covers the whole canvas, and the clip decides which part is cleared.
        imageCanvas.drawPaint(paint);
        imageCanvas.restore();
        lassoPath.reset();
        lassoClosed = false;
        invalidate();
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The current bitmap moves to redo without a copy, and the popped snapshot becomes the
        // edited image itself.
        redoStack.add(imageBitmap);
        setCurrent(undoStack.remove(undoStack.size() - 1));
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        // The current image goes back to undo as it is; redo does not trim to MAX_HISTORY, as it
        // only moves entries back.
        undoStack.add(imageBitmap);
        setCurrent(redoStack.remove(redoStack.size() - 1));
    }

    private void setCurrent(Bitmap bitmap) {
        imageBitmap = bitmap;
        imageCanvas = new Canvas(imageBitmap);
        // After undo or redo the saved auto base no longer matches the image, so applyThreshold is
        // disabled until the next tap.
        beforeAuto = null;
        notifyHistory();
        invalidate();
    }

    private void notifyHistory() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(!undoStack.isEmpty(), undoStack.size());
            undoRedoListener.onRedoStateChanged(!redoStack.isEmpty(), redoStack.size());
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            // Built lazily from the view's context on the first auto erase.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
