/*
 * Creates the output folder if needed and writes the bitmap there as a PNG named by the current
 * time in milliseconds. It then asks the media scanner to index the file and returns that file.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes an edited image as PNG into the app's output folder and makes it visible to galleries. */
public class ImageFileSaver {

    public static File saveImage(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(AppConfig.dcimPhotoFrameDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }
}
