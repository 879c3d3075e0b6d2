/*
 * Offers static bitmap helpers: an aspect-preserving fit with context-taking aliases, resource
 * decoding stretched or tiled, alpha masking, dp-to-pixel conversion and an ARGB_8888 copy. None
 * of them keeps state between calls. The fit and the stretched decode return their bitmap
 * unchanged when a requested side is zero or negative.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import app.layout.UiHelper;

/**
 * Bitmap helpers of the effect screens. resizeBitmap, scaleBitmap, scaleToFit, resize and
 * resizeToFit are the same aspect-preserving fit into a maxWidth x maxHeight box.
 */
public class BitmapUtils {

    /**
     * Scales by the smaller of the two box ratios so both sides fit, enlarging as well as
     * shrinking. Example: 4000 x 3000 into 1080 x 1080 gives ratios 0.27 and 0.36, so 0.27 is used
     * and the result is 1080 x 810.
     */
    public static Bitmap resizeToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A null bitmap, or a box with a side of zero or less, returns the input itself rather
        // than a copy.
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Math.max keeps each side at least 1 px for extreme shapes. For 10000 x 10 into 100 x 100
        // the ratio is 0.01, so the height is round(0.1) = 0, which is raised to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The context is never read; all five context-taking forms give exactly the three-argument
     * result.
     */
    public static Bitmap resizeToFit(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        return resizeToFit(bitmap, maxWidth, maxHeight);
    }

    public static Bitmap resizeBitmap(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        return resizeToFit(bitmap, maxWidth, maxHeight);
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        return resizeToFit(bitmap, maxWidth, maxHeight);
    }

    public static Bitmap scaleToFit(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        return resizeToFit(bitmap, maxWidth, maxHeight);
    }

    public static Bitmap resize(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        return resizeToFit(bitmap, maxWidth, maxHeight);
    }

    /**
     * BitmapFactory returns null when the resource cannot be decoded as a bitmap.
     */
    public static Bitmap decodeDrawable(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The drawable stretched to exactly width x height. */
    public static Bitmap decodeScaled(Context context, int resId, int width, int height) {
        Bitmap bitmap = decodeDrawable(context, resId);
        // Unlike resizeToFit, the aspect ratio is not kept. A failed decode, or a non-positive
        // width or height, returns the decoded bitmap (or null) at its natural size.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A width x height bitmap covered by repeats of the drawable (the checkerboard backgrounds). */
    public static Bitmap createTiledBackground(Context context, int resId, int width, int height) {
        Bitmap tile = decodeDrawable(context, resId);
        // Each side is at least 1 px, because createBitmap rejects zero sizes. If the drawable
        // cannot be decoded, the fresh bitmap stays fully transparent.
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (tile != null) {
            Paint paint = new Paint();
            // REPEAT on both axes tiles the pattern from the top-left corner of the result.
            paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            new Canvas(result).drawPaint(paint);
        }
        return result;
    }

    /** The original where the mask is opaque, transparent where the mask is transparent. */
    public static Bitmap applyMask(Bitmap original, Bitmap mask) {
        // The result has the original's size, so original must not be null. The mask is scaled to
        // that size below, so any mask size works.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn original only where the mask has alpha, weighted by that
        // alpha. The mask's colours themselves are ignored.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(mask, original.getWidth(), original.getHeight(), true), 0, 0, paint);
        return result;
    }

    public static int dpToPx(Context context, int dp) {
        return UiHelper.dpToPx(context, dp);
    }

    /**
     * The float form is computed here from the display density. For example, 1.5 dp at density
     * 2.625 is 3.9375, which rounds to 4 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A new ARGB_8888 copy, so the caller may recycle the input. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        // Bitmap.copy returns null if the copy fails. Passing false makes the copy immutable.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
