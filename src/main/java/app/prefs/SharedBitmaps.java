/*
 * Holds one mutable, process-wide Bitmap reference that starts null and that any class may read or
 * replace.
 */
package app.prefs;

import android.graphics.Bitmap;

public class SharedBitmaps {
    public static Bitmap sharedBitmap = null;
}
