package app.layout;

/**
 * One photo cell of a collage layout: its index, its box inside the layout canvas (x, y from the
 * top-left corner) and the shape that clips it. A cell without a shape is a plain rectangle whose
 * gap to its neighbours ManagerCollage makes by padding the box, each edge by space times its
 * scale (0.5 on an edge shared with a neighbour, 1 on the canvas edge).
 */
public class Cell {

    private final int index;
    private final float x, y, width, height;
    private StickerShape shape = StickerShape.NONE;
    private boolean rotatable, outlined, clickable = true, enabled = true;
    private float leftScale = 1f, topScale = 1f, rightScale = 1f, bottomScale = 1f;

    public Cell(int index, float x, float y, float width, float height) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getRealX() {
        return x;
    }

    public float getRealY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public StickerShape getShape() {
        return shape;
    }

    public void setShape(StickerShape shape) {
        this.shape = shape;
    }

    /**
     * Only plain rectangles are padded; shaped cells make their gap inside their path.
     */
    public boolean isAdjustable() {
        return shape == StickerShape.NONE;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLeftScale(float leftScale) {
        this.leftScale = leftScale;
    }

    public void setTopScale(float topScale) {
        this.topScale = topScale;
    }

    public void setRightScale(float rightScale) {
        this.rightScale = rightScale;
    }

    public void setBottomScale(float bottomScale) {
        this.bottomScale = bottomScale;
    }

    public float getPaddingLeft() {
        return leftScale;
    }

    public float getPaddingTop() {
        return topScale;
    }

    public float getPaddingRight() {
        return rightScale;
    }

    public float getPaddingBottom() {
        return bottomScale;
    }
}
