/*
 * Shows a blurred copy of a photo that the user paints over with one finger to bring back the
 * sharp original, while a pinch zooms and a one-finger drag in gesture modes 1 or 3 pans the
 * image. initBitmaps must run first: it builds the editable blurred bitmap, the sharp source that
 * serves as the brush shader, and the paints and paths. Each touch is mapped through the
 * matrixValues snapshot into bitmap coordinates. During a stroke onDraw draws the live path in
 * view space, and on lift the path is committed to the bitmap in bitmap space. A magnifier in the
 * activity's preview image follows the finger and slides between top and bottom to stay clear of
 * it.
 */
package rose.photo.frame.flower.editor.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.layout.UiHelper;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseBlurActivity;

@SuppressLint({"StaticFieldLeak"})
public class RoseBlurView extends AppCompatImageView {
    // Screen pixels per bitmap pixel at the current zoom, recomputed by updateStrokeWidth; brush
    // width and blur radius are multiplied by it to draw in view space. Being static, it is shared
    // by every instance.
    public static float baseScale;
    // Editable blurred copy shown by the view; strokes committed through bitmapCanvas paint sharp
    // pixels into it.
    public Bitmap bitmap;
    Paint blurPaint;
    Paint bitmapPaint;
    // Brush outline circle in view coordinates, rebuilt at each down and move.
    Path cursorPath;
    // Current stroke in bitmap coordinates, drawn into bitmap on lift; viewPath holds the same
    // stroke in view coordinates for the live preview.
    Path imagePath;
    Paint brushPaint;
    ScaleGestureDetector scaleDetector;
    Matrix imageMatrix;
    // Snapshot of imageMatrix that the touch code uses to map view points to bitmap points. It is
    // refreshed only by syncMatrixValues, fitImage, clampToBounds, onScale and ACTION_UP when not
    // drawing, so call syncMatrixValues after changing imageMatrix elsewhere.
    float[] matrixValues;
    // Size in view pixels of the image at zoom 1, set by fitImage; multiplied by zoom they give
    // the displayed size used for clipping and clamping.
    protected float fitHeight;
    protected float fitWidth;
    Path viewPath;
    int viewHeight;
    int viewWidth;
    Rect sampleRect;
    BitmapShader shader;
    // Sharp copy of the original; as the brush shader it supplies the pixels a stroke reveals.
    public Bitmap sourceBitmap;
    Bitmap previewBitmap;
    public Canvas bitmapCanvas;
    Canvas previewCanvas;
    Paint outlinePaint;
    Paint fillPaint;
    Paint maskPaint;
    // True while the magnifier sits at the top of the frame; it is flipped before each slide
    // animation starts, so the animation listener reads the target position.
    public boolean layoutAtTop;
    public boolean enabled = true;
    PointF touchPoint = new PointF();
    public int state = 0;
    boolean drawing = false;
    PointF lastPoint = new PointF();
    float maxScale = 5.0f;
    float minScale = 1.0f;
    // 0 draws and modes 1 and 3 pan with one finger; a pinch sets 2 when started from a drawing
    // mode or 3 when started from mode 1 or 3, and lifting one pinch finger turns 2 back to 0.
    public int gestureMode = 0;
    float deltaX = 0.0f;
    float deltaY = 0.0f;
    boolean sizeMeasured = false;
    public int brushSize = 25;
    // Pointer count of the previous event; a pan step needs one pointer in both events so the
    // first move after a pinch does not jump the image.
    int prevPointerCount = -1;
    int pointerCount = -1;
    // Stroke width in bitmap pixels; on screen it is multiplied by baseScale.
    public float brushWidth = 150.0f;
    // Pinch zoom factor relative to the fitted image, kept between minScale and maxScale by
    // onScale.
    public float zoom = 1.0f;
    PointF downPoint = new PointF();
    int lastMeasuredHeight;
    int lastMeasuredWidth;
    Context context;
    float imageX;
    float imageY;

