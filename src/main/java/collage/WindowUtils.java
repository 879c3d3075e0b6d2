package collage;

import android.app.Activity;

public class WindowUtils {

    /**
     * The height in pixels of dp density-independent pixels on this activity's screen: the part of
     * the screen height that the editor's bars take from the collage.
     */
    public static int getOffset(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
