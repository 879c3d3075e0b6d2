package rose.photo.frame.flower.editor.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import rose.photo.frame.flower.editor.activities.RoseSplashEffectActivity;

/**
 * Colour-splash canvas of RoseSplashEffectActivity. It shows displayBitmap (the grey or tinted
 * photo) and each stroke paints the other version back in: the colour photo, or the grey one when
 * the colour photo is on display (tintColor -1). mode 0 paints, mode 1 zooms and pans. The painted
 * image is resultBitmap, in the photo's own pixels.
 */
public class RoseSplashView extends View {
    /** Screen pixels per photo pixel at the current zoom; RoseSplashBrushView sizes its preview by it. */
    public static float baseScale = 1.0f;

    public Bitmap displayBitmap;
    public Bitmap resultBitmap;
    /** -1 shows the original colours, -2 grey, any other value is the picked tint colour. */
    public int tintColor = -2;
    public int mode = 0;
    public int opacity = 255;
    /** Brush diameter in photo pixels. */
    public float brushRadius = 40.0f;
    public float scale = 1.0f;

    private Canvas resultCanvas;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private final Path strokePath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private float fitScale = 1.0f;
    private float panX, panY;
    private float lastX, lastY;
    private boolean drawing;

    public RoseSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // BlurMaskFilter, which softens the brush edge, needs a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1.0f, Math.min(5.0f, scale * detector.getScaleFactor()));
                updateScale();
                return true;
            }
        });
    }

    /** Loads the screen's photo: the grey copy on display, the colour photo under the brush. */
    public void reloadLayers() {
        displayBitmap = RoseSplashEffectActivity.grayBitmap;
        tintColor = -2;
        refreshBitmap();
    }

    /** Starts again from displayBitmap, dropping the painted strokes. */
    public void refreshBitmap() {
        if (displayBitmap == null) {
            return;
        }
        resultBitmap = displayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        updateScale();
    }

    public void clearStrokes() {
        strokePath.reset();
        drawing = false;
        invalidateView();
    }

    public void invalidateView() {
        invalidate();
    }

    /** Fits the photo into the view, then applies the user's zoom around the view centre and the pan. */
    public void updateScale() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (scale == 1.0f) {
            panX = 0;
            panY = 0;
        }
        fitScale = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
        drawMatrix.setScale(fitScale, fitScale);
        drawMatrix.postTranslate((getWidth() - resultBitmap.getWidth() * fitScale) / 2f, (getHeight() - resultBitmap.getHeight() * fitScale) / 2f);
        drawMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        drawMatrix.postTranslate(panX, panY);
        baseScale = fitScale * scale;
        invalidate();
    }

    public void redraw() {
        updateScale();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    /** The version of the photo a stroke paints back in. */
    private Bitmap revealBitmap() {
        Bitmap source = RoseSplashEffectActivity.sourceBitmap;
        if (tintColor != -1 || source == null) {
            return source;
        }
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        return gray;
    }

    private void prepareBrush() {
        Bitmap reveal = revealBitmap();
        BitmapShader shader = new BitmapShader(reveal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shaderMatrix = new Matrix();
        // The colour photo may differ in size from the displayed copy; the shader is scaled to it.
        shaderMatrix.setScale((float) resultBitmap.getWidth() / reveal.getWidth(), (float) resultBitmap.getHeight() / reveal.getHeight());
        shader.setLocalMatrix(shaderMatrix);
        brushPaint.setShader(shader);
        brushPaint.setAlpha(Math.max(0, Math.min(255, opacity)));
        brushPaint.setStrokeWidth(brushRadius);
        brushPaint.setMaskFilter(new BlurMaskFilter(Math.max(1f, brushRadius / 10f), BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap == null) {
            return;
        }
        canvas.drawBitmap(resultBitmap, drawMatrix, bitmapPaint);
        if (drawing) {
            canvas.save();
            canvas.concat(drawMatrix);
            canvas.drawPath(strokePath, brushPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (mode == 1) {
            scaleDetector.onTouchEvent(event);
            if (event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                updateScale();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        // The offset bar (0..100, centre 50) lifts the brush above or below the finger.
        float offset = RoseSplashEffectActivity.offsetSeekBar == null ? 0 : (RoseSplashEffectActivity.offsetSeekBar.getProgress() - 50) * 3.0f;
        float[] point = {event.getX(), event.getY() - offset};
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prepareBrush();
                strokePath.reset();
                strokePath.moveTo(point[0], point[1]);
                drawing = true;
                showPreview(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    strokePath.lineTo(point[0], point[1]);
                    updatePreview(event.getX(), event.getY() - offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    strokePath.lineTo(point[0], point[1]);
                    resultCanvas.drawPath(strokePath, brushPaint);
                    RoseSplashEffectActivity.history.add(new Path(strokePath));
                }
                strokePath.reset();
                drawing = false;
                showPreview(false);
                break;
        }
        invalidate();
        return true;
    }

    private void showPreview(boolean show) {
        if (RoseSplashEffectActivity.previewFrame != null) {
            RoseSplashEffectActivity.previewFrame.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Shows the 200x200 screen area around the brush in the magnifier. */
    private void updatePreview(float x, float y) {
        if (RoseSplashEffectActivity.previewView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap screen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(screen));
        Bitmap preview = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(preview).drawBitmap(screen, new Rect((int) x - 100, (int) y - 100, (int) x + 100, (int) y + 100), new Rect(0, 0, 200, 200), null);
        RoseSplashEffectActivity.previewView.setImageBitmap(preview);
    }
}