    public RoseBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        layoutAtTop = true;
        setDrawingCacheEnabled(true);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initView(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Matrix matrix = new Matrix();
        imageMatrix = matrix;
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                pointerCount = event.getPointerCount();
                // The touch point is raised by three pixels per step of the offset seek bar so the
                // brush sits above the finger; at progress 20 it lands 60 px higher.
                touchPoint = new PointF(event.getX(), event.getY() - (RoseBlurActivity.offsetSeekBar.getProgress() * 3.0f));
                // Inverts the matrix's scale and translation: with scale 0.5 and translation 100,
                // view x 300 maps to bitmap x 400. Skew and rotation are not used, so imageMatrix
                // must hold only scale and translation for this to hold.
                imageX = (touchPoint.x - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X];
                imageY = (touchPoint.y - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // During the stroke the shader follows imageMatrix so the sharp pixels
                        // line up with the image as displayed, and width and blur are scaled to
                        // screen size.
                        brushPaint.setStrokeWidth(brushWidth * baseScale);
                        brushPaint.setMaskFilter(new BlurMaskFilter(30.0f * baseScale, BlurMaskFilter.Blur.NORMAL));
                        brushPaint.getShader().setLocalMatrix(imageMatrix);
                        deltaX = 0.0f;
                        deltaY = 0.0f;
                        lastPoint.set(touchPoint);
                        downPoint.set(lastPoint);
                        // Panning modes never start a stroke; the down point is still recorded so
                        // a later move can pan from it.
                        if (!(gestureMode == 1 || gestureMode == 3)) {
                            drawing = true;
                            RoseBlurActivity.roundedFrame.setVisibility(View.VISIBLE);
                        }
                        cursorPath.reset();
                        cursorPath.moveTo(touchPoint.x, touchPoint.y);
                        cursorPath.addCircle(touchPoint.x, touchPoint.y, (brushWidth * baseScale) / 2, Path.Direction.CW);
                        imagePath.moveTo(imageX, imageY);
                        viewPath.moveTo(touchPoint.x, touchPoint.y);
                        updatePreview();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!drawing) {
                            // After a pan, refresh the snapshot so the next touch maps through the
                            // new matrix.
                            imageMatrix.getValues(matrixValues);
                        }
                        // Moving less than 3 px on both axes counts as a tap.
                        if (((int) Math.abs(touchPoint.y - downPoint.y)) < 3 && ((int) Math.abs(touchPoint.x - downPoint.x)) < 3) {
                            RoseBlurView.this.performClick();
                        }
                        // Commits the stroke in bitmap space: unscaled width and blur, and an
                        // identity shader matrix so sourceBitmap pixels map one to one onto
                        // bitmap.
                        if (drawing) {
                            brushPaint.setStrokeWidth(brushWidth);
                            brushPaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
                            brushPaint.getShader().setLocalMatrix(new Matrix());
                            bitmapCanvas.drawPath(imagePath, brushPaint);
                        }
                        RoseBlurActivity.roundedFrame.setVisibility(View.INVISIBLE);
                        cursorPath.reset();
                        imagePath.reset();
                        viewPath.reset();
                        drawing = false;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting one finger of a pinch started in drawing mode returns to
                        // drawing; a mode-3 pinch stays in panning mode.
                        if (gestureMode == 2) {
                            gestureMode = 0;
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!(gestureMode == 1 || gestureMode == 3) && drawing) {
                            cursorPath.reset();
                            cursorPath.moveTo(touchPoint.x, touchPoint.y);
                            cursorPath.addCircle(touchPoint.x, touchPoint.y, (brushWidth * baseScale) / 2, Path.Direction.CW);
                            imagePath.lineTo(imageX, imageY);
                            viewPath.lineTo(touchPoint.x, touchPoint.y);
                            updatePreview();
                            // Side of the square near the top-left corner that the magnifier is
                            // kept out of: with a 300 px wide preview it is 390 px. Entering it
                            // while the preview is at the top slides the preview down; entering
                            // the matching bottom-left square slides it back up.
                            int height = (int) (((double) RoseBlurActivity.previewImage.getWidth()) * 1.3d);
                            float fl = (float) height;
                            if (touchPoint.x <= fl && touchPoint.y <= fl && layoutAtTop) {
                                layoutAtTop = false;
                                // The animation does not keep its end position;
                                // MarginAnimationListener moves the view there by margin when it
                                // finishes.
                                TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (viewHeight - RoseBlurActivity.previewImage.getWidth()));
                                ta.setDuration(500);
                                ta.setFillAfter(false);
                                ta.setAnimationListener(new MarginAnimationListener());
                                RoseBlurActivity.previewImage.startAnimation(ta);
                            } else if (touchPoint.x <= fl && touchPoint.y >= ((float) viewHeight) - fl && !layoutAtTop) {
                                layoutAtTop = true;
                                TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-(viewHeight - RoseBlurActivity.previewImage.getWidth())));
                                ta.setDuration(500);
                                ta.setFillAfter(false);
                                ta.setAnimationListener(new MarginAnimationListener());
                                RoseBlurActivity.previewImage.startAnimation(ta);
                            }
                        } else {
                            // Panning: translate by the finger's step since the last event.
                            if (prevPointerCount == 1 && pointerCount == 1) {
                                imageMatrix.postTranslate(touchPoint.x - lastPoint.x, touchPoint.y - lastPoint.y);
                            }
                            lastPoint.set(touchPoint.x, touchPoint.y);
                        }
                        break;
                }
                prevPointerCount = pointerCount;
                // Every event reapplies the matrix and redraws, including pan changes made above.
                setImageMatrix(imageMatrix);
                invalidate();
                return true;
            }
        });
    }

    // Rebuilds the brush shader from the current sourceBitmap, so a replaced bitmap is picked up,
    // and rescales the stroke.
    public void refreshBrushShader() {
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(shader);
        updateStrokeWidth();
    }

    // Must run before any touch or draw, since it creates the bitmaps, canvases, paths and paints
    // the rest of the class uses. Requires the activity's originalBitmap and originalBlurredBitmap
    // to be set.
    public void initBitmaps() {
        sourceBitmap = RoseBlurActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap createBitmap = Bitmap.createBitmap(RoseBlurActivity.originalBlurredBitmap);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        bitmap = createBitmap.copy(config, true);
        setImageBitmap(bitmap);
        bitmapCanvas = new Canvas(bitmap);
        cursorPath = new Path();
        imagePath = new Path();
        viewPath = new Path();
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        outlinePaint.setStrokeWidth((float) UiHelper.dpToPx(getContext(), 2));
        outlinePaint.setStyle(Paint.Style.STROKE);
        brushPaint = new Paint(1);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(brushWidth);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // Software layer, since BlurMaskFilter is not drawn on hardware-accelerated canvases.
        setLayerType(1, null);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(-1);
        maskPaint = new Paint();
        // With the white fill drawn under it every pixel is opaque, so SRC_IN keeps the sampled
        // pixels as they are.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        previewBitmap = Bitmap.createBitmap(100, 100, config);
        previewCanvas = new Canvas(previewBitmap);
        sampleRect = new Rect(0, 0, 100, 100);
        bitmapPaint = new Paint(brushPaint);
        BitmapShader blurShader = new BitmapShader(RoseBlurActivity.originalBlurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(blurShader);
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(shader);
        blurPaint = new Paint(brushPaint);
    }

    // Renders the view into its drawing cache and copies a 200 by 200 region centered on the touch
    // point into the 100 by 100 preview bitmap, so the magnifier shows it at half size.
    public void updatePreview() {
        buildDrawingCache();
        try {
            Bitmap bmp = Bitmap.createBitmap(getDrawingCache());
            previewCanvas.drawRect(sampleRect, fillPaint);
            previewCanvas.drawBitmap(bmp, new Rect(((int) touchPoint.x) - 100, ((int) touchPoint.y) - 100, ((int) touchPoint.x) + 100, ((int) touchPoint.y) + 100), sampleRect, maskPaint);
            RoseBlurActivity.previewImage.setImageBitmap(previewBitmap);
            destroyDrawingCache();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Derives baseScale from how the bitmap was fitted: a landscape bitmap 2000 px wide on a 1000
    // px screen at zoom 2 gives 0.5 × 2 = 1; otherwise it is fitHeight over bitmap height times
    // zoom. Width and blur radius then follow it.
    public void updateStrokeWidth() {
        if (RoseBlurActivity.originalBitmap.getWidth() > RoseBlurActivity.originalBitmap.getHeight()) {
            baseScale = (((float) RoseBlurActivity.screenWidth) / ((float) RoseBlurActivity.originalBitmap.getWidth())) * this.zoom;
        } else {
            baseScale = (this.fitHeight / ((float) RoseBlurActivity.originalBitmap.getHeight())) * this.zoom;
        }
        brushPaint.setStrokeWidth(this.brushWidth * baseScale);
        brushPaint.setMaskFilter(new BlurMaskFilter(30.0f * baseScale, BlurMaskFilter.Blur.NORMAL));
    }

    // Draws the image, then clips to its on-screen rectangle so the live stroke cannot paint
    // outside it. The top edge is the image top, or 0 once it has scrolled above the view, and the
    // bottom is capped at viewHeight: with fitHeight 540, zoom 2 and translation -200, the clip
    // runs from 0 to 880.
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        int mtransX = (int) values[Matrix.MTRANS_X];
        int mtransY = (int) values[Matrix.MTRANS_Y];
        super.onDraw(canvas);
        float bottom = (this.fitHeight * this.zoom) + ((float) mtransY);
        if (mtransY < 0) {
            float f = (float) mtransX;
            float right = f + (this.fitWidth * this.zoom);
            float f2 = (float) this.viewHeight;
            if (bottom > f2) {
                bottom = f2;
            }
            canvas.clipRect(f, 0.0f, right, bottom);
        } else {
            float f3 = (float) mtransX;
            float roundedWidth = this.fitWidth * this.zoom;
            float bottom2 = (float) mtransY;
            float f4 = bottom;
            float right2 = f3 + roundedWidth;
            float f5 = (float) this.viewHeight;
            if (f4 > f5) {
                f4 = f5;
            }
            canvas.clipRect(f3, bottom2, right2, f4);
        }
        // The live stroke is drawn in view coordinates with the shader still set to imageMatrix
        // from ACTION_DOWN.
        if (this.drawing) {
            canvas.drawPath(this.viewPath, this.brushPaint);
            canvas.drawPath(this.cursorPath, this.outlinePaint);
        }
    }

    // Records the view size on the first pass with a nonzero width and height and fits the image
    // if not zoomed; after that, later measure passes leave the size and fit unchanged.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.sizeMeasured) {
            int measuredMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
            this.viewWidth = measuredMeasureSpec;
            int measuredMeasureSpec2 = MeasureSpec.getSize(heightMeasureSpec);
            this.viewHeight = measuredMeasureSpec2;
            if ((this.lastMeasuredHeight != measuredMeasureSpec || this.lastMeasuredHeight != measuredMeasureSpec2) && measuredMeasureSpec != 0 && measuredMeasureSpec2 != 0) {
                this.lastMeasuredHeight = measuredMeasureSpec2;
                this.lastMeasuredWidth = measuredMeasureSpec;
                if (this.zoom == 1.0f) {
                    fitImage();
                }
                this.sizeMeasured = true;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateStrokeWidth();
    }

    // Pinch zoom handler; it and the touch listener share zoom, imageMatrix, drawing and
    // gestureMode.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = zoom;
            zoom *= mScaleFactor;
            // Clamps zoom and recomputes the factor so the matrix lands exactly on the limit: zoom
            // 4 times 1.5 would be 6, so zoom becomes 5 and the factor 1.25.
            if (zoom > maxScale) {
                zoom = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (zoom < minScale) {
                zoom = minScale;
                mScaleFactor = minScale / origScale;
            }
            // While the image is no wider or no taller than the view, scale about the view center
            // so it stays centered; otherwise scale about the fingers.
            if ((fitWidth * zoom <= ((float) viewWidth)) || (fitHeight * zoom <= ((float) viewHeight))) {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            imageMatrix.getValues(matrixValues);
            return true;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            RoseBlurActivity.roundedFrame.setVisibility(INVISIBLE);
            // A pinch cancels any stroke and hides the rounded frame; mode 3 records that panning
            // was active before it.
            if (gestureMode == 1 || gestureMode == 3) {
                gestureMode = 3;
            } else {
                gestureMode = 2;
            }
            drawing = false;
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            // Divides the seek bar size by zoom so the on-screen brush stays the same: progress
            // 100 gives 150 at zoom 1 and 75 at zoom 2, while baseScale doubles with zoom to
            // cancel it.
            brushWidth = ((float) (RoseBlurActivity.sizeSeekBar.getProgress() + 50)) / zoom;
            RoseBlurActivity.brushView.setShapeRadiusRatio(((float) (RoseBlurActivity.sizeSeekBar.getProgress() + 50)) / zoom);
            updateStrokeWidth();
        }
    }

    // Scales the drawable to fit inside the view, keeping its aspect ratio, and centers it: a
    // 2000x1000 image in a 1080x1500 view gets scale 0.54, a 480 px gap above and below, fitWidth
    // 1080 and fitHeight 540. Does nothing until a drawable with nonzero size is set.
    public void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            float bmWidth = (float) drawable.getIntrinsicWidth();
            float bmHeight = (float) drawable.getIntrinsicHeight();
            float scaleX = ((float) this.viewWidth) / bmWidth;
            float scaleY = ((float) this.viewHeight) / bmHeight;
            float scale = Math.min(scaleX, scaleY);
            this.imageMatrix.setScale(scale, scale);
            float redundantYSpace = (((float) this.viewHeight) - (scale * bmHeight)) / 2.0f;
            float redundantXSpace = (((float) this.viewWidth) - (scale * bmWidth)) / 2.0f;
            this.imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
            this.fitWidth = ((float) this.viewWidth) - (redundantXSpace * 2.0f);
            this.fitHeight = ((float) this.viewHeight) - (redundantYSpace * 2.0f);
            setImageMatrix(this.imageMatrix);
            this.imageMatrix.getValues(this.matrixValues);
            clampToBounds();
        }
    }

    // Shifts the image back within its allowed range on each axis, then refreshes matrixValues and
    // the stroke width.
    public void clampToBounds() {
        this.imageMatrix.getValues(this.matrixValues);
        float transX = this.matrixValues[Matrix.MTRANS_X];
        float transY = this.matrixValues[Matrix.MTRANS_Y];
        float deltaX = computeClampOffset(transX, (float) this.viewWidth, this.fitWidth * this.zoom);
        float deltaY = computeClampOffset(transY, (float) this.viewHeight, this.fitHeight * this.zoom);
        if (!(deltaX == 0.0f && deltaY == 0.0f)) {
            this.imageMatrix.postTranslate(deltaX, deltaY);
        }
        this.imageMatrix.getValues(this.matrixValues);
        updateStrokeWidth();
    }

    // Returns the shift that brings trans into range: a smaller image must stay inside the view (0
    // to viewSize - fitSize), a larger one must cover it (viewSize - fitSize to 0). With view
    // 1080, image 2160 and trans -1200 the range is -1080 to 0 and the result is 120.
    public float computeClampOffset(float trans, float viewSize, float fitSize) {
        float minTrans;
        float maxTrans;
        if (fitSize <= viewSize) {
            minTrans = 0.0f;
            maxTrans = viewSize - fitSize;
        } else {
            minTrans = viewSize - fitSize;
            maxTrans = 0.0f;
        }
        if (trans < minTrans) {
            return (-trans) + minTrans;
        }
        if (trans > maxTrans) {
            return (-trans) + maxTrans;
        }
        return 0.0f;
    }

    // Reapplies the width from the current baseScale without recomputing it or the blur radius.
    public void applyStrokeWidth() {
        try {
            brushPaint.setStrokeWidth(brushWidth * baseScale);
        } catch (Exception e) {
        }
    }

    public void syncMatrixValues() {
        imageMatrix.getValues(matrixValues);
    }

    private class MarginAnimationListener implements Animation.AnimationListener {
        MarginAnimationListener() {
        }

        public void onAnimationStart(Animation animationStart) {
        }

        public void onAnimationRepeat(Animation arg0) {
        }

        /**
         * Pins the preview at its animation end point by margin: top margin 0 at the top, or
         * viewHeight minus the preview width at the bottom.
         */
        public void onAnimationEnd(Animation arg0) {
            FrameLayout.LayoutParams layoutParams;
            if (layoutAtTop) {
                layoutParams = new FrameLayout.LayoutParams(RoseBlurActivity.previewImage.getWidth(), RoseBlurActivity.previewImage.getHeight());
                layoutParams.setMargins(0, 0, 0, 0);
                RoseBlurActivity.previewImage.setLayoutParams(layoutParams);
                return;
            }
            layoutParams = new FrameLayout.LayoutParams(RoseBlurActivity.previewImage.getWidth(), RoseBlurActivity.previewImage.getHeight());
            layoutParams.setMargins(0, viewHeight - RoseBlurActivity.previewImage.getWidth(), 0, 0);
            RoseBlurActivity.previewImage.setLayoutParams(layoutParams);
        }
    }
}
