/*
 * Static helpers for the editor screens, grouped by what they work on. The directory helpers all
 * go through makeDirs, which saveBitmap also uses for a file's parent folder. The bitmap helpers
 * write a bitmap to disk, with the format chosen from the file name, or turn it upright from EXIF
 * data. Also here are the media scanner and settings intents, and Glide loaders that fill an
 * ImageView with either placeholder and error images or a completion callback. None of the methods
 * keep state.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File, bitmap and view helpers shared by the editor screens.
 */
public class FileUtils {

    /**
     * getSdkInt and getSdkVersion give the same value, the running device's API level.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Whole-device metrics from the system resources. */
    public static DisplayMetrics getDisplayMetrics() {
        // These metrics come from the system resources, so they are not tied to any activity's
        // configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has never been laid out or added to a parent may have no params yet, so new
        // ones are made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Setting the params again is what makes the view take the new size.
        view.setLayoutParams(params);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /** Creates the directory and its missing parents. */
    public static void makeDirs(String path) {
        File dir = new File(path);
        // mkdirs returns false for a folder that already exists, so this check only skips work.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void createDir(String path) {
        makeDirs(path);
    }

    public static void createFolder(String path) {
        makeDirs(path);
    }

    /** Deletes the files and sub-folders inside the directory; the directory itself stays. */
    public static void clearDir(String path) {
        // listFiles returns null when the path is missing or not a directory, which leaves nothing
        // to clear.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The sub-folder is emptied first because File.delete fails on a directory that still
            // has entries.
            if (child.isDirectory()) {
                clearDir(child.getAbsolutePath());
            }
            // The result is not checked, so a file that can't be deleted stays without any error.
            child.delete();
        }
    }

    /**
     * Writes the bitmap to filePath (PNG for a ".png" name, else JPEG), creating its folder.
     * Returns false on a null bitmap or a write failure.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        // A null path is refused the same way as a null bitmap.
        if (bitmap == null || filePath == null) {
            return false;
        }
        // Only a slash past index 0 creates a folder: "/sdcard/a/b.png" creates "/sdcard/a", while
        // "/b.png" or "b.png" creates none.
        int slash = filePath.lastIndexOf('/');
        if (slash > 0) {
            makeDirs(filePath.substring(0, slash));
        }
        // The suffix check ignores case, so "X.PNG" is written as PNG and "x.webp" as JPEG.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // Quality 100 is the best JPEG quality; PNG is lossless and ignores the number.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally so the stream is released on both the success and the failure
            // path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Asks the media scanner to index the file (new, changed or deleted). */
    public static void notifyMediaScan(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A file URI built from the raw path tells the scanner which single file to look at.
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /** Opens the system app-details screen of packageName. */
    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with a package name is what the app-details settings screen
        // expects.
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }

    /** Turns the bitmap upright according to the EXIF orientation of the file it was read from. */
    public static Bitmap rotateByExif(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degrees;
        try {
            // A file with no orientation tag reads as normal and so gets no rotation.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations turn the bitmap; mirrored or transposed orientations
            // fall to the default and stay as they are.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: degrees = 0; break;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        // The unrotated case returns the same bitmap object, so callers can't rely on getting a
        // copy.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90° or 270° turn swaps the size: a 4000x3000 bitmap comes back 3000x4000. The filter
        // flag smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap applyExifRotation(Bitmap bitmap, String path) {
        return rotateByExif(bitmap, path);
    }

    /** Loads url into the view; placeholderRes shows while loading, errorRes if it fails. */
    public static void loadImage(Context context, ImageView imageView, String url, int errorRes, int placeholderRes) {
        // Errors are only shown through errorRes; nothing is reported back to the caller.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /** Loads url into the view and tells callback when it is shown or has failed. */
    public static void loadImage(Context context, ImageView imageView, String url, final ThumbCallback callback) {
        // Both paths call onLoaded, so the callback means "loading ended" and does not say whether
        // an image arrived.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoaded();
                }
                // Returning false lets Glide carry on with its normal handling and show the error
                // drawable, if one is set.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoaded();
                }
                // Returning false lets Glide put the loaded drawable into the view as usual.
                return false;
            }
        }).into(imageView);
    }
}
