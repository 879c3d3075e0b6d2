package collage;

/**
 * One photo window of a frame image, in the 1080 wide design space: left, top, width and height in
 * whole pixels. ManagerCollage reads them as text and scales them to the screen.
 */
public class ItemRect {

    private final int x, y, width, height;

    public ItemRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getXText() {
        return String.valueOf(x);
    }

    public String getYText() {
        return String.valueOf(y);
    }

    public String getWidthText() {
        return String.valueOf(width);
    }

    public String getHeightText() {
        return String.valueOf(height);
    }
}
