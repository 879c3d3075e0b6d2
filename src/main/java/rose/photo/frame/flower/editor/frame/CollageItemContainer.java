/*
 * Hosts one photo cell as a FrameLayout. It clips its drawing to a path, holds an ImageViewCollage
 * child with an optional add-photo icon and a dark mask, and places a bitmap scaled to cover the
 * cell. The global AppState.photoMode picks the behaviour: in frame mode the container moves,
 * rotates, flips and scales the child through its view properties, driven by touch and pinch
 * gestures, while in collage mode those calls go to the child's own methods. bindViews must run
 * after inflation, before the methods that use the child views. Every touch is forwarded to the
 * shared AppState.touchListener, which receives select, lock and tap notices.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.layout.Cell;
import app.layout.Logger;
import app.layout.PhotoMode;
import layout.TouchMode;
import app.layout.TouchUtils;
import app.layout.UiHelper;
import app.layout.UiTask;
import app.layout.AppState;

import rose.photo.frame.flower.editor.R;

public class CollageItemContainer extends FrameLayout
        implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /**
     * Tag for this class's log lines.
     */
    private final String tag = "ViewItemCollage";

    /**
     * bitmap of container
     */
    private ImageViewCollage imageViewCollage;

    /**
     * image view show when choice image
     */
    private ImageView addPhotoIcon;

    /**
     * Util that will make it possible to detect multitouch gestures.
     */
    private ScaleGestureDetector scaleDetector;

    /**
     * Darkening overlay shown and hidden by setMaskVisible.
     */
    private ImageView maskView;

    /**
     * item collage contain this view
     */
    private Cell itemCollage;

    /**
     * space between item
     */
    private float space;

    /**
     * default path, a rounded rect of the view's size
     */
    private Path pathDefault;

    /**
     * path for define shape with collage
     */
    private Path pathDefine;

    /**
     * path for define full shape (one shape)
     */
    private Path pathOneShape;

    /**
     * have corners
     */
    private Path pathDefineWithCorner;

    /**
     * Right and bottom edges from the last onLayout call, used as the size of the default clip
     * rectangle.
     */
    private int width;
    private int height;

    /**
     * Last x given to setX or setRealPx, readable through getRealPx.
     */
    private float realX;

    private float realY;
    /**
     * Corner radius of the default clip rectangle, drawn when no shape path is set.
     */
    private float radius;
    /**
     * Background of the image view while the add-photo icon is pressed; normalColor replaces it on
     * release.
     */
    private int highlightColor = Color.RED;
    private int normalColor = Color.WHITE;

    /**
     * gesture
     */
    private float twoBaseDegree = 0.0f;
    /**
     * Current finger angle during a two-finger move, compared with twoBaseDegree.
     */
    private float twoDegree = 0.0f;
    /**
     * Finger distance at the second touch; a zoom only starts when it exceeds 10.
     */
    private float twoStartDis = 1.0f;
    private PointF twoMidPoint = new PointF();
    /**
     * DRAG after one finger goes down, ZOOM after a second finger lands far enough away, NONE once
     * a finger lifts.
     */
    private TouchMode mode = TouchMode.NONE;
    /**
     * Size factor applied in frame mode, held without a sign; the sign of the image's scaleX and
     * scaleY carries any flip.
     */
    private float scale = 1.0f;

    /**
     * Limits for pinch scaling; zoomIn caps at mMaxScale and zoomOut stops at the same 0.1.
     */
    private float mMinScale = 0.1f;
    private float mMaxScale = 8.0f;

    /**
     * Factor of the last applied pinch step, or 0 when there is none; applyBitmap resets it.
     */
    private float mLastScaleFactor = 0;

    /**
     * Image position and rotation saved when a finger goes down; drags and turns are applied
     * relative to them.
     */
    private float lastTransY;
    private float lastTransX;
    private float lastDegree;

    /**
     * Finger position at the first touch, the origin of drag offsets.
     */
    private PointF downPointF = new PointF();

    public CollageItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // photoMode is read only here, so the touch handling and scale detector exist only if
        // frame mode is set when the view is created.
        initGestures(context);
    }

    private Bitmap scaleBitmapToContainer(Bitmap bmp, CollageItemContainer viewItemCollage) {
        // Returns null for a missing bitmap or container, which callers treat as nothing to show.
        if (bmp == null || viewItemCollage == null) {
            return null;
        }
        // image view container's size for scale
        float w = viewItemCollage.getLayoutParams().width;
        // With w taken from the cell width, the height follows the bitmap's aspect ratio. If that
        // height falls short of the cell, the cell height is used instead, so the bitmap covers
        // the cell. Example: for a 300x200 cell and a 1000x500 bitmap, w is 300 and h is 150,
        // which is below 200, so h becomes 200 and w becomes 400. The layout params must hold
        // pixel sizes.
        float h = w * bmp.getHeight() / bmp.getWidth();

        if (h < viewItemCollage.getLayoutParams().height) {
            h = viewItemCollage.getLayoutParams().height;
            w = h * bmp.getWidth() / bmp.getHeight();
        }

        Logger.log("WH", "w,h = " + w + "\t" + h);
        // The helper is given the height before the width.
        return UiHelper.getInstance().scaleBitmap(bmp, (int) h, (int) w);
    }

    @SuppressWarnings("deprecation")
    private void applyBitmap(Bitmap bitmap) {
        // Resetting scale to positive 1 and rotation to 0 also drops earlier flips and turns, so
        // each new bitmap starts untransformed; the bitmap is shown as the view's background.
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);

        // need set scale to default scale first
        imageViewCollage.setScaleX(1);
        imageViewCollage.setScaleY(1);
        imageViewCollage.setRotation(0);

        // set size for image view collage
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        imageViewCollage.getLayoutParams().width = width;
        imageViewCollage.getLayoutParams().height = height;

        // set center of bitmap
        imageViewCollage.setX(getLayoutParams().width / 2 - width / 2);
        // With the X line above, this centres the bitmap using integer halves. A 400x200 bitmap in
        // a 300x200 cell gets x = 150 - 200 = -50 and y = 0, so the overflow is split between both
        // sides.
        imageViewCollage.setY(getLayoutParams().height / 2 - height / 2);

        imageViewCollage.setBackgroundDrawable(bd);

        // just for frame
        scale = 1.0f;
        // Together with scale = 1 above, this clears the pinch state so the next gesture starts
        // from the new bitmap's size.
        mLastScaleFactor = 0;
    }

    /**
     * init scale gesture and translate gesture
     */
    private void initGestures(Context context) {
        // Paths are clipped in onDraw, which runs on this software layer; hardware acceleration
        // did not support clipPath on older Android releases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // set on touch listener to handle translate drawing
            setOnTouchListener(this);

            scaleDetector = new ScaleGestureDetector(context, this);
        }
    }

    public void bindViews() {
        // The casts assume the layout has these ids with these view types.
        imageViewCollage = (ImageViewCollage) findViewById(R.id.imageViewCollage);
        addPhotoIcon = (ImageView) findViewById(R.id.iconAddPhoto);
        maskView = (ImageView) findViewById(R.id.maskBlack);

        // just for collage
        if (AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {
            // In collage mode the icon is removed and nulled, so the null checks elsewhere skip
            // it.
            removeView(addPhotoIcon);
            addPhotoIcon = null;
        }

        // Gives the child a link back to this container.
        imageViewCollage.setCollageItemContainer(this);
    }

    /**
     * flip the photo horizontally
     */
    public void flipHorizontal() {
        // Does nothing until bindViews has found the child.
        if (imageViewCollage == null) {
            return;
        }
        // In frame mode a flip negates the view's scaleX, for example 1.2 becomes -1.2; the zoom
        // and pinch code keep that sign.
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            imageViewCollage.setScaleX(imageViewCollage.getScaleX() * -1);
        } else {
            // just for collage
            imageViewCollage.flipHorizontal();
        }
    }

    /**
     * flip the photo vertically
     */
    public void flipVertical() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            imageViewCollage.setScaleY(imageViewCollage.getScaleY() * -1);
        } else {
            // just for collage
            imageViewCollage.flipVertical();
        }
    }

    /**
     * refresh bitmap display
     */
    public void refreshBitmap() {
        // Scales on the calling thread and posts only the display step as a UI task; nothing
        // happens when no original bitmap is stored.
        final Bitmap scaled = scaleBitmapToContainer(imageViewCollage.getBitmapOrigin(), this);
        if (scaled != null) {
            UiHelper.getInstance().postTask(new UiTask() {

                @Override
                public void run() {
                    imageViewCollage.setImageBitmap(scaled);
                    imageViewCollage.requestLayout();
                }
            });
            Logger.log(tag, "onLayoutChange");
        }
    }

    /**
     * reset position of image view collage
     */
    public void resetPosition() {
        // Needs a laid-out image view and a stored original, otherwise nothing changes.
        if (imageViewCollage.getWidth() <= 0 || imageViewCollage.getHeight() <= 0
                || imageViewCollage.getBitmapOrigin() == null) {
            return;
        }

        Bitmap scaleBitmapToContainer = scaleBitmapToContainer(
                imageViewCollage.getBitmapOrigin(), this);
        // Re-scales from the stored original rather than the shown bitmap, then recentres it and
        // resets all transforms.
        applyBitmap(scaleBitmapToContainer);
        Logger.log(tag, "resetPositionImageViewCollageForFrame");
    }

    /**
     * rotate bitmap counter clock wise
     */
    public void rotateCounterClockwise() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            float degree = imageViewCollage.getRotation() - 2;
            // Each call turns 2 degrees; once the angle passes -360 it starts again at 0.
            if (degree < -360) {
                degree = 0;
            }
            imageViewCollage.setRotation(degree);
        } else {
            // just for collage
            imageViewCollage.rotateLeft();
        }
    }

    /**
     * rotate bitmap clock wise
     */
    public void rotateClockwise() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            float degree = imageViewCollage.getRotation() + 2;
            // Mirror of the counter-clockwise case: steps of +2 degrees, back to 0 after passing
            // 360.
            if (degree > 360) {
                degree = 0;
            }
            imageViewCollage.setRotation(degree);
        } else {
            // just for collage
            imageViewCollage.rotateRight();
        }
    }


    /**
     * show or hide view
     */
    public void setMaskVisible(boolean visible, boolean animation) {
        if (visible) {
            // Each branch acts only on a real change, so repeated calls do not restart the fade.
            if (maskView.getVisibility() != View.VISIBLE) {
                maskView.setVisibility(View.VISIBLE);
                if (animation) {
                    maskView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.fade_in_libcollage));
                }
            }
        } else {
            if (maskView.getVisibility() != View.GONE) {
                maskView.setVisibility(View.GONE);
                if (animation) {
                    maskView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.fade_out_libcollage));
                }
            }
        }
    }

    /**
     * zoom in
     */
    public void zoomIn() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            scale += 0.02f;
            // Steps of 0.02 up to mMaxScale. The magnitude is reapplied with each axis's old sign
            // so flips survive; for example, scaleX -1.0 with scale 1.0 becomes -1.02.
            if (scale > mMaxScale) {
                scale = mMaxScale;
            }

            if (imageViewCollage.getScaleX() < 0) {
                imageViewCollage.setScaleX(-scale);
            } else {
                imageViewCollage.setScaleX(scale);
            }

            if (imageViewCollage.getScaleY() < 0) {
                imageViewCollage.setScaleY(-scale);
            } else {
                imageViewCollage.setScaleY(scale);
            }

        } else {
            // just for collage
            imageViewCollage.zoomIn();
        }
    }

    /**
     * zoom out
     */
    public void zoomOut() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppState.photoMode == PhotoMode.PHOTO_FRAME) {
            // just for frame
            scale -= 0.02f;
            // Lower bound for button zoom, equal to mMinScale.
            if (scale < 0.1f) {
                scale = 0.1f;
            }

            if (imageViewCollage.getScaleX() < 0) {
                imageViewCollage.setScaleX(-scale);
            } else {
                imageViewCollage.setScaleX(scale);
            }

            if (imageViewCollage.getScaleY() < 0) {
                imageViewCollage.setScaleY(-scale);
            } else {
                imageViewCollage.setScaleY(scale);
            }
        } else {
            // just for collage
            imageViewCollage.zoomOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /*
         * clip by the defined path, else the one-shape path, else a rounded default rect
         */
        if (pathDefine != null) {
            canvas.clipPath(pathDefine);
        } else if (pathOneShape != null) {
            canvas.clipPath(pathOneShape);
            Logger.log(tag, "onDraw pathOneShape");
        } else {
            // The default path is rebuilt on every draw from the current width, height and radius,
            // and kept so getPathDefault returns the latest one.
            pathDefault = new Path();
            RectF rectF = new RectF(0, 0, width, height);
            pathDefault.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            pathDefault.close();
            canvas.clipPath(pathDefault);
        }

        // let view draw on canvas
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout passes edges in the parent's coordinates, so these hold the right and bottom
        // edge values.
        width = right;
        height = bottom;
    }

    /*
     * The scale gesture listener.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Multiplies the running scale by the detector's factor and clamps it: scale 2 with factor
        // 1.1 becomes 2.2, and 7.5 with 1.2 becomes 9, which is held at 8. A factor whose sign
        // differs from the last applied one is skipped and resets the last factor to 0. Only the
        // field changes here; the view picks it up on the next move in ZOOM mode.
        float scaleFactor = detector.getScaleFactor();
        Logger.log(tag, " scaleFactor = " + scaleFactor);
        if (mLastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(mLastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(mMinScale, Math.min(scale, mMaxScale));
            mLastScaleFactor = scaleFactor;
        } else {
            mLastScaleFactor = 0;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts the gesture, so onScale keeps being called.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the shared listener first, and scrolling of the editor's scroll view
        // is turned off so the drag acts on the photo.
        if (AppState.touchListener != null) {
            AppState.touchListener.onTouch(v, event);
            PhotoEditorActivity.lockableScrollView.setScrollingEnabled(false);
        }

        /*
         * highlight the add-photo icon and background while pressed
         */
        if (addPhotoIcon != null && addPhotoIcon.isShown()) {
            // Masking drops the pointer index bits, so multi-touch actions compare as plain action
            // codes.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    addPhotoIcon.setScaleX(1);
                    addPhotoIcon.setScaleY(1);
                    imageViewCollage.setBackgroundColor(normalColor);
                    break;
                case MotionEvent.ACTION_DOWN:
                    AppState.touchListener.onSelect(this);
                    addPhotoIcon.setScaleX((float) 0.8);
                    addPhotoIcon.setScaleY((float) 0.8);
                    imageViewCollage.setBackgroundColor(highlightColor);
                    break;
            }
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The code below calls AppState.touchListener without a null check, so it must be
                // set before touches arrive; a down unlocks and selects this cell.
                AppState.touchListener.onLock(false);
                AppState.touchListener.onSelect(this);

                // Saves where the finger and the image start, so each move is applied relative to
                // them.
                downPointF.set(event.getX(), event.getY());
                lastTransX = imageViewCollage.getX();
                lastTransY = imageViewCollage.getY();
                lastDegree = imageViewCollage.getRotation();

                mode = TouchMode.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture; the remaining finger does nothing
                // until a new down.
                mode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The base angle and the image rotation are saved even when the fingers are too
                // close to start a zoom.
                twoStartDis = TouchUtils.spacing(event);
                if (twoStartDis > 10f) {
                    TouchUtils.midPoint(twoMidPoint, event);
                    mode = TouchMode.ZOOM;
                }
                twoBaseDegree = TouchUtils.rotation(event);
                lastDegree = imageViewCollage.getRotation();

                break;
            case MotionEvent.ACTION_UP:
                mode = TouchMode.NONE;
                // Every release reports a tap, including the end of a drag.
                AppState.touchListener.onTap();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.DRAG) {
                    // Coordinates are relative to this container, which does not move, so the
                    // offsets stay stable as the image follows. Example: a down at (100, 100) with
                    // a saved x of 20, then a finger at (130, 90), sets translationX to 50 and
                    // translationY to the saved y minus 10.
                    float distanceX = event.getX() - downPointF.x;
                    float distanceY = event.getY() - downPointF.y;

                    imageViewCollage.setTranslationX(lastTransX + distanceX);
                    imageViewCollage.setTranslationY(lastTransY + distanceY);

                } else if (mode == TouchMode.ZOOM) {
                    // Example: a finger angle of 30 when the second touch landed and 45 now, with
                    // the image then at 10, gives a rotation of 25.
                    twoDegree = TouchUtils.rotation(event);
                    // Rotation is relative to the finger angle at the second touch, added to the
                    // angle the image had at that second touch.
                    imageViewCollage.setRotation(lastDegree + (twoDegree - twoBaseDegree));
                    // Applies the pinch scale, keeping each axis's sign so flips survive.
                    if (imageViewCollage.getScaleX() < 0) {
                        imageViewCollage.setScaleX(-scale);
                    } else {
                        imageViewCollage.setScaleX(scale);
                    }

                    if (imageViewCollage.getScaleY() < 0) {
                        imageViewCollage.setScaleY(-scale);
                    } else {
                        imageViewCollage.setScaleY(scale);
                    }

                }
                // Posts a relayout of the container, then lays out and redraws the image; this
                // runs on every move, whatever the mode.
                relayout();
                imageViewCollage.requestLayout();
                imageViewCollage.invalidate();
                break;
        }

        // The detector is fed after the move handling, so a move shows the scale computed by the
        // previous event; returning true keeps the later events of the gesture coming here.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * set bitmap to display
     */
    public void setImageBitmap(Bitmap bmp) {
        // The original bitmap is stored even when it is null, and a null bitmap shows nothing.
        Bitmap scaled = scaleBitmapToContainer(bmp, this);
        imageViewCollage.setBitmapOrigin(bmp);
        // Collage mode sets the scaled bitmap as the image content and returns; frame mode centres
        // it through applyBitmap.
        if (scaled == null) {
            return;
        }

        // just for collage
        if (AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {
            // scale bitmap
            imageViewCollage.setImageBitmap(scaled);
            return;
        }

        // just for frame
        applyBitmap(scaled);
        // In frame mode, once a bitmap is shown the add-photo icon is removed and nulled.
        if (addPhotoIcon != null) {
            removeView(addPhotoIcon);
            addPhotoIcon = null;
        }
    }

    /**
     * Invalidates so the default clip is rebuilt with the new radius.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRealPx(final float px) {
        // The value is readable at once, while setX runs later from the view's message queue.
        this.realX = px;

        post(new Runnable() {

            @Override
            public void run() {
                setX(px);
            }
        });
    }

    public void setRealPy(final float py) {
        this.realY = py;

        post(new Runnable() {

            @Override
            public void run() {
                setY(py);
            }
        });
    }

    @Override
    public void setTag(Object object) {
        super.setTag(object);
        // Any non-null tag must be a Cell, or the cast throws.
        this.itemCollage = (Cell) object;
    }

    @Override
    public void setX(float x) {
        // Keeps realX in step with every direct position change.
        realX = x;
        super.setX(x);
    }

    @Override
    public void setY(float y) {
        realY = y;
        super.setY(y);
    }

    /**
     * @return the imageViewCollage
     */
    public ImageViewCollage getImageViewCollage() {
        return imageViewCollage;
    }

    /**
     * @return the itemCollage
     */
    public Cell getItemCollage() {
        return itemCollage;
    }

    /**
     * @return the pathDefault
     */
    public Path getPathDefault() {
        return pathDefault;
    }

    /**
     * @return the pathDefine
     */
    public Path getPathDefine() {
        return pathDefine;
    }

    /**
     * @return the pathDefineWithCorner
     */
    public Path getPathDefineWithCorner() {
        return pathDefineWithCorner;
    }

    /**
     * @return the pathOneShape
     */
    public Path getPathOneShape() {
        return pathOneShape;
    }

    public float getRadius() {
        return radius;
    }

    public float getRealPx() {
        return realX;
    }

    public float getRealPy() {
        return realY;
    }

    /**
     * @return the space
     */
    public float getSpace() {
        return space;
    }

    /**
     * update layout and invalidate view
     */
    public void relayout() {
        // Posted so layout and redraw happen after the current touch handling.
        Runnable r = new RelayoutRunnable();
        post(r);
    }

    class RelayoutRunnable implements Runnable {

        @Override
        public void run() {
            requestLayout();
            invalidate();
        }
    }

    /**
     * @param imageViewCollage the imageViewCollage to set
     */
    public void setImageViewCollage(ImageViewCollage imageViewCollage) {
        this.imageViewCollage = imageViewCollage;
    }

    /**
     * @param itemCollage the itemCollage to set
     */
    public void setItemCollage(Cell itemCollage) {
        this.itemCollage = itemCollage;
    }

    /**
     * @param pathDefault the pathDefault to set
     */
    public void setPathDefault(Path pathDefault) {
        this.pathDefault = pathDefault;
    }

    /**
     * @param pathDefine the pathDefine to set
     */
    public void setPathDefine(Path pathDefine) {
        this.pathDefine = pathDefine;
    }

    /**
     * @param pathDefineWithCorner the pathDefineWithCorner to set
     */
    public void setPathDefineWithCorner(Path pathDefineWithCorner) {
        this.pathDefineWithCorner = pathDefineWithCorner;
    }

    /**
     * @param pathOneShape the pathOneShape to set
     */
    public void setPathOneShape(Path pathOneShape) {
        this.pathOneShape = pathOneShape;
    }

    /**
     * @param space the space to set
     */
    public void setSpace(float space) {
        this.space = space;
    }


}
