/*
 * Lays out photo containers inside this FrameLayout for a collage or a photo frame. init sizes the
 * view, then builds one container per rectangle in MainActivity.itemRects or per CollageLayouts
 * cell, chosen by the "is_masking" preference, and decodes photos into them. Cell containers get a
 * size, a position, a shape path and padding from their Cell. Calls such as setTotalItems,
 * changeIndex, changeSpace, changeCorner and resize re-lay the same container list and keep the
 * shared ViewBorder in step. A Handler repeats rotate and zoom steps on the selected container
 * until the matching stop call.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.technozer.framemasking.MainActivity;

import app.layout.AppState;
import collage.BorderType;
import app.layout.Cell;
import collage.CollageListener;
import collage.CollageLayouts;
import app.layout.FileUtils;
import app.layout.IconPaths;
import collage.ItemRect;
import app.layout.Logger;
import app.layout.PhotoMode;
import app.layout.RotateDirection;
import app.layout.ScreenMetrics;
import collage.ShapePaths;
import app.layout.StickerShape;
import app.layout.TouchListener;
import app.layout.UiHelper;
import collage.WindowUtils;
import app.layout.ZoomDirection;
import app.prefs.PrefStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ManagerCollage extends FrameLayout {

    /**
     * Aspect units of the mask coordinate space. scaleToScreen multiplies both by scaleUnit and
     * fits that box into the design size and into the screen size, so with the defaults of 1 and 1
     * only a square ratio matters. They are static, so every instance and caller shares them.
     */
    public static int baseHeight = 1;
    public static int baseWidth = 1;
    /**
     * computeFitSize receives these as (designHeight, designWidth), so 1080 is the fitting width
     * and 1440 the fitting height on the design side of scaleToScreen.
     */
    public static int designHeight = 1080;
    public static int designWidth = 1440;
    /**
     * Turns baseWidth and baseHeight into a 10000 x 10000 box by default, large enough that
     * computeFitSize takes its shrink-to-fit branches for both targets.
     */
    static int scaleUnit = 10000;
    /**
     * Overwritten from the display metrics in the mask branches of resizeAllItems and
     * setTotalItems. Until then they stay 1, and scaleToScreen returns 1/1080 of its input with
     * the default design size.
     */
    public static int screenHeight = 1;
    public static int screenWidth = 1;
    /**
     * Source of every cell list returned by getCells. init and setViewSize recreate it with the
     * current view size, so cells match the size given last.
     */
    private CollageLayouts collageLayouts;
    /**
     * Child found by tag in init. Every built container is added to it, and the mask branch of
     * setTotalItems empties it before rebuilding.
     */
    private FrameLayout containerLayout;
    /**
     * Last result of getCells; entry i describes items.get(i).
     */
    private ArrayList<Cell> cells;
    private CollageListener collageListener;
    private final float maxScale;
    private final float minScale;
    private final String tagName = "ManagerCollage";
    /**
     * Read by RotateRunnable on each tick and set by startRotate before the first post.
     */
    private RotateDirection rotateDirection;
    private ZoomDirection zoomDirection;
    /**
     * One border overlay shared by all containers. applyShape writes its draw type per container,
     * so after a loop the type set by the last container processed stays in effect. It is looked
     * up by tag in collage mode or given through setViewBorder, and may stay null; applyOneShape
     * assumes it is set.
     */
    private ViewBorder viewBorder;
    private Activity activity;
    private Bitmap backgroundBitmap = null;
    private int backgroundColor = -1;
    private int corner;
    /**
     * Layout index within the current item count. For 2 to 9 items it goes to CollageLayouts; for
     * a single item applyOneShape uses it counted from 1 into oneShapePaths.
     */
    private int indexDefine;
    /**
     * Item count; getCells also writes it as a side effect.
     */
    private int totalItems;
    private float viewHeight;
    private float viewWidth;
    private int maxCorner;
    private int maxSpace;
    private int size;
    private int space;
    /**
     * Containers in layout order: items.get(i) pairs with cells.get(i) or itemRects.get(i).
     * buildItems and buildItemsFromMask hand ViewBorder this same list object.
     */
    private ArrayList<CollageItemContainer> items = new ArrayList<CollageItemContainer>();


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view. Only the rotate and zoom repeats use it.
     */
    private Handler handler = new Handler();
    /**
     * Target of rotate, zoom, flip and photo-change actions. It is set by the touch handler's
     * onSelect, by setCollageItemContainerIsSelected and by setupPhotoFrame.
     */
    private CollageItemContainer selectedItem;

    /**
     * Each task is a single instance, so Handler.removeCallbacks in stopRotate and stopZoom can
     * find and cancel the exact pending post.
     */
    private Runnable rotateTask = new RotateRunnable();
    private Runnable zoomTask = new ZoomRunnable();
    /**
     * Gap between repeat steps: 10 ms allows up to about 100 rotate or zoom steps per second.
     */
    private final int delayMs = 10;
    /**
     * Local copy of MainActivity.itemRects, refilled on every mask-mode build or relayout. Later
     * edits to the static list are seen only at the next refill.
     */
    private ArrayList<ItemRect> itemRects = new ArrayList<ItemRect>();
    /**
     * Null until setupCollage runs with exactly one item. It then holds the icon paths, already
     * scaled to the view width.
     */
    private ArrayList<Path> oneShapePaths = null;


    /**
     * Only sets defaults. The view cannot build anything until init supplies the activity, the
     * container, the layouts and the item count.
     */
    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        minScale = .7f;
        maxScale = 1f;
        corner = 0;
        viewHeight = 0;
        totalItems = 2;
        indexDefine = 0;
        viewWidth = 0;
        maxCorner = 0;
        maxSpace = 0;
        size = 0;
        space = 0;

    }


    /**
     * Shrinks an adjustable cell's container by space times each padding factor of its Cell, moves
     * its origin by the left and top padding, then rebuilds its shape at the new size. Example:
     * space 10, paddingLeft 1 and paddingRight 0.5 on a 300 px wide cell give paddingW 15, so the
     * container becomes 285 px wide and starts 10 px right of the cell. The container's tag must
     * already hold its Cell.
     */
    private void applyCellSpace(int space, final CollageItemContainer collageItemContainer) {
        Logger.d(tagName, "setManagerViewItemCollage is call");
        Cell cell = (Cell) collageItemContainer.getTag();

        if (cell.isAdjustable()) {

            float paddingLeft = space * cell.getPaddingLeft();
            float paddingRight = space * cell.getPaddingRight();
            float paddingTop = space * cell.getPaddingTop();
            float paddingBottom = space * cell.getPaddingBottom();

            float paddingW = paddingLeft + paddingRight;
            float paddingH = paddingTop + paddingBottom;

            Logger.i(tagName, "paddingLeft = " + paddingLeft);
            Logger.i(tagName, "paddingRight = " + paddingRight);
            Logger.i(tagName, "paddingTop = " + paddingTop);
            Logger.i(tagName, "paddingBottom = " + paddingBottom);
            Logger.i(tagName, "paddingW = " + paddingW);
            Logger.i(tagName, "paddingH = " + paddingH);

            // Position and size start from the raw Cell, not from the current layout params.
            // Calling this again with a new space therefore replaces the old padding instead of
            // adding to it.
            collageItemContainer.setRealPx(cell.getRealX() + paddingLeft);
            collageItemContainer.setRealPy(cell.getRealY() + paddingTop);
            collageItemContainer.getLayoutParams().width = (int) (cell.getWidth() - paddingW);
            collageItemContainer.getLayoutParams().height = (int) (cell.getHeight() - paddingH);

            Logger.i(tagName, "viewItemCollage.getLayoutParams().width = " + collageItemContainer.getLayoutParams().width);
            Logger.i(tagName, "viewItemCollage.getLayoutParams().height = " + collageItemContainer.getLayoutParams().height);
            Logger.i(tagName, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

        } else {
            // Cells that are not adjustable keep their size; with any gap they are drawn at 0.995
            // scale, slightly smaller than their cell. The scale is posted to the view's message
            // queue, so it is applied after the current work on that thread.
            if (space != 0) {
                collageItemContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        collageItemContainer.setScaleX(.995f);
                        collageItemContainer.setScaleY(.995f);
                    }
                });

            }
        }

        // A zero gap resets both adjustable and non-adjustable containers to scale 1, undoing an
        // earlier 0.995.
        if (space == 0) {
            collageItemContainer.post(new Runnable() {
                @Override
                public void run() {
                    collageItemContainer.setScaleX(1);
                    collageItemContainer.setScaleY(1);
                }
            });
        }

        // Runs after the layout params change, so the shape path is built for the shrunk size.
        applyShape(collageItemContainer, cell);
    }



    /**
     * Builds the clip path for one container from its current layout-param size and its Cell's
     * shape. For many shapes it also sets the shared border's draw type and transform, and cases
     * that don't touch viewBorder leave whatever type an earlier call set. The image view's point
     * list is cleared first so no list from the previous shape carries over.
     */
    private void applyShape(CollageItemContainer viewItemCollage, Cell cell) {
        StickerShape value = cell.getShape();
        float width = viewItemCollage.getLayoutParams().width;
        float height = viewItemCollage.getLayoutParams().height;

        viewItemCollage.getImageViewCollage().setListPointOfPath(null);

        switch (value) {


            // CIRCLE, RECT and HEART keep two paths: an outer one at full size and an inner one
            // reduced by twice the space field on each axis. Example: a 300 x 200 container with
            // space 10 gets a 280 x 180 inner path. These cases read the space field, not the
            // argument given to applyCellSpace.
            case CIRCLE:
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePaths.shapeCircle(width, height,Path.Direction.CW));
                viewItemCollage.setPathDefineWithCorner(ShapePaths.shapeCircle(width - 2 * space, height - 2 * space,Path.Direction.CW));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                break;


            // The generic path shapes hand the container itself to ShapePaths and set no inner
            // path.
            case PATH_RECT:
                viewItemCollage.setPathDefine(ShapePaths.shapePathRect(width,height,viewItemCollage));

                break;

            case PATH_2_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_1);
                    viewBorder.setTransform(1,1,0);
                }
                break;


            case PATH_2_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_2(width,height,viewItemCollage));

                break;




            case PATH_2_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_3(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_3);
                    viewBorder.setTransform(1,1,0);
                }
                break;


            case PATH_2_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_4(width,height,viewItemCollage));

                break;


            case PATH_2_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_5(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_3);
                    // Uses the PATH_2_3 border type with the first transform argument set to -1
                    // instead of 1. PATH_2_9, PATH_3_10, PATH_3_45 and PATH_3_51 follow the same
                    // pattern, each with the type of an earlier sibling case.
                    viewBorder.setTransform(-1,1,0);
                }
                break;


            case PATH_2_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_6(width,height,viewItemCollage));

                break;

            case PATH_2_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_7(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_7);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_2_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_8(width,height,viewItemCollage));

                break;

            case PATH_2_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_9(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_7);
                    viewBorder.setTransform(-1,1,0);
                }
                break;

            case PATH_2_10:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_10(width,height,viewItemCollage));
                break;

            case PATH_2_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_11(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_2_11);
                    viewBorder.setTransform(1,1,0);
                }

                break;

            case PATH_2_12:
                viewItemCollage.setPathDefine(ShapePaths.shapePath2_12(width,height,viewItemCollage));

                break;

            case HEXAGON_SHAPE_2:
                viewItemCollage.setPathDefine(ShapePaths.shapeHexagon2(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.HEXAGON_SHAPE_2);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case HEXAGON_SHAPE_7:
                viewItemCollage.setPathDefine(ShapePaths.shapeHexagon7(width,height,viewItemCollage));

                break;

            case PATH_3_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_1);
                    viewBorder.setTransform(1,1,0);
                }

                break;

            case PATH_3_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_2(width,height,viewItemCollage));

                break;

            case PATH_3_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_3(width,height,viewItemCollage));

                break;

            case PATH_3_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_4(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_1);
                    // Uses the PATH_3_1 border type with the second transform argument set to -1.
                    // PATH_3_57 does the same with the PATH_3_54 type.
                    viewBorder.setTransform(1,-1,0);
                }

                break;

            case PATH_3_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_5(width,height,viewItemCollage));

                break;

            case PATH_3_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_6(width,height,viewItemCollage));

                break;

            case PATH_3_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_7(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_7);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_8(width,height,viewItemCollage));

                break;

            case PATH_3_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_9(width,height,viewItemCollage));

                break;

            case PATH_3_10:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_10(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_7);
                    viewBorder.setTransform(-1,1,0);
                }
                break;

            case PATH_3_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_11(width,height,viewItemCollage));

                break;

            case PATH_3_12:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_12(width,height,viewItemCollage));

                break;

            case PATH_3_13:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_13(width,height,viewItemCollage));

                break;

            case PATH_3_14:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_14(width,height,viewItemCollage));

                break;

            case PATH_3_15:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_15(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_15);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_16:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_16(width,height,viewItemCollage));

                break;

            case PATH_3_17:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_17(width,height,viewItemCollage));

                break;

            case PATH_3_18:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_18(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_18);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_19:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_19(width,height,viewItemCollage));

                break;

            case PATH_3_20:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_20(width,height,viewItemCollage));

                break;

            case PATH_3_21:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_21(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_21);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_22:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_22(width,height,viewItemCollage));

                break;

            case PATH_3_23:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_23(width,height,viewItemCollage));

                break;

            case PATH_3_24:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_24(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_24);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_25:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_25(width,height,viewItemCollage));

                break;

            case PATH_3_26:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_26(width,height,viewItemCollage));

                break;

            case PATH_3_27:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_27(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_27);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_28:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_28(width,height,viewItemCollage));

                break;

            case PATH_3_29:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_29(width,height,viewItemCollage));

                break;

            case PATH_3_30:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_30(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_30);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_31:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_31(width,height,viewItemCollage));
                break;

            case PATH_3_32:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_32(width,height,viewItemCollage));

                break;

            case PATH_3_33:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_33(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_33);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_34:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_34(width,height,viewItemCollage));

                break;

            case PATH_3_35:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_35(width,height,viewItemCollage));

                break;

            case PATH_3_36:


                viewItemCollage.setPathDefine(ShapePaths.shapePath3_36(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_36);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_37:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_37(width,height,viewItemCollage));

                break;

            case PATH_3_38:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_38(width,height,viewItemCollage));

                break;

            case PATH_3_39:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_39(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_39);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_40:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_40(width,height,viewItemCollage));

                break;

            case PATH_3_41:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_41(width,height,viewItemCollage));

                break;

            case PATH_3_42:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_42(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_42);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_43:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_43(width,height,viewItemCollage));

                break;

            case PATH_3_44:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_44(width,height,viewItemCollage));

                break;

            case PATH_3_45:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_45(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_42);
                    viewBorder.setTransform(-1,1,0);
                }
                break;

            case PATH_3_46:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_46(width,height,viewItemCollage));

                break;

            case PATH_3_47:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_47(width,height,viewItemCollage));

                break;

            case PATH_3_48:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_48(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_48);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_49:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_49(width,height,viewItemCollage));

                break;

            case PATH_3_50:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_50(width,height,viewItemCollage));

                break;

            case PATH_3_51:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_51(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_48);
                    viewBorder.setTransform(-1,1,0);
                }
                break;

            case PATH_3_52:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_52(width,height,viewItemCollage));

                break;

            case PATH_3_53:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_53(width,height,viewItemCollage));

                break;

            case PATH_3_54:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_54(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_54);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_55:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_55(width,height,viewItemCollage));

                break;

            case PATH_3_56:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_56(width,height,viewItemCollage));

                break;

            case PATH_3_57:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_57(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_54);
                    viewBorder.setTransform(1,-1,0);
                }
                break;

            case PATH_3_58:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_58(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_58);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_59:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_59(width,height,viewItemCollage));

                break;

            case PATH_3_60:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_60(width,height,viewItemCollage));

                break;

            case PATH_3_61:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_61(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_3_61);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_3_62:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_62(width,height,viewItemCollage));

                break;

            case PATH_3_63:
                viewItemCollage.setPathDefine(ShapePaths.shapePath3_63(width,height,viewItemCollage));

                break;

            case PATH_4_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_1(width,height,viewItemCollage));

                break;

            case PATH_4_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_2(width,height,viewItemCollage));

                break;

            case PATH_4_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_3(width,height,viewItemCollage));

                break;

            case PATH_4_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_4(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_4);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_5(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_5);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_6(width,height,viewItemCollage));

                break;

            case PATH_4_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_7(width,height,viewItemCollage));

                break;

            case PATH_4_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_8(width,height,viewItemCollage));

                break;

            case PATH_4_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_9(width,height,viewItemCollage));

                break;

            case PATH_4_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_11(width,height,viewItemCollage));

                break;

            case PATH_4_14:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_14(width,height,viewItemCollage));

                break;

            case PATH_4_16:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_16(width,height,viewItemCollage));

                break;

            case PATH_4_17:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_17(width,height,viewItemCollage));

                break;

            case PATH_4_18:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_18(width,height,viewItemCollage));

                break;

            case PATH_4_19:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_19(width,height,viewItemCollage));

                break;

            case PATH_4_20:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_20(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_20);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_21:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_21(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_21);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_22:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_22(width,height,viewItemCollage));

                break;

            case PATH_4_23:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_23(width,height,viewItemCollage));

                break;

            case PATH_4_24:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_24(width,height,viewItemCollage));

                break;

            case PATH_4_25:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_25(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_25);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_26:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_26(width,height,viewItemCollage));

                break;

            case PATH_4_27:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_27(width,height,viewItemCollage));

                break;

            case PATH_4_28:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_28(width,height,viewItemCollage));

                break;

            case PATH_4_29:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_29(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_29);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_30:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_30(width,height,viewItemCollage));

                break;

            case PATH_4_31:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_31(width,height,viewItemCollage));

                break;

            case PATH_4_32:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_32(width,height,viewItemCollage));

                break;

            case PATH_4_33:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_33(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_33);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_34:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_34(width,height,viewItemCollage));

                break;

            case PATH_4_35:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_35(width,height,viewItemCollage));

                break;

            case PATH_4_36:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_36(width,height,viewItemCollage));

                break;

            case PATH_4_37:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_37(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_4_37);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_4_38:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_38(width,height,viewItemCollage));

                break;

            case PATH_4_39:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_39(width,height,viewItemCollage));

                break;

            case PATH_4_40:
                viewItemCollage.setPathDefine(ShapePaths.shapePath4_40(width,height,viewItemCollage));

                break;

            case PATH_5_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_1);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_2(width,height,viewItemCollage));

                break;

            case PATH_5_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_3(width,height,viewItemCollage));

                break;

            case PATH_5_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_4(width,height,viewItemCollage));

                break;

            case PATH_5_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_5(width,height,viewItemCollage));

                break;

            case PATH_5_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_6(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_6);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_6(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_7);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_8(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_8);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_9(width,height,viewItemCollage));

                break;

            case PATH_5_10:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_10(width,height,viewItemCollage));

                break;

            case PATH_5_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_11(width,height,viewItemCollage));

                break;

            case PATH_5_12:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_6(width,height,viewItemCollage));

                break;

            case PATH_5_13:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_13(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_13);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_14:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_14(width,height,viewItemCollage));

                break;

            case PATH_5_15:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_15(width,height,viewItemCollage));

                break;

            case PATH_5_16:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_16(width,height,viewItemCollage));

                break;

            case PATH_5_17:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_17(width,height,viewItemCollage));

                break;

            case PATH_5_18:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_18(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_18);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_19:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_19(width,height,viewItemCollage));

                break;

            case PATH_5_20:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_5_21:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_21(width,height,viewItemCollage));

                break;

            case PATH_5_22:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_22(width,height,viewItemCollage));

                break;

            case PATH_5_23:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_23(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_23);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_55:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_55(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_55);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_5_66:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_66(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_5_66);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_6_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_6_1);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_6_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_2(width,height,viewItemCollage));

                break;

            case PATH_6_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_3(width,height,viewItemCollage));

                break;

            case PATH_6_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_4(width,height,viewItemCollage));

                break;

            case PATH_6_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_5(width,height,viewItemCollage));

                break;

            case PATH_6_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_6(width,height,viewItemCollage));

                break;

            case PATH_6_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_7(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_6_7);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_6_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_8(width,height,viewItemCollage));
                break;

            case PATH_6_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_10:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_12:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_13:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_13(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_6_13);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_6_14:
                viewItemCollage.setPathDefine(ShapePaths.shapePath6_14(width,height,viewItemCollage));

                break;

            case PATH_6_15:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_16:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_17:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_6_18:
                viewItemCollage.setPathDefine(ShapePaths.shapePath5_20(width,height,viewItemCollage));

                break;

            case PATH_8_1:

                viewItemCollage.setPathDefine(ShapePaths.shapePath8_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_8_1);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_8_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_2(width,height,viewItemCollage));

                break;

            case PATH_8_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_3(width,height,viewItemCollage));

                break;

            case PATH_8_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_4(width,height,viewItemCollage));

                break;

            case PATH_8_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_5(width,height,viewItemCollage));

                break;

            case PATH_8_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_6(width,height,viewItemCollage));

                break;

            case PATH_8_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_7(width,height,viewItemCollage));

                break;

            case PATH_8_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_8(width,height,viewItemCollage));

                break;

            case PATH_9_1:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_1(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_9_1);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_9_2:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_2(width,height,viewItemCollage));

                break;

            case PATH_9_3:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_3(width,height,viewItemCollage));

                break;

            case PATH_9_4:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_4(width,height,viewItemCollage));

                break;

            case PATH_9_5:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_5(width,height,viewItemCollage));

                break;

            case PATH_9_6:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_6(width,height,viewItemCollage));

                break;

            case PATH_9_7:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_7(width,height,viewItemCollage));

                break;

            case PATH_9_8:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_8(width,height,viewItemCollage));

                break;

            case PATH_9_9:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_9(width,height,viewItemCollage));

                break;

            case PATH_9_10:
                viewItemCollage.setPathDefine(ShapePaths.shapePath8_1(width,height,viewItemCollage));

                break;

            case PATH_9_11:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_11(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_9_10);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_9_22:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_22(width,height,viewItemCollage));

                break;

            case PATH_9_24:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_24(width,height,viewItemCollage));

                break;

            case PATH_9_26:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_26(width,height,viewItemCollage));

                break;

            case PATH_9_28:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_28(width,height,viewItemCollage));

                break;

            case PATH_9_29:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_29(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_9_29);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case PATH_9_34:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_34(width,height,viewItemCollage));

                break;

            case PATH_9_38:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_38(width,height,viewItemCollage));

                break;

            case PATH_9_39:
                viewItemCollage.setPathDefine(ShapePaths.shapePath9_39(width,height,viewItemCollage));

                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.PATH_9_39);
                    viewBorder.setTransform(1,1,0);
                }
                break;

            case RECT:
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePaths.shapeRect(width, height, corner,Path.Direction.CW));
                viewItemCollage.setPathDefineWithCorner(ShapePaths.shapeRect(width - 2 * space, height - 2 * space, corner,Path.Direction.CW));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                break;
            case HEART:
                viewItemCollage.setSpace(2 * space);
                viewItemCollage.setPathDefine(ShapePaths.shapeHeart(width, height));
                viewItemCollage.setPathDefineWithCorner(ShapePaths.shapeHeart(width - 2 * space, height - 2 * space));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.NONE);
                }
                break;
            // A shape without its own case gets no clip path, and the border falls back to NONE
            // with the (1,1,0) transform.
            default:

                viewItemCollage.setPathDefine((Path) null);
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(BorderType.NONE);
                    viewBorder.setTransform(1,1,0);
                }
                break;
        }
    }

    /**
     * Shares one icon Path between the border and the first container, chosen by indexDefine
     * counted from 1: indexDefine 3 takes oneShapePaths.get(2). It needs oneShapePaths built by
     * setupCollage, viewBorder set and at least one container; indexDefine 0 throws
     * IndexOutOfBoundsException.
     */
    private void applyOneShape() {

        Path path = oneShapePaths.get(indexDefine-1);

        viewBorder.setPathOneShape(path);
        CollageItemContainer viewItemCollage = items.get(0);
        viewItemCollage.setPathOneShape(path);

    }

    /**
     * Decodes a file with a power-of-two sample size taken from one image side divided by 300. A
     * bounds-only pass reads the size first; srcMax holds the height and srcMin the width.
     * Example: a 4000 x 3000 image gives |3000-100| = 2900 < |4000-100| = 3900, so the width is
     * used: 4000/300 = 13, floor(log2 13) = 3, sample size 8, about 500 x 375.
     */
    public static Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);
        int srcMax = options.outHeight;
        int srcMin = options.outWidth;

        int dstMax = 100;
        int dstMin = 100;

        // Whichever side lies farther from 100 drives the sample size.
        boolean useHeight = (Math.abs(srcMax - dstMax) >= Math.abs(srcMin - dstMin));

        // Only images whose width times height is at least 8192 are sampled. If the chosen side is
        // under 300, the integer division gives 0, log(0) is negative infinity and the sample size
        // becomes 0, which BitmapFactory treats as 1, a full-size decode. An unreadable file
        // reports -1 for both sides, skips sampling, and decodeFile returns null.
        if (2 * srcMax * srcMin >= 64 * 256) {
            options.inSampleSize = (int) Math.pow(2.0,
                    Math.floor(Math.log((useHeight ? srcMax / 300 : srcMin / 300)) / Math.log(2.0)));
        }
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[512];
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * CollageLayouts is recreated for the new size before resizeAllItems, because getCells reads
     * cells from it. The current indexDefine is kept.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        collageLayouts =  new CollageLayouts(w, h);
        resizeAllItems(this.indexDefine);
    }

    /**
     * Opens the Uri through the activity's ContentResolver and closes the stream when the decode
     * returns or throws. With inJustDecodeBounds set, the result is null and only the options' out
     * fields are filled; null options decode at full size.
     */
    private Bitmap decodeFromUri(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Loads a file for a container. A bounds pass picks sample size 2 when either side is over 1.5
     * times the view; the bitmap is then scaled against the view and rotated by its EXIF
     * orientation. Any exception, including the one getWidth throws when the decode returns null,
     * is logged, and the method returns null.
     */
    private Bitmap loadBitmapFromPath(String path) {

        try {
            Uri fileUri = Uri.fromFile(new File(path));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFromUri(fileUri, options);

            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            options.inJustDecodeBounds = false;

            Bitmap bitmap;
            // Example: with a view 1000 px wide, an image 1600 px wide is over 1500, so it decodes
            // at half size, 800 px.
            if (imageWidth > viewWidth * 1.5f || imageHeight > viewHeight * 1.5f) {
                options.inSampleSize = 2;
                bitmap = decodeFromUri(fileUri, options);
                Logger.i(tagName, "Giảm chất lượng xuống 1 nửa");
            } else {
                bitmap = decodeFromUri(fileUri, null);
            }

            float width = 0, height = 0;


            // A bitmap wider than the view is scaled to the view width, then grown to the view
            // height if that left it short, so it covers the whole view. Example: view 1000 x 1000
            // and bitmap 1500 x 750: width 1000 gives height 500, which is under 1000, so the
            // result is 2000 x 1000.
            if (bitmap.getWidth() > viewWidth) {

                width = viewWidth;
                height = (width * bitmap.getHeight()) / bitmap.getWidth();

                if (height < viewHeight) {

                    height = viewHeight;
                    width = (height * bitmap.getWidth()) / bitmap.getHeight();

                }

            } else {
                // A bitmap that is only taller than the view is fitted inside it instead: view
                // 1000 x 1000 and bitmap 800 x 1600 give 500 x 1000. A bitmap within the view on
                // both sides leaves width and height at 0 and is not scaled.
                if (bitmap.getHeight() > viewHeight) {
                    height = viewHeight;
                    width = (height * bitmap.getWidth()) / bitmap.getHeight();
                    if (width > viewWidth) {
                        width = viewWidth;
                        height = (width * bitmap.getHeight()) / bitmap.getWidth();

                    }
                }
            }

            if (width != 0 && height != 0) {
                // scaleBitmap takes the height before the width.
                bitmap = UiHelper.getInstance().scaleBitmap(bitmap, (int) height, (int) width);
            }
            if (bitmap != null) {

                // Rotation runs after scaling, on the smaller bitmap, and reads the orientation
                // from the original file path.
                bitmap = FileUtils.applyExifRotation(bitmap, path);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(tagName, "getBitmapFromPath: " + e.getMessage());
        }

        return null;
    }

    /**
     * Fills the containers in order from the path list, so imagePath needs at least as many
     * entries as there are containers. A path that fails to load leaves that container's current
     * image unchanged.
     */
    public void loadBitmaps(ArrayList<String> imagePath) {

        int total = items.size();

        for (int i = 0; i < total; i++) {
            CollageItemContainer viewItemCollage = this.items.get(i);

            Bitmap p ;
            p = loadBitmapFromPath(imagePath.get(i));

            if (p != null) {
                viewItemCollage.setImageBitmap(p);
            }
        }

    }

    /**
     * Builds the collage. The item count is the number of paths; containers come from the mask or
     * from cells; then either the single-item icon shape or the shared space and corner are
     * applied. Photos are loaded last, into the containers just built.
     */
    private void setupCollage(ArrayList<String> imagePaths) {
        setTotalCollageItemContainer(imagePaths.size());
            // "True" selects mask rectangles. "False", a missing value and any other value select
            // CollageLayouts cells.
            if (PrefStore.getString("is_masking","").equals("True")) {
                buildItemsFromMask();
            } else if (PrefStore.getString("is_masking","").equals("False")) {
                buildItems();
            } else {
                buildItems();
            }

            if (totalItems == 1) {
                oneShapePaths = IconPaths.createPaths();
                // Icon paths are scaled by view width / 10000, so a coordinate of 10000 lands on
                // the right edge: with a 1080 px wide view k = 0.108 and 5000 maps to 540. Both
                // axes use the same factor.
                float k = getLayoutParams().width / 10000f;
                Matrix matrix = new Matrix();
                matrix.setScale(k, k);
                for (Path p : oneShapePaths) {
                    p.transform(matrix);
                }
                applyOneShape();
            } else {
                // Space is applied before corner on every container, and the border gets the same
                // two values.
                setSpaceAllViewItemCollage(space);
                setCornerAllViewItemCollage(corner);
                if (viewBorder != null) {
                    viewBorder.setSpace(space);
                    viewBorder.setCorner(corner);
                }
            }

        loadBitmaps(imagePaths);
    }

    /**
     * Builds the photo-frame layout from the given count and index. Mask-built containers carry no
     * Cell, so space and corner are applied only in the cell branches.
     */
    private void setupPhotoFrame(int totalCollageItemContainer, int indexDefineCollage) {

        Logger.i(tagName, "\n");
        Logger.i(tagName, "PhotoFrame");
        Logger.i(tagName, "totalCollageItemContainer = " + totalCollageItemContainer);
        Logger.i(tagName, "indexDefineCollage = " + indexDefineCollage);
        Logger.i(tagName, "\n");

        setTotalCollageItemContainer(totalCollageItemContainer);
        setIndexDefineCollage(indexDefineCollage);

        if (PrefStore.getString("is_masking","").equals("True")) {
            buildItemsFromMask();
        } else if (PrefStore.getString("is_masking","").equals("False")) {
            buildItems();
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);
        } else  {
            buildItems();
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);
        }
        // The new frame's first window is the one a changed photo goes into.
        selectedItem = items.isEmpty() ? null : items.get(0);
    }

    // Ray casting test; a missing polygon counts as containing the point.
    public static boolean isPointInPolygon(PointF[] path, PointF pointF) {
        if(path == null){
            return true;
        }

        // c flips once for each polygon edge crossed by a ray from the point toward smaller x, and
        // an odd count means inside. j trails i, so each pass tests the edge from path[j] to
        // path[i], starting with the closing edge from the last point to the first.
        boolean c = false;
        int j = path.length - 1;
        for (int i = 0; i < path.length; i++) {
            // The edge must straddle the point's y, with one end strictly below and the other at
            // or above. That also rules out horizontal edges and their division by zero. Example:
            // square (0,0),(10,0),(10,10),(0,10) and point (5,5): only the edge from (0,10) to
            // (0,0) counts, meeting y = 5 at x = 0 < 5, so c ends true. An empty array returns
            // false.
            if ((path[i].y < pointF.y && path[j].y >= pointF.y
                    || path[j].y < pointF.y && path[i].y >= pointF.y
            ) &&
                    (path[i].x <= pointF.x || path[j].x <= pointF.x) &&
                    (
                            path[i].x + (pointF.y - path[i].y) / (path[j].y - path[i].y) * (path[j].x - path[i].x) < pointF.x
                    )) {
                c = !c;
            }
            j = i;
        }

        return c;
    }

    /**
     * Acts only when the size differs from the stored one, so repeated calls with the same size do
     * no work. The layout params change before setViewSize rebuilds the layouts and re-lays every
     * container.
     */
    public void resize(int newWidth, int newHeight) {
        if (viewWidth != newWidth || viewHeight != newHeight) {
            viewWidth = newWidth;
            viewHeight = newHeight;
            getLayoutParams().width = newWidth;
            getLayoutParams().height = newHeight;
            setViewSize(newWidth, newHeight);
        }
    }

    /**
     * Re-lays each container, then refreshes the border so it follows the containers' new
     * geometry.
     */
    public void refreshItems() {
        if (items != null) {
            int total = items.size();
            for (int i = 0; i < total; i++) {
                items.get(i).relayout();
            }
            if (viewBorder != null) {
                updateBorder();
            }
        }
    }

    /**
     * Re-lays the existing containers without creating or removing any, so the list must hold at
     * least as many containers as the rectangles or cells read. Mask mode reloads screen metrics
     * and rectangles. Cell mode reloads cells and also reapplies edge scales, shape and spacing.
     */
    public void resizeAllItems(int indexDefine) {
        if (PrefStore.getString("is_masking","").equals("True")) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            // screenWidth and screenHeight are static and feed scaleToScreen, so they are set
            // before any rectangle is scaled.
            screenHeight = metrics.heightPixels - WindowUtils.getOffset(activity, 104);
            this.indexDefine = indexDefine;
            itemRects.clear();
            // The static rectangle list is copied, so it must already hold the rectangles of the
            // current frame.
            itemRects.addAll(MainActivity.itemRects);
            if (itemRects == null) {
                Logger.i(tagName, "resizeAllViewItemCollage listItemCollage = null");
            } else {

                // A single collage item only swaps its icon path; its container keeps its size.
                if (totalItems == 1 && AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {

                    applyOneShape();

                } else {
                    int total = items.size();
                    for (int i = 0; i < total; i++) {
                        CollageItemContainer viewItemCollage = this.items.get(i);
                        ItemRect itemRect = itemRects.get(i);
                        // Rectangle values are text in design coordinates, which scaleToScreen
                        // maps to pixels. Example: 300 becomes 200 with a 720 px wide screen and
                        // the default design size.
                        viewItemCollage.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemRect.getWidthText()));
                        viewItemCollage.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemRect.getHeightText()));
                        viewItemCollage.setX(scaleToScreen(Float.parseFloat(itemRect.getXText())));
                        viewItemCollage.setY(scaleToScreen(Float.parseFloat(itemRect.getYText())));
                        viewItemCollage.refreshBitmap();
                    }
                }
            }
        } else if (PrefStore.getString("is_masking","").equals("False")) {
            this.indexDefine = indexDefine;
            // getCells also stores the item count and index in the fields.
            cells = getCells(totalItems, indexDefine);
            if (cells == null) {
                Logger.i(tagName, "resizeAllViewItemCollage listItemCollage = null");
            } else {

                if (totalItems == 1 && AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {

                    applyOneShape();

                } else {
                    int total = items.size();
                    for (int i = 0; i < total; i++) {
                        CollageItemContainer viewItemCollage = this.items.get(i);
                        Cell cell = cells.get(i);
                        viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                        viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                        // The real position comes from the unpadded cell; applyCellSpace then
                        // moves it by the padding.
                        viewItemCollage.setRealPx(cell.getRealX());
                        viewItemCollage.setRealPy(cell.getRealY());
                        cell = adjustCell(cell);
                        // This first shape pass uses the full cell size; applyCellSpace then
                        // shrinks the container and builds the shape again. The tag must hold the
                        // adjusted Cell before applyCellSpace reads it.
                        applyShape(viewItemCollage, cell);
                        viewItemCollage.setTag(cell);
                        applyCellSpace(space, viewItemCollage);
                        viewItemCollage.refreshBitmap();
                    }
                }
            }
        } else {
            // Same steps as the "False" branch, taken when the preference is missing or holds any
            // other value.
            this.indexDefine = indexDefine;
            cells = getCells(totalItems, indexDefine);
            if (cells == null) {
                Logger.i(tagName, "resizeAllViewItemCollage listItemCollage = null");
            } else {

                if (totalItems == 1 && AppState.photoMode == PhotoMode.PHOTO_COLLAGE) {

                    applyOneShape();

                } else {
                    int total = items.size();
                    for (int i = 0; i < total; i++) {
                        CollageItemContainer viewItemCollage = this.items.get(i);
                        Cell cell = cells.get(i);
                        viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                        viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                        viewItemCollage.setRealPx(cell.getRealX());
                        viewItemCollage.setRealPy(cell.getRealY());
                        cell = adjustCell(cell);
                        applyShape(viewItemCollage, cell);
                        viewItemCollage.setTag(cell);
                        applyCellSpace(space, viewItemCollage);
                        viewItemCollage.refreshBitmap();
                    }
                }
            }
        }
    }

    /**
     * Passes the corner in without the space step and rebuilds the border's paths. Only then does
     * it set the space and redraw.
     */
    public void updateBorder() {
        if (viewBorder != null) {
            viewBorder.setCornerNotCallSetSpace(corner);
            viewBorder.refreshPaths();
            viewBorder.setSpace(space);
            viewBorder.invalidateBorder();
        }
    }



    /**
     * Takes a single rotation step; startRotate repeats it.
     */
    public void rotateSelectedLeft() {
        if (selectedItem != null) {
            selectedItem.rotateCounterClockwise();
        }
    }

    public void rotateSelectedRight() {
        if (selectedItem != null) {
            selectedItem.rotateClockwise();
        }
    }

    /**
     * Cancels any pending rotate step before posting a new one, so calling it twice never runs two
     * loops. The loop runs until stopRotate.
     */
    public void startRotate(RotateDirection direction) {
        this.rotateDirection = direction;
        stopRotate();
        scheduleRotate();
    }

    /**
     * Each run rotates the selection one step and reposts itself after delayMs, even when nothing
     * is selected. Any direction other than ROTATE_L, null included, rotates clockwise.
     */
    class RotateRunnable implements Runnable {
        @Override
        public void run() {
            if (selectedItem != null) {
                if (rotateDirection == RotateDirection.ROTATE_L) {
                    selectedItem.rotateCounterClockwise();
                } else {
                    selectedItem.rotateClockwise();
                }
            }
            scheduleRotate();
        }
    }

    /**
     * Repeats the same way as RotateRunnable. Any direction other than ZOOM_IN, null included,
     * zooms out.
     */
    class ZoomRunnable implements Runnable {
        @Override
        public void run() {
            if (selectedItem != null) {
                if (zoomDirection == ZoomDirection.ZOOM_IN) {
                    selectedItem.zoomIn();
                } else {
                    selectedItem.zoomOut();
                }
            }
            scheduleZoom();
        }
    }


    /**
     * Works only in collage mode with a selection. Every other container gets its mask shown or
     * hidden per the argument, with true as the second flag, and the selected container always has
     * its mask hidden.
     */
    public void setOtherItemsMask(boolean mask) {
        if (selectedItem == null || AppState.photoMode != PhotoMode.PHOTO_COLLAGE) return;
        for (CollageItemContainer item : items) {
            if (item != selectedItem) {
                item.setMaskVisible(mask, true);
            }
        }
        selectedItem.setMaskVisible(false, false);
    }

    /**
     * Scales the whole view by size percent with a floor of 10%: 85 gives 0.85 and 5 gives 0.1.
     * Layout sizes don't change, only the view's scale; the border receives the raw size and
     * redraws.
     */
    public void changeSize(int size) {
        this.size = size;
        float scale = size / 100f;
        if (scale < .1f) {
            scale = .1f;
        }
        setScaleX(scale);
        setScaleY(scale);
        if (viewBorder != null) {
            viewBorder.setSize(size);
            viewBorder.invalidateBorder();
        }
        Logger.i(tagName, "sizeChange size = " + getWidth() * scale);
    }

    /**
     * The field is stored first because applyShape reads it for circle, rect and heart paths. A
     * single-item collage skips the containers, but the border still gets the new space.
     */
    public void changeSpace(int space) {
        this.space = space;
        if (totalItems != 1){
            setSpaceAllViewItemCollage(space);
        }
        if (viewBorder != null) {
            viewBorder.setSpace(this.space);
            viewBorder.invalidateBorder();
        }
    }


    /**
     * Changes the item count, reusing containers where it can. Mask mode rebuilds every container
     * from the rectangles, however many the number argument asks for. Cell mode grows by adding
     * containers at the end, or shrinks by removing them from the end, and then places the
     * remaining ones on the new cells. Equal counts rebuild nothing and only update the fields.
     */
    public void setTotalItems(int number, int indexDefine) {

        // Mask mode also needs the activity, for the display metrics and the inflater.
        if (PrefStore.getString("is_masking","").equals("True") && activity != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels - WindowUtils.getOffset(activity, 104);
            itemRects.clear();
            itemRects.addAll(MainActivity.itemRects);
            int total = itemRects.size();

            LayoutInflater layoutInflater = LayoutInflater.from(activity);

            // Both the list and the container's views are cleared, so no old container survives
            // the rebuild.
            items.clear();
            containerLayout.removeAllViews();

            for (int i = 0; i < total; i++) {
                CollageItemContainer viewItemCollage = (CollageItemContainer) layoutInflater.inflate(rose.photo.frame.flower.editor.R.layout.pf_lib_collage_collage_item_container, null);
                viewItemCollage.bindViews();
                containerLayout.addView(viewItemCollage);
                items.add(viewItemCollage);
                ItemRect itemRect = itemRects.get(i);
                viewItemCollage.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemRect.getWidthText()));
                viewItemCollage.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemRect.getHeightText()));
                viewItemCollage.setX(scaleToScreen(Float.parseFloat(itemRect.getXText())));
                viewItemCollage.setY(scaleToScreen(Float.parseFloat(itemRect.getYText())));
                viewItemCollage.resetPosition();
            }
            refreshItems();
        } else {
            int currentTotal = totalItems;
            int newTotal = number;
            int size;

            if (PrefStore.getString("is_masking","").equals("False")) {
                // This branch sets size, position and tag; it does not call adjustCell, applyShape
                // or applyCellSpace.
                if (newTotal > currentTotal) {
                    cells = getCells(number, indexDefine);
                    if (cells != null) {
                        int total = cells.size();
                        LayoutInflater layoutInflater = LayoutInflater.from(activity);
                        // currentTotal is re-read from the list, so containers that already exist
                        // are reused whatever the stored count says.
                        currentTotal = items.size();
                        for (int i = 0; i < total; i++) {
                            CollageItemContainer viewItemCollage;
                            if (i < currentTotal) {
                                viewItemCollage = items.get(i);
                            } else {
                                viewItemCollage = (CollageItemContainer) layoutInflater.inflate(rose.photo.frame.flower.editor.R.layout.pf_lib_collage_collage_item_container, null);
                                viewItemCollage.bindViews();
                                // The container is added before its layout params are read: a view
                                // inflated with a null parent has none until addView gives it
                                // default ones.
                                containerLayout.addView(viewItemCollage);
                                items.add(viewItemCollage);
                            }

                            Cell cell = cells.get(i);
                            viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                            viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                            viewItemCollage.setX(cell.getRealX());
                            viewItemCollage.setY(cell.getRealY());
                            viewItemCollage.setTag(cell);
                            viewItemCollage.resetPosition();

                        }
                        refreshItems();
                    }
                } else if (newTotal < currentTotal) {
                    // newTotal now holds how many containers to remove. Example: going from 5 to 3
                    // removes the last 2 in the list. If fewer containers exist than that, the
                    // method returns before updating totalItems or indexDefine.
                    newTotal = currentTotal - newTotal;
                    if ((size = items.size()) < newTotal) return;
                    while (true) {
                        // Each removed view is also detached from its parent, so it leaves the
                        // screen too.
                        FrameLayout viewItemCollage = items.get(--size);
                        items.remove(viewItemCollage);
                        ViewGroup parent = (ViewGroup) viewItemCollage.getParent();
                        if (parent != null) {
                            parent.removeView(viewItemCollage);
                        }
                        newTotal--;
                        if (newTotal <= 0) break;
                    }

                    // The remaining containers are then placed on the cells for the smaller count.
                    cells = getCells(number, indexDefine);
                    if (cells != null) {
                        size = cells.size();
                        for (int i = 0; i < size; i++) {
                            CollageItemContainer viewItemCollage = items.get(i);
                            Cell cell = cells.get(i);
                            viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                            viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                            viewItemCollage.setX(cell.getRealX());
                            viewItemCollage.setY(cell.getRealY());
                            viewItemCollage.setTag(cell);
                            viewItemCollage.resetPosition();
                        }
                        refreshItems();
                    }
                }
            } else {
                // Same growth and shrink steps as the "False" branch, used when the preference is
                // missing or holds another value.
                if (newTotal > currentTotal) {
                    cells = getCells(number, indexDefine);
                    int total = cells.size();
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    currentTotal = items.size();
                    for (int i = 0; i < total; i++) {
                        CollageItemContainer viewItemCollage;
                        if (i < currentTotal) {
                            viewItemCollage = items.get(i);
                        } else {
                            viewItemCollage = (CollageItemContainer) layoutInflater.inflate(rose.photo.frame.flower.editor.R.layout.pf_lib_collage_collage_item_container, null);
                            viewItemCollage.bindViews();
                            containerLayout.addView(viewItemCollage);
                            items.add(viewItemCollage);
                        }

                        Cell cell = cells.get(i);
                        viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                        viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                        viewItemCollage.setX(cell.getRealX());
                        viewItemCollage.setY(cell.getRealY());
                        viewItemCollage.setTag(cell);
                        viewItemCollage.resetPosition();

                    }
                    refreshItems();
                } else if (newTotal < currentTotal) {
                    newTotal = currentTotal - newTotal;
                    if ((size = items.size()) < newTotal) return;
                    while (true) {
                        FrameLayout viewItemCollage = items.get(--size);
                        items.remove(viewItemCollage);
                        ViewGroup parent = (ViewGroup) viewItemCollage.getParent();
                        if (parent != null) {
                            parent.removeView(viewItemCollage);
                        }
                        newTotal--;
                        if (newTotal <= 0) break;
                    }

                    cells = getCells(number, indexDefine);
                    size = cells.size();

                    for (int i = 0; i < size; i++) {
                        CollageItemContainer viewItemCollage = items.get(i);
                        Cell cell = cells.get(i);
                        viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                        viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                        viewItemCollage.setX(cell.getRealX());
                        viewItemCollage.setY(cell.getRealY());
                        viewItemCollage.setTag(cell);
                        viewItemCollage.resetPosition();
                    }

                    refreshItems();
                }
            }
        }
        // Stored last, so the early return when shrinking leaves both fields unchanged.
        totalItems = number;
        this.indexDefine = indexDefine;
    }


    /**
     * Only stores the selection. Unlike onSelect, it neither notifies the listener nor updates
     * masks.
     */
    public void setCollageItemContainerIsSelected(CollageItemContainer collageItemContainer) {
        this.selectedItem = collageItemContainer;
    }

    /**
     * Photo-frame mode gets its border only through this method, since init looks up the border
     * only in collage mode; a later init in collage mode replaces it.
     */
    public void setViewBorder(ViewBorder viewBorder) {
        this.viewBorder = viewBorder;
    }

    /**
     * Cancels and posts the same way as startRotate; stopZoom ends the loop.
     */
    public void startZoom(ZoomDirection zoomDirection) {
        this.zoomDirection = zoomDirection;
        stopZoom();
        scheduleZoom();
    }

    /**
     * Also resets touch state on the selected container's image view, so it needs a selection.
     */
    public void stopZoom() {
        handler.removeCallbacks(zoomTask);
        selectedItem.getImageViewCollage().resetTouch();
    }

    private void scheduleZoom() {
        handler.postDelayed(zoomTask, delayMs);
    }

    public void setIndexDefineCollage(int indexDefineCollage) {
        this.indexDefine = indexDefineCollage;
    }

    /**
     * Creates one new container per cell in containerLayout. Each is sized and placed from the raw
     * cell, gets adjusted edge scales and its shape, is tagged with its Cell and added to items.
     * The list is emptied first; a null or empty cell list leaves it empty and does not update the
     * border.
     */
    public void buildItems() {
        Logger.i(tagName, "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + totalItems + " indexDefineCollage = " + indexDefine);
        cells = getCells(totalItems, indexDefine);

        items.clear();
        if (cells == null || cells.size() == 0) return;
        int total = cells.size();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        for (int i = 0; i < total; i++) {
            CollageItemContainer viewItemCollage;

            viewItemCollage = (CollageItemContainer) layoutInflater.inflate(rose.photo.frame.flower.editor.R.layout.pf_lib_collage_collage_item_container, null);
            viewItemCollage.bindViews();



            // addView must come before getLayoutParams, because a view inflated with a null parent
            // has no layout params until it is added.
            containerLayout.addView(viewItemCollage);


            Cell cell = cells.get(i);
            viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
            viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
            viewItemCollage.setX(cell.getRealX());
            viewItemCollage.setY(cell.getRealY());

            // Edge scales are set before the shape is built and before the Cell becomes the tag
            // that applyCellSpace and setCornerAllViewItemCollage read later.
            cell = adjustCell(cell);
            applyShape(viewItemCollage, cell);
            viewItemCollage.setTag(cell);
            items.add(viewItemCollage);
        }
        // The border gets the same list object, so later additions and removals in setTotalItems
        // show there too.
        if (viewBorder != null) viewBorder.setListItemCollage(items);
    }

    /**
     * Mask counterpart of buildItems: one container per rectangle in MainActivity.itemRects, sized
     * and placed through scaleToScreen. No Cell is attached and no shape is built.
     */
    public void buildItemsFromMask() {
        Logger.i(tagName, "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + totalItems + " indexDefineCollage = " + indexDefine);

        itemRects.clear();
        itemRects.addAll(MainActivity.itemRects);

        items.clear();
        if (itemRects == null || itemRects.size() == 0) return;
        int total = itemRects.size();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        for (int i = 0; i < total; i++) {
            CollageItemContainer viewItemCollage;
            viewItemCollage = (CollageItemContainer) layoutInflater.inflate(rose.photo.frame.flower.editor.R.layout.pf_lib_collage_collage_item_container, null);
            viewItemCollage.bindViews();

            containerLayout.addView(viewItemCollage);
            ItemRect itemRect = itemRects.get(i);
            viewItemCollage.getLayoutParams().width = (int) scaleToScreen(Integer.parseInt(itemRect.getWidthText()));
            viewItemCollage.getLayoutParams().height = (int) scaleToScreen(Integer.parseInt(itemRect.getHeightText()));
            viewItemCollage.setX(scaleToScreen(Float.parseFloat(itemRect.getXText())));
            viewItemCollage.setY(scaleToScreen(Float.parseFloat(itemRect.getYText())));

            items.add(viewItemCollage);
        }
        if (viewBorder != null) viewBorder.setListItemCollage(items);
    }

    // Halves the scale of each edge whose midpoint lies inside the collage.
    public Cell adjustCell(Cell cell) {
        // Example: in a 1000 x 1000 view, a cell at (0,0) sized 500 x 1000 has its right midpoint
        // (500,500) inside, so only its right scale becomes 0.5. The top (250,0), left (0,500) and
        // bottom (250,1000) midpoints lie on the view edge and keep 1. Non-adjustable cells come
        // back untouched, and the same Cell object is changed and returned.
        if (cell.isAdjustable()) {

            int realX = (int) cell.getRealX();
            int realY = (int) cell.getRealY();
            int width = (int) cell.getWidth();
            int height = (int) cell.getHeight();

            Point pTop = new Point(realX + width / 2, realY);
            Point pLeft = new Point(realX, realY + height / 2);
            Point pBottom = new Point(realX + width / 2, realY + height);
            Point pRight = new Point(realX + width, realY + height / 2);

            if (isInside(pTop)) {
                cell.setTopScale(.5f);
            } else {
                cell.setTopScale(1f);
            }

            if (isInside(pLeft)) {
                cell.setLeftScale(.5f);
            } else {
                cell.setLeftScale(1f);
            }

            if (isInside(pBottom)) {
                cell.setBottomScale(.5f);
            } else {
                cell.setBottomScale(1f);
            }

            if (isInside(pRight)) {
                cell.setRightScale(.5f);
            } else {
                cell.setRightScale(1f);
            }
        }

        return cell;
    }

    /**
     * Bounds are strict: a point on the view's edge, such as x = 0 or y = viewHeight, counts as
     * outside.
     */
    public boolean isInside(Point point) {
        return point.x > 0 && point.x < viewWidth && point.y > 0 && point.y < viewHeight;
    }

    public void stopRotate() {
        handler.removeCallbacks(rotateTask);
    }

    /**
     * The handler lives in the static AppState.touchListener rather than in this view, and each
     * call replaces the previous handler.
     */
    public void setTouchListener() {
        class TouchHandler implements TouchListener {

            @Override
            public void onTap() {
                if (collageListener != null) {
                    collageListener.onCollageTap();
                }
            }

            @Override
            public void onSelect(CollageItemContainer selectedItem) {
                // onSelectionChanged fires only when a different container replaces an existing
                // selection; the first selection does not fire it.
                if (ManagerCollage.this.selectedItem != null && ManagerCollage.this.selectedItem != selectedItem) {
                    collageListener.onSelectionChanged();
                }
                ManagerCollage.this.selectedItem = selectedItem;
                // After the selection is stored, the masks on the other containers are refreshed;
                // outside collage mode this does nothing.
                setOtherItemsMask(true);
            }

            @Override
            public void onLock(boolean lock) {
                if (collageListener != null) {
                    collageListener.onLockChanged(lock);
                }
            }

            @Override
            public void onTouch(View view, MotionEvent motionEvent) {
                // Reports minScale (0.7) on ACTION_DOWN and 1 on ACTION_UP or ACTION_CANCEL, and
                // ignores all other actions.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (collageListener != null) {
                        collageListener.onScaleChanged(minScale);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (collageListener != null) {
                        collageListener.onScaleChanged(1f);
                    }
                }
            }
        }

        AppState.touchListener = new TouchHandler();
    }

    private void scheduleRotate() {
        handler.postDelayed(rotateTask, delayMs);
    }

    /**
     * Replaces the selected container's photo with a sampled decode of the file. With no selection
     * or a failed decode, nothing changes.
     */
    public void changePhoto(String path, PhotoEditorActivity editorActivity) {
        if (selectedItem != null) {
            Bitmap bitmap = decodeSampledBitmap(path);
            Log.e(tagName, "changePhoto: " + path);
            Log.e(tagName, "changePhoto: " + bitmap);
            if (bitmap != null) {
                selectedItem.setImageBitmap(bitmap);
            }
        }
    }

    public void flipSelectedHorizontal() {
        if (selectedItem != null) {
            selectedItem.flipHorizontal();
        }
    }

    public void flipSelectedVertical() {
        if (selectedItem != null) {
            selectedItem.flipVertical();
        }
    }

    /**
     * Stores the corner. Containers and border are updated only when there is more than one item,
     * so unlike changeSpace the border is also left as it was for a single item.
     */
    public void changeCorner(int corner) {
        this.corner = corner;
        if (totalItems != 1) {
            setCornerAllViewItemCollage(this.corner);
            if (viewBorder != null) {
                viewBorder.setCorner(this.corner);
                viewBorder.invalidateBorder();
            }
        }
    }

    /**
     * The bitmap is always kept, but reaches the border only when a border exists and there is
     * more than one item.
     */
    public void setBackgroundBitmapCollage(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        if (viewBorder != null) {
            if (totalItems != 1) {
                viewBorder.setBackgroundBitmap(backgroundBitmap);
            }
        }
    }

    /**
     * Unlike the background bitmap, the color reaches the border for any item count.
     */
    public void setBackgroundColorCollage(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (viewBorder != null) {
            viewBorder.setBorderBackgroundColor(backgroundColor);
        }
    }

    /**
     * Containers without a Cell (built from a frame mask) are passed by, here and in
     * setSpaceAllViewItemCollage. applyShape reads the corner field rather than this argument, so
     * callers pass the field.
     */
    public void setCornerAllViewItemCollage(int corner) {
        Logger.d(tagName, "setCornerAllViewItemCollage is call");
        for (CollageItemContainer viewItemCollage : items) {
            if (!(viewItemCollage.getTag() instanceof Cell)) continue;
            viewItemCollage.setRadius(corner);
            applyShape(viewItemCollage, (Cell) viewItemCollage.getTag());
        }
    }

    /**
     * For each Cell-backed container, applies the gap, which also rebuilds its shape, and then
     * re-lays it.
     */
    public void setSpaceAllViewItemCollage(int space) {
        Logger.d(tagName, "setSpaceAllViewItemCollage is call");
        for (CollageItemContainer viewItemCollage : items) {
            if (!(viewItemCollage.getTag() instanceof Cell)) continue;
            applyCellSpace(space, viewItemCollage);
            viewItemCollage.relayout();
        }
    }

    /**
     * Switches to another layout for the same item count by moving the existing containers; it
     * creates none, so the list must hold at least as many containers as the new cells or
     * rectangles. Only size, position and tag change here, and refreshItems then re-lays them and
     * the border. indexDefine is stored last, after getCells has already written it in the cell
     * branches.
     */
    public void changeIndex(int indexDefine) {
        int size;

        if (PrefStore.getString("is_masking","").equals("True")) {
            itemRects.clear();
            itemRects.addAll(MainActivity.itemRects);
            size = itemRects.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer viewItemCollage = this.items.get(i);
                ItemRect itemRect = itemRects.get(i);
                viewItemCollage.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemRect.getWidthText()));
                viewItemCollage.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemRect.getHeightText()));
                viewItemCollage.setX(scaleToScreen(Float.parseFloat(itemRect.getXText())));
                viewItemCollage.setY(scaleToScreen(Float.parseFloat(itemRect.getYText())));
                viewItemCollage.resetPosition();
            }
        } else if (PrefStore.getString("is_masking","").equals("False")) {
            int newIndexDefineCollage = indexDefine;
            cells = getCells(totalItems, newIndexDefineCollage);
            size = cells.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer viewItemCollage = items.get(i);
                Cell cell = cells.get(i);
                viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                viewItemCollage.setX(cell.getRealX());
                viewItemCollage.setY(cell.getRealY());
                viewItemCollage.setTag(cell);
                viewItemCollage.resetPosition();
                Logger.i("TAG_FRAME", "");
                Logger.i("TAG_FRAME", "newIndexDefineCollage = " + newIndexDefineCollage);
            }
        } else {
            int newIndexDefineCollage = indexDefine;
            cells = getCells(totalItems, newIndexDefineCollage);
            size = cells.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer viewItemCollage = items.get(i);
                Cell cell = cells.get(i);
                viewItemCollage.getLayoutParams().width = (int) cell.getWidth();
                viewItemCollage.getLayoutParams().height = (int) cell.getHeight();
                viewItemCollage.setX(cell.getRealX());
                viewItemCollage.setY(cell.getRealY());
                viewItemCollage.setTag(cell);
                viewItemCollage.resetPosition();
                Logger.i("TAG_FRAME", "");
                Logger.i("TAG_FRAME", "newIndexDefineCollage = " + newIndexDefineCollage);
            }
        }

        refreshItems();
        this.indexDefine = indexDefine;
    }

    /**
     * Returns the cell list for 1 to 9 items; layoutsOfOne ignores the index. Any other count,
     * such as 0 or 10, returns null. As a side effect the count and index are stored in totalItems
     * and indexDefine.
     */
    private ArrayList<Cell> getCells(int total, int indexCollage) {
        totalItems = total;
        indexDefine = indexCollage;

        if (total == 1) {
            return collageLayouts.layoutsOfOne();
        } else if (total == 2) {
            return collageLayouts.layoutsOfTwo(indexCollage);
        } else if (total == 3) {
            return collageLayouts.layoutsOfThree(indexCollage);
        } else if (total == 4) {
            return collageLayouts.layoutsOfFour(indexCollage);
        } else if (total == 5) {
            return collageLayouts.layoutsOfFive(indexCollage);
        } else if (total == 6) {
            return collageLayouts.layoutsOfSix(indexCollage);
        } else if (total == 7) {
            return collageLayouts.layoutsOfSeven(indexCollage);

        } else if (total == 8) {
            return collageLayouts.layoutsOfEight(indexCollage);

        } else if (total == 9) {
            return collageLayouts.layoutsOfNine(indexCollage);

        }
        return null;
    }

    /**
     * Scales a design-space value by the ratio of two fitted widths: a baseWidth x baseHeight box
     * in scaleUnit units fitted into the design size and into the screen size. Example with the
     * defaults and a 720 x 1280 screen: the design fit is [1080,1080] and the screen fit
     * [720,720], so 300 becomes 720/1080 x 300 = 200.
     */
    public static float scaleToScreen(float dpi) {
        float[] toScreen = computeFitSize(baseWidth *scaleUnit, baseHeight *scaleUnit, designHeight, designWidth);
        float[] xScreen = computeFitSize(baseWidth *scaleUnit, baseHeight *scaleUnit, screenWidth, screenHeight);
        return (xScreen[0] / toScreen[0] * dpi);
    }

    // Fits a ww x hw box into wd x he while keeping its aspect ratio.
    public static float[] computeFitSize(int ww, int hw, int wd, int he) {

        float wr, hr, rat1, rat2, boxWidth, boxHeight;

        wr = wd;
        hr = he;
        boxWidth = ww;
        boxHeight = hw;

        Logger.d("testings", wr + "  " + hr + "  and  " + boxWidth + "  " + boxHeight);


        rat1 = boxWidth / boxHeight; // width / height
        rat2 = boxHeight / boxWidth; // height / width

        // A box wider than the target is fitted to the target width, or to the target height if
        // that would make it too tall. Example: 10000 x 10000 into 1080 x 1440 gives 1080 x 1080.
        if (boxWidth > wr) {
            float fitHeight = rat2 * wr;
            Logger.d("testings", "if (wd > wr) " + wr + "  " + fitHeight);
            if (fitHeight > hr) {


                wr = hr * rat1;
                Logger.d("testings", "  if (he > hr) " + wr + "  " + hr);


            } else {
                Logger.d("testings", " in else " + wr + "  " + fitHeight);

                hr = fitHeight;
            }

        } else if (boxHeight > hr) {

            // A box taller than the target but no wider is fitted to the target height, or to the
            // target width if that would make it too wide.
            float fitWidth = rat1 * hr;
            Logger.d("testings", "  if (he > hr) " + fitWidth + "  " + hr);
            if (fitWidth > wr) {
                hr = wr * rat2;

            } else {
                Logger.d("testings", " in else " + fitWidth + "  " + hr);
                wr = fitWidth;
            }
        } else if (rat1 > .75f) {
            // A box that fits on both axes, with width/height above 0.75, is stretched to the full
            // target width: 400 x 300 into 1080 x 1440 gives 1080 x 810.
            hr = wr * rat2;
            Logger.d("testings", " if (rat1 > .75f) ");


        } else if (rat2 > 1.5f) {
            // A box that fits on both axes, with height/width above 1.5, is stretched to the full
            // target height.
            wr = hr * rat1;


            Logger.d("testings", " if (rat2 > 1.5f) ");
        } else {
            // The remaining ratios, width/height from about 0.667 to 0.75, take the target width,
            // or the target height if the width would make the box too tall.
            float fitHeight = rat2 * wr;
            Logger.d("testings", " in else ");

            if (fitHeight > hr) {
                wr = hr * rat1;


                Logger.d("testings", "  if (he > hr) " + wr + "  " + hr);


            } else {

                Logger.d("testings", " in else " + wr + "  " + fitHeight);
                hr = fitHeight;

            }

        }

        // Returns {width, height}; scaleToScreen reads only the width.
        float[] z = {wr, hr};
        return z;

    }


    /**
     * These setters only store values, with no relayout or border update; the values take effect
     * on the next build or shape pass. In collage mode init resets corner and space, so values set
     * before init are lost.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setSize(int size) {
        this.size = size;
    }
    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * Sets up the view and must run before any method that builds items, since they use activity
     * and containerLayout. The view must already have layout params, which are overwritten with
     * the screen size, or in collage mode with a size x size square like the border view.
     */
    public void init(Activity activity, int size, ArrayList<String> imagePaths, int totalItems,int indexDefine,PhotoMode photoMode, CollageListener collageListener) {
        // The fields are set before the build steps below, which read the activity, the listener
        // and the counts.
        this.activity = activity;
        this.collageListener = collageListener;
        this.totalItems = totalItems;
        this.indexDefine = indexDefine;


            // Collage mode uses a size x size square; every other mode takes the screen size.
            getLayoutParams().width = photoMode == PhotoMode.PHOTO_COLLAGE ? size : ScreenMetrics.width;
            getLayoutParams().height = photoMode == PhotoMode.PHOTO_COLLAGE ? size : ScreenMetrics.height;
            viewWidth = getLayoutParams().width;
            viewHeight = getLayoutParams().height;

        // containerLayout must be found before setupCollage or setupPhotoFrame, since both add
        // containers to it.
        containerLayout = (FrameLayout) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");

        // CollageLayouts gets the same size as the view, so the cells fill it.
        collageLayouts=new CollageLayouts(getLayoutParams().width, getLayoutParams().height);

        // Set before building, because resizeAllItems and setOtherItemsMask read the mode from
        // AppState.
        AppState.photoMode = photoMode;
        setTouchListener();

        if (photoMode == PhotoMode.PHOTO_COLLAGE) {


            // The slider limits and the starting gap come from size with integer division: 1080
            // gives maxSpace 90, maxCorner 270 and space 9.
            maxSpace = size / 12;
            maxCorner = size / 4;
            this.corner = 0;
            this.space = maxSpace/10;

            Logger.i(tagName, "totalCollageItemContainer = " + totalItems);
            Logger.i(tagName, "maxProgressSpace = " + maxSpace);
            Logger.i(tagName, "maxProgressCorner = " + maxCorner);
            Logger.i(tagName, "corner = " + this.corner);
            Logger.i(tagName, "space = " + this.space);


            Logger.i(tagName, ">>>>>>>>>>>>>>>>>>>>>>>>>");

            // The border is sized to the same square and gets corner and space before
            // setupCollage, which passes the same values on to the containers.
            viewBorder = (ViewBorder) findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
            viewBorder.getLayoutParams().width = size;
            viewBorder.getLayoutParams().height = size;
            viewBorder.setSizeBorder(size, size);

            viewBorder.setCorner(this.corner);
            viewBorder.setSpace(this.space);
            Logger.i("TAG", "ABC" + size + " " + size);
            setupCollage(imagePaths);
        } else if (photoMode == PhotoMode.PHOTO_FRAME){
            setupPhotoFrame(totalItems,indexDefine);
        }

    }

    public ViewBorder getViewBorder() {
        return viewBorder;
    }

    public int getIndexDefineCollage() {
        return indexDefine;
    }

    public int getTotalCollageItemContainer() {
        return totalItems;
    }

    public void setTotalCollageItemContainer(int totalCollageItemContainer) {
        this.totalItems = totalCollageItemContainer;
    }

    public CollageItemContainer getCollageItemContainerIsSelected() {
        return selectedItem;
    }

    public Bitmap getBackgroundBitmapCollage() {
        return backgroundBitmap;
    }

    public int getBackgroundColorCollage() {
        return backgroundColor;
    }

    /**
     * Set by init in collage mode; otherwise it stays 0 unless setMaxProgressCorner is called.
     */
    public int getMaxProgressCorner() {
        return maxCorner;
    }

    public void setMaxProgressCorner(int maxCorner) {
        this.maxCorner = maxCorner;
    }

    public int getMaxProgressSpace() {
        return maxSpace;
    }

    public void setMaxProgressSpace(int maxSpace) {
        this.maxSpace = maxSpace;
    }

    /**
     * Last value given to changeSize or setSize; init does not set it.
     */
    public int getSize() {
        return size;
    }

    public int getSpace() {
        return space;
    }

    public int getCorner() {
        return corner;
    }
}
