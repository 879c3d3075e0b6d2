// Stand-in for GPUImage 2.1.0's GPUImage (jp.co.cyberagent.android:gpuimage). The real class drives an
// OpenGL ES renderer; this one keeps the image and the filter and renders the filter in software
// (GPUImageFilter.render), so getBitmapWithFilterApplied gives the filtered image without a GL context.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private final Context context;
    private GPUImageFilter filter;
    private Bitmap currentBitmap;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    /** The view showing this image, told to redraw on requestRender; null for an off-screen GPUImage. */
    private GPUImageView view;

    public GPUImage(Context context) {
        this.context = context;
        this.filter = new GPUImageFilter();
    }

    void setView(GPUImageView view) {
        this.view = view;
    }

    /** Redraws the attached view with the current image and filter. */
    public void requestRender() {
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.showFiltered();
        } else {
            view.post(view::showFiltered);
        }
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter != null ? filter : new GPUImageFilter();
        requestRender();
    }

    GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        requestRender();
    }

    /** Loads the image scaled down to fit the screen, as the real loader scales it to the view. */
    public void setImage(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            setImage(new File(uri.getPath()));
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                setImage(BitmapFactory.decodeStream(in, null, options));
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Loads the file scaled down to fit the screen and turned upright by its EXIF orientation. */
    public void setImage(File file) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            int rotation = exifRotation(path);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        setImage(bitmap);
    }

    public void deleteImage() {
        currentBitmap = null;
        requestRender();
    }

    /** How the image fits the view; the filtered bitmap itself keeps the image's size. */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    ScaleType getScaleType() {
        return scaleType;
    }

    /** The current image with the filter applied, or null when no image is set. */
    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return filter.render(bitmap);
    }

    private int sampleSize(int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int max = Math.max(Math.max(metrics.widthPixels, metrics.heightPixels), 1);
        int sample = 1;
        while (width / (sample * 2) >= max || height / (sample * 2) >= max) {
            sample *= 2;
        }
        return sample;
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
