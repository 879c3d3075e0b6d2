/*
 * Android helpers for screen metrics, directory creation, opening an app's system settings page,
 * writing bitmaps to files and loading images into an ImageView with Glide. The image loaders
 * report completion through a Callback2 after success or failure; StickerAdapter uses this to hide
 * its progress bar. The file helpers report problems by printing stack traces rather than
 * throwing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static DisplayMetrics getScreenMetrics() {
        // Uses system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void ensureDirectory(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen is chosen by a package: URI built from the given package name.
        settingsIntent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(settingsIntent);
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, int quality) {
        // filePath must contain a slash, because the text before the last one is created as the
        // directory, e.g. /a/b/c.png creates /a/b.
        ensureDirectory(filePath.substring(0, filePath.lastIndexOf("/")));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(format, quality, out);
            // Returns true once compress has run without throwing; failures to open or write the
            // file return false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Close errors are only printed and do not change the returned result.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean saveAsPng(Bitmap bitmap, String filePath) {
        return saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG, 100);
    }

    public static void loadImage(Context context, ImageView imageView, Object imageSource, int errorRes,
        int placeholderRes, final Callback2 callback) {
        // Loads as a bitmap and caches both source and transformed images on disk. placeholderRes
        // shows while loading and after a failed load; errorRes shows only when imageSource is
        // null.
        Glide.with(context).asBitmap().load(imageSource)
            .apply(RequestOptions.centerInsideTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(placeholderRes)
                .fallback(errorRes)
                .error(placeholderRes))
            .into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The callback runs after failure as well as success, so a progress indicator
                    // is hidden either way; the start of a load does not invoke it.
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onFinished();
                    }
                }

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    super.onResourceReady(bitmap, transition);
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            });
    }

    public static void loadImage(Context context, ImageView imageView, String path, final Callback2 callback) {
        // Uses one bundled drawable both as the placeholder and as the image for a null source.
        loadImage(context, imageView, path, rose.photo.frame.flower.editor.R.drawable.fs_mylibsutil_bg_null,
            rose.photo.frame.flower.editor.R.drawable.fs_mylibsutil_bg_null, callback);
    }
}
