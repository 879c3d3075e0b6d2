/*
 * Turns a content Uri into a file path by reading the MediaStore DATA column of the first row a
 * query returns, giving null when no path is found.
 */
package app.prefs;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImagePathResolver {
    Activity activity;
    String tag = "ImageLoader";
    int loadingState = 0;
    String loadingMessage = "Loading image!";
    Cursor cursor;
    public ImagePathResolver(Activity act) {
        activity = act;
    }
    public String getPathFromUri(Uri selectedImage) {
        String path = null;
        String[] fpath = { MediaStore.Images.Media.DATA };
        // Any exception while reading is swallowed, and the cursor is closed in finally, leaving
        // path null.
        Cursor cursor1 = activity.getContentResolver().query(selectedImage, fpath, null, null, null);
        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    int columnIndex = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor1.getString(columnIndex);
                }
            } catch(Exception e) {
            } finally {
                cursor1.close();
            }
        }

        // Fall back to a second query when the first one gave no path
        if (cursor1 == null || path == null) {
            // The retry stores its cursor in the shared field and reads without checking
            // moveToFirst; an empty result throws, is caught, and path stays null.
            cursor = activity.getContentResolver().query(selectedImage, fpath, null, null, null);

            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(column_index);
                } catch (Exception e) {
                } finally {
                    cursor.close();
                }
            }
        }

        return path;
    }
}
