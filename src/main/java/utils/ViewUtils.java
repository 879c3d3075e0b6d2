/*
 * Small helpers for converting sizes and for drawing a bitmap at reduced opacity.
 */
package utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ViewUtils {

    public static int dpToPx(int dp) {
        // Uses the system display density; for example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A copy of the bitmap drawn with the given alpha (0 transparent ... 255 opaque). */
    public static Bitmap applyOpacity(Bitmap bitmap, int alpha) {
        // The source bitmap is left unchanged. The result is drawn with the paint's alpha, so 128
        // roughly halves each pixel's alpha.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
