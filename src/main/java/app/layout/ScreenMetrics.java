package app.layout;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read once per activity by BaseActivity. width/height are the same
 * values as screenWidth/screenHeight.
 */
public class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        width = screenWidth;
        height = screenHeight;
    }
}
