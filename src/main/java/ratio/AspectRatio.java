/*
 * Immutable width:height pair.
 */
package ratio;

/** A width:height aspect ratio such as 1:1 or 16:9. */
public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        // Float division, e.g. 16:9 gives about 1.78; a height of 0 yields infinity, or NaN for
        // 0:0.
        return (float) width / height;
    }
}
