package app.layout;

/**
 * State shared by the collage views of the current editor: its mode, who hears touches on the
 * collage items, and whether a collage photo must keep covering its cell.
 */
public class AppState {
    public static PhotoMode photoMode;
    public static TouchListener touchListener;
    public static boolean keepInsideFrame = true;
}
