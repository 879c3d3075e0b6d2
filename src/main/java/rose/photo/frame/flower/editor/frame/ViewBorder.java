package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import collage.BorderType;

/**
 * The collage's backdrop, drawn behind the items (found by the tag
 * "LIB_COLLAGE_TAG_LAYOUT_BORDER"): the background colour or picture fills the collage, and shows
 * in the spaces between the items and, for a shaped layout (a border type other than NONE or a
 * single-photo outline), around the shape. The item outlines are placed with the layout's flip
 * and rotation (setTransform).
 */
public class ViewBorder extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path itemsPath = new Path();
    private ArrayList<CollageItemContainer> items = new ArrayList<>();
    private Bitmap backgroundBitmap;
    private int backgroundColor = Color.WHITE;
    private BorderType borderType = BorderType.NONE;
    private Path pathOneShape;
    private int corner;
    private int space;
    private int size = 100;
    private int scaleX = 1;
    private int scaleY = 1;
    private int rotation;

    public ViewBorder(Context context) {
        super(context);
    }

    public ViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeBorder(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setCorner(int corner) {
        setCornerNotCallSetSpace(corner);
        setSpace(space);
    }

    /** Stores the corner radius without redoing the space step. */
    public void setCornerNotCallSetSpace(int corner) {
        this.corner = corner;
    }

    public void setSpace(int space) {
        this.space = space;
        refreshPaths();
    }

    /** The collage size in percent, as ManagerCollage scales it. */
    public void setSize(int size) {
        this.size = size;
    }

    public void setTypeBorderDraw(BorderType type) {
        borderType = type == null ? BorderType.NONE : type;
    }

    /** The layout's mirror (sx, sy of 1 or -1) and rotation in degrees. */
    public void setTransform(int sx, int sy, int r) {
        scaleX = sx;
        scaleY = sy;
        rotation = r;
    }

    public void setListItemCollage(ArrayList<CollageItemContainer> list) {
        items = list == null ? new ArrayList<CollageItemContainer>() : list;
        refreshPaths();
    }

    public void setPathOneShape(Path path) {
        pathOneShape = path;
        refreshPaths();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        invalidate();
    }

    public void setBorderBackgroundColor(int color) {
        backgroundColor = color;
        backgroundBitmap = null;
        invalidate();
    }

    /** Rebuilds the outline of the items (or of the single-photo shape) in this view's space. */
    public void refreshPaths() {
        itemsPath.reset();
        if (pathOneShape != null && items.size() <= 1) {
            itemsPath.addPath(pathOneShape);
        } else {
            for (CollageItemContainer item : items) {
                Path shape = item.getPathDefineWithCorner() != null ? item.getPathDefineWithCorner() : item.getPathDefine();
                if (shape == null) {
                    // The cell's own outline: ManagerCollage has already padded the cell by the space.
                    shape = new Path();
                    shape.addRoundRect(new RectF(0, 0, item.getLayoutParams().width, item.getLayoutParams().height),
                            corner, corner, Path.Direction.CW);
                }
                // The cell's new place and size are set at once; the view follows in a posted step.
                Path placed = new Path(shape);
                placed.offset(item.getRealPx(), item.getRealPy());
                itemsPath.addPath(placed);
            }
        }
        if (scaleX != 1 || scaleY != 1 || rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, getWidth() / 2f, getHeight() / 2f);
            matrix.postRotate(rotation, getWidth() / 2f, getHeight() / 2f);
            itemsPath.transform(matrix);
        }
        invalidate();
    }

    public void invalidateBorder() {
        invalidate();
    }

    public int getSize() {
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The cells are cut out of the background for every layout, so the border never covers a photo.
        if (!itemsPath.isEmpty()) {
            canvas.clipPath(itemsPath, Region.Op.DIFFERENCE);
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, centerCrop(backgroundBitmap), new Rect(0, 0, getWidth(), getHeight()), backgroundPaint);
        } else {
            canvas.drawColor(backgroundColor);
        }
        canvas.restore();
    }

    /** The part of the bitmap that fills this view's aspect ratio, taken from its centre. */
    private Rect centerCrop(Bitmap bitmap) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (getWidth() <= 0 || getHeight() <= 0) {
            return new Rect(0, 0, bw, bh);
        }
        float viewRatio = getWidth() / (float) getHeight();
        if (bw / (float) bh > viewRatio) {
            int w = (int) (bh * viewRatio);
            return new Rect((bw - w) / 2, 0, (bw + w) / 2, bh);
        }
        int h = (int) (bw / viewRatio);
        return new Rect(0, (bh - h) / 2, bw, (bh + h) / 2);
    }
}
