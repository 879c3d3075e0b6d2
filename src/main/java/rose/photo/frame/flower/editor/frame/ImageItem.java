package rose.photo.frame.flower.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An entry of ImageGridAdapter: a folder (path set, count = its number of pictures as text) or a
 * single picture (path empty). thumbnailPath is the picture shown for it; selectedCount is how
 * often it has been picked.
 */
public class ImageItem {
    private static final int THUMB_SIZE = 256;

    private final String path;
    private final String thumbnailPath;
    public CharSequence count;
    public int selectedCount;

    public ImageItem(String path, String thumbnailPath, CharSequence count) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    /** Decodes the picture at about THUMB_SIZE px; call it off the UI thread. */
    public Bitmap loadThumbnail() {
        if (thumbnailPath == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbnailPath, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= THUMB_SIZE && bounds.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(thumbnailPath, options);
    }
}
