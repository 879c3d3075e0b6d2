/*
 * Shows one photo inside a collage cell and lets touch gestures pan, pinch-scale and rotate it
 * through the image matrix. bitmapOrigin holds the source picture and currentBitmap whatever was
 * last displayed, often a scaled copy of the source. Rotations replace the source and rescale it
 * to cover the view, flips change both bitmaps and keep the pan and zoom, and zoom steps edit the
 * matrix scale directly. Each touch is first forwarded to AppState.touchListener, then hit-tested
 * against the listPointOfPath polygon, and each handled event ends in limitMatrix. setImageBitmap
 * resets the matrix, so swapping bitmaps discards pan and zoom unless it is saved first.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.layout.AppState;
import app.layout.EditAction;
import app.layout.Logger;
import app.layout.PhotoMode;
import app.layout.TouchUtils;
import app.layout.UiHelper;

public class ImageViewCollage extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Lower bound for the matrix scale applied by zoomBy in PHOTO_FRAME mode.
     */
    private final float minScale = 0.1F;
    private final String tag = "ImageViewCollage";
    private float startAngle = 0.0F;
    private int heightImageView = 0;
    /**
     * Set by onLayout, by rotations and by setAutoFillBitmap; autoFill does its work only while
     * this is true and clears it on every call, even when nothing was rescaled.
     */
    private boolean autoFillPending = false;
    /**
     * Non-null only between a second finger going down and a finger lifting; in pinch mode it
     * gates the rotation branch.
     */
    private float[] touchPoints = null;

    /**
     * bitmapOrigin is the source that every rescale reads from; currentBitmap is always the bitmap
     * most recently passed to setImageBitmap.
     */
    private Bitmap bitmapOrigin, currentBitmap;
    private CollageItemContainer collageItemContainer;

    /**
     * Polygon in this view's coordinates; a touch-down outside it is not handled.
     */
    public PointF[] listPointOfPath = null;

    private Matrix matrix = new Matrix();
    private PointF midPoint = new PointF();
    // 0 = idle, 1 = drag, 2 = pinch (zoom / rotate)
    private int touchMode = 0;
    private float currentAngle = 0.0F;
    private float oldDistance = 1.0F;
    private float rotationOld;
    /**
     * Snapshot taken at the start of a gesture; each move rebuilds the matrix from it, so offsets
     * are measured from the start and do not pile up.
     */
    private Matrix savedMatrix;
    private PointF scalePoint;
    private PointF startPoint;
    private PointF translatePoint;
    private int widthImageView = 0;


    public ImageViewCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scalePoint = new PointF();
        this.translatePoint = new PointF();
        this.rotationOld = 0.0F;
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        setupTouchMode();
    }

    /**
     * Scales the source to cover the view: first fit the width and keep the aspect ratio, and if
     * the height then falls short, fit the height instead. Example: view 400x600, source 800x1000
     * gives 400x500; 500 is below 600, so it becomes 480x600. A source no larger than the view on
     * both sides is shown unscaled.
     */
    private void scaleBitmapToView() {
        if (this.bitmapOrigin != null && this.bitmapOrigin.getWidth() > 0 && this.bitmapOrigin.getHeight() > 0) {
            float height = this.bitmapOrigin.getHeight();
            float width = this.bitmapOrigin.getWidth();
            if ((width > this.widthImageView) || height > this.heightImageView) {
                float targetWidth = (float) this.widthImageView;
                float targetHeight = this.bitmapOrigin.getHeight() * targetWidth / this.bitmapOrigin.getWidth();
                if ((targetHeight < this.heightImageView)) {
                    targetHeight = this.heightImageView;
                    targetWidth = this.bitmapOrigin.getWidth() * targetHeight / this.bitmapOrigin.getHeight();
                }
                // scaleBitmap receives the height before the width.
                setImageBitmap(UiHelper.getInstance().scaleBitmap(this.bitmapOrigin, (int) targetHeight, (int) targetWidth));
            } else {
                setImageBitmap(this.bitmapOrigin);
            }

        }
    }

    /**
     * A negative scale on one axis mirrors the picture; createBitmap bakes that into a new bitmap
     * of the same size, and any other action yields an unchanged copy.
     */
    private Bitmap flipBitmap(Bitmap bitmap, EditAction action) {
        Matrix transform = new Matrix();
        if (action == EditAction.FLIP_V) {
            transform.postScale(1.0F, -1.0F);
        }

        if (action == EditAction.FLIP_H) {
            transform.postScale(-1.0F, 1.0F);
        }


        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, false);
    }

    /**
     * photoMode is read only once, at construction, so it must be set before this view is
     * inflated; in other modes no touch listener is attached here and the scale type is left
     * unchanged.
     */
    private void setupTouchMode() {
        if (AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {
            this.setOnTouchListener(this);
            this.setScaleType(ImageView.ScaleType.MATRIX);
        }

    }


    /**
     * A 90-degree turn swaps the width and height of the new bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, EditAction action) {
        Matrix transform = new Matrix();
        if (action == EditAction.ROTATE_R) {
            transform.postRotate(90.0F);
        }

        if (action == EditAction.ROTATE_L) {
            transform.postRotate(-90.0F);
        }


        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, false);
    }

    /**
     * Keeps only scale and translation, because setImageBitmap is about to reset the matrix.
     */
    private void saveMatrixValues() {
        float[] values = new float[9];
        matrix.getValues(values);
        scalePoint.set(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
        translatePoint.set(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * Writes the four saved entries into the just-reset matrix; any rotation from a gesture is not
     * brought back.
     */
    private void restoreMatrixValues() {
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = translatePoint.x;
        values[Matrix.MTRANS_Y] = translatePoint.y;
        values[Matrix.MSCALE_X] = scalePoint.x;
        values[Matrix.MSCALE_Y] = scalePoint.y;
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    /**
     * The step is added to the scale, not multiplied: 1.0 plus 0.02 gives 1.02. Translation is
     * untouched, so the picture grows from the matrix origin.
     */
    private void zoomBy(float delta) {
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MSCALE_X] += delta;
        values[Matrix.MSCALE_Y] += delta;
        // In collage mode a scale that leaves a gap snaps back to 1. Example: a 480x600 bitmap in
        // a 400x600 view zoomed out to 0.98 is 588 high, below 600, so the scale returns to 1.
        if (AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {
            if(currentBitmap != null) {
                float bitmapHeight = currentBitmap.getHeight() * values[Matrix.MSCALE_Y];
                if ((currentBitmap.getWidth() * values[Matrix.MSCALE_X] < widthImageView) || (bitmapHeight < heightImageView)) {
                    values[Matrix.MSCALE_X] = 1f;
                    values[Matrix.MSCALE_Y] = 1f;
                }
            }

        } else if (AppState.photoMode == PhotoMode.PHOTO_FRAME && values[Matrix.MSCALE_X] < minScale) {
            values[Matrix.MSCALE_X] = minScale;
            values[Matrix.MSCALE_Y] = minScale;
        }
        Logger.debug("TEST_ZOOM","values[Matrix.MSCALE_X]   = " + values[Matrix.MSCALE_X]);
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    private void setBITMAP_TRANSFORM(EditAction actionType) {
        switch (actionType) {
            case ROTATE_L:
                // scaleBitmapToView displays the rotated source and resets the matrix; forcing the
                // flag then lets autoFill enlarge a source that was too small to cover the view.
                bitmapOrigin = rotateBitmap(bitmapOrigin, EditAction.ROTATE_L);
                scaleBitmapToView();
                autoFillPending = true;
                autoFill();
                break;
            case ROTATE_R:
                bitmapOrigin = rotateBitmap(bitmapOrigin, EditAction.ROTATE_R);
                scaleBitmapToView();
                autoFillPending = true;
                autoFill();
                break;
            case FLIP_H:
                // Both bitmaps are flipped so a later rescale from the source keeps the flip, and
                // the matrix is saved around setImageBitmap so the pan and zoom survive the swap.
                saveMatrixValues();
                currentBitmap = flipBitmap(currentBitmap, EditAction.FLIP_H);
                bitmapOrigin = flipBitmap(bitmapOrigin, EditAction.FLIP_H);
                setImageBitmap(currentBitmap);
                restoreMatrixValues();
                break;
            case FLIP_V:
                saveMatrixValues();
                currentBitmap = flipBitmap(currentBitmap, EditAction.FLIP_V);
                bitmapOrigin = flipBitmap(bitmapOrigin, EditAction.FLIP_V);
                setImageBitmap(currentBitmap);
                restoreMatrixValues();
                break;
            case ZOOM_IN:
                zoomBy(0.02f);
                break;
            case ZOOM_OUT:
                zoomBy(-0.02f);
                break;
            default:
                break;
        }
    }

    /**
     * Compares the displayed size, bitmap size times matrix scale, with the view size; if either
     * side is short, it rescales the source to cover the view with the same width-then-height rule
     * as scaleBitmapToView. When that happens, bitmapOrigin must be set.
     */
    public void autoFill() {
        if (autoFillPending) {
            float[] values = new float[9];
            matrix.getValues(values);
            if(currentBitmap != null && (currentBitmap.getWidth() > 0) && (currentBitmap.getHeight() > 0)) {
                float width = values[Matrix.MSCALE_X] * currentBitmap.getWidth();
                float height = values[Matrix.MSCALE_Y] * currentBitmap.getHeight();
                Logger.debug("ImageViewCollage", "autoFillBitmap width = " + width);
                Logger.debug("ImageViewCollage", "autoFillBitmap height = " + height);
                Logger.debug("ImageViewCollage", " ");
                if (width < widthImageView || height < heightImageView) {
                    float targetWidth = (float) widthImageView;
                    float targetHeight = bitmapOrigin.getHeight() * targetWidth / bitmapOrigin.getWidth();
                    if (targetHeight < heightImageView) {
                        targetHeight = heightImageView;
                        targetWidth = bitmapOrigin.getWidth() * targetHeight / bitmapOrigin.getHeight();
                    }
                    Logger.debug("ImageViewCollage", "autoFillBitmap w = " + targetWidth);
                    Logger.debug("ImageViewCollage", "autoFillBitmap h = " + targetHeight);
                    Logger.debug("ImageViewCollage", " ");
                    setImageBitmap(UiHelper.getInstance().scaleBitmap(bitmapOrigin, (int) targetHeight, (int) targetWidth));
                }
            }

            autoFillPending = false;
        }

    }

    /**
     * With keepInsideFrame in collage mode, clamps the translation to between minus the overflow
     * and zero on each axis so no gap shows. Example: a 480-wide bitmap at scale 1 in a 400-wide
     * view has overflow 80, so -120 becomes -80 and 10 becomes 0. A scaled bitmap smaller than the
     * view gets scale 1 back.
     */
    public void limitMatrix() {
        if (currentBitmap != null && AppState.photoMode == PhotoMode.PHOTO_COLLAGE && AppState.keepInsideFrame) {
            float[] values = new float[9];
            matrix.getValues(values);
            float bitmapWidth = currentBitmap.getWidth() * values[Matrix.MSCALE_X];
            float bitmapHeight = currentBitmap.getHeight() * values[Matrix.MSCALE_Y];
            float overflowX = bitmapWidth - this.getWidth();
            float overflowY = bitmapHeight - this.getHeight();
            if (values[Matrix.MTRANS_X] < 0.0F && Math.abs(values[Matrix.MTRANS_X]) > overflowX) {
                values[Matrix.MTRANS_X] = -overflowX;
            }

            if (values[Matrix.MTRANS_X] > 0.0F) {
                values[Matrix.MTRANS_X] = 0.0F;
            }

            if (values[Matrix.MTRANS_Y] < 0.0F && Math.abs(values[Matrix.MTRANS_Y]) > overflowY) {
                values[Matrix.MTRANS_Y] = -overflowY;
            }

            if (values[Matrix.MTRANS_Y] > 0.0F) {
                values[Matrix.MTRANS_Y] = 0.0F;
            }

            if (bitmapWidth < this.getWidth() || bitmapHeight < this.getHeight()) {
                values[Matrix.MSCALE_X] = 1.0F;
                values[Matrix.MSCALE_Y] = 1.0F;
            }

            matrix.setValues(values);
        }

        // Applied in every mode, which is what makes gesture changes to the matrix visible.
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change in bounds stores new sizes and marks autoFill pending, so the next
        // touch-down rescales to the new size. The sizes come from the right and bottom edges.
        if (changed) {
            this.autoFillPending = true;
            this.widthImageView = right;
            this.heightImageView = bottom;
            Logger.debug("ImageViewCollage", "ImageViewCollage onLayout widthImageView = " + this.widthImageView);
            Logger.debug("ImageViewCollage", "ImageViewCollage onLayout heightImageView = " + this.heightImageView);
            Logger.debug("ImageViewCollage", " ");
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event is forwarded, including touch-downs that the polygon test rejects below.
        if (AppState.touchListener != null) {
            AppState.touchListener.onTouch(view, event);
        }

        // The low byte is the masked action: 0 down, 1 up, 2 move, 3 cancel, 4 outside, 5 second
        // finger down, 6 a finger up.
        switch (event.getAction() & 255) {
            case 0:
                if (!isInsidePath(event)) {
                    Logger.debug("CLICK", "Click ngoai vung");
                    // Returning false leaves the gesture unclaimed, and limitMatrix is skipped.
                    return false;
                }

                if (AppState.touchListener != null) {
                    AppState.touchListener.onSelect(collageItemContainer);
                    AppState.touchListener.onLock(false);
                }

                // Pending rescales are applied before the matrix snapshot, so the drag starts from
                // the rescaled picture.
                autoFill();
                this.savedMatrix.set(this.matrix);
                this.startPoint.set(event.getX(), event.getY());
                this.touchMode = 1;
                this.touchPoints = null;
                break;
            case 1:
            case 3:
            case 4:
            default:
                break;
            case 2:
                if (this.touchMode == 2) {
                    float distance = TouchUtils.spacing(event);
                    // Scale is the finger spacing now over the spacing at the second finger's
                    // down, applied to the snapshot about the fingers' midpoint: 200 px growing to
                    // 300 px gives 1.5.
                    if (distance > 10.0F) {
                        this.matrix.set(this.savedMatrix);
                        float scale = distance / this.oldDistance;
                        Logger.debug("ImageViewCollage", " scale = " + scale);
                        Matrix currentMatrix = this.matrix;
                        PointF mid = this.midPoint;
                        currentMatrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Rotates by the angle turned since the second finger went down, about a pivot
                    // computed from the translation plus half the view size times the X scale.
                    if (this.touchPoints != null && event.getPointerCount() >= 2 && AppState.photoMode == PhotoMode.PHOTO_FRAME) {
                        this.currentAngle = TouchUtils.rotation(event);
                        float rotation = this.currentAngle - this.startAngle;
                        float[] values = new float[9];
                        this.matrix.getValues(values);
                        this.matrix.postRotate(rotation, values[Matrix.MTRANS_X] + (float) (this.getWidth() / 2) * values[Matrix.MSCALE_X], values[Matrix.MTRANS_Y] + (float) (this.getHeight() / 2) * values[Matrix.MSCALE_X]);
                        this.rotationOld = rotation;
                        Logger.debug("ImageViewCollage", "rotateOld : " + this.rotationOld);
                    } else if (distance <= 10.0F) {
                        this.matrix.set(this.savedMatrix);
                        this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    }
                } else if (this.touchMode == 1) {
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                }
                break;
            case 5:
                this.oldDistance = TouchUtils.spacing(event);
                // Pinch starts only when the fingers are more than 10 px apart; otherwise the
                // current mode is kept, but the points and the starting angle are still recorded.
                if (this.oldDistance > 10.0F) {
                    this.savedMatrix.set(this.matrix);
                    TouchUtils.midPoint(this.midPoint, event);
                    this.touchMode = 2;
                }

                this.touchPoints = new float[4];
                this.touchPoints[0] = event.getX(0);
                this.touchPoints[1] = event.getX(1);
                this.touchPoints[2] = event.getY(0);
                this.touchPoints[3] = event.getY(1);
                this.startAngle = TouchUtils.rotation(event);
                break;
            case 6:
                // After any finger lifts, moves do nothing until a new touch-down starts a drag.
                this.touchMode = 0;
                this.touchPoints = null;
        }

        limitMatrix();
        return true;
    }


    /**
     * Always resets the matrix and records the bitmap as currentBitmap; in collage mode the same
     * bitmap also becomes the background.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.currentBitmap = bitmap;
        this.matrix.reset();
        this.setImageMatrix(this.matrix);
        if (AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {
            this.setBackgroundDrawable(new BitmapDrawable(this.getResources(), bitmap));
        }

        Logger.debug("ImageViewCollage", "setImageBitmap");
    }

    private boolean isInsidePath(MotionEvent event) {
        // The touch point is in this view's coordinates, the same space as listPointOfPath.
        return ManagerCollage.isPointInPolygon(this.listPointOfPath, new PointF(event.getX(), event.getY()));
    }

    public void flipHorizontal() {
        setBITMAP_TRANSFORM(EditAction.FLIP_H);
    }

    public void flipVertical() {
        setBITMAP_TRANSFORM(EditAction.FLIP_V);
    }

    public Bitmap getBitmapOrigin() {
        return this.bitmapOrigin;
    }

    public CollageItemContainer getCollageItemContainer() {
        return this.collageItemContainer;
    }

    public PointF[] getListPointOfPath() {
        return this.listPointOfPath;
    }

    public void rotateLeft() {
        setBITMAP_TRANSFORM(EditAction.ROTATE_L);
    }

    public void rotateRight() {
        setBITMAP_TRANSFORM(EditAction.ROTATE_R);
    }

    /**
     * Takes effect on the next autoFill call, which runs on each accepted touch-down and after
     * each rotation.
     */
    public void setAutoFillBitmap(boolean autoFill) {
        this.autoFillPending = autoFill;
    }

    /**
     * Only stores the source; nothing is displayed until a rescale, flip or rotation reads it.
     */
    public void setBitmapOrigin(Bitmap bitmap) {
        this.bitmapOrigin = bitmap;
    }

    public void setCollageItemContainer(CollageItemContainer container) {
        this.collageItemContainer = container;
    }

    /**
     * Ends a drag or pinch in progress, so the next move starts from a new touch-down.
     */
    public void resetTouch() {
        this.touchMode = 0;
        this.touchPoints = null;
    }

    public void setListPointOfPath(PointF[] points) {
        this.listPointOfPath = points;
    }

    public void zoomIn() {
        setBITMAP_TRANSFORM(EditAction.ZOOM_IN);
    }

    public void zoomOut() {
        setBITMAP_TRANSFORM(EditAction.ZOOM_OUT);
    }
}
