/*
 * Gathers unrelated stateless static helpers. One asks the media scanner by broadcast to index a
 * file. Another shows a permission-denied dialog with Settings and Cancel buttons. The rest read a
 * drawable's alpha, render a view into a bitmap, and check whether the default locale's language
 * is Vietnamese.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.Locale;

import app.ui.DialogHelper;
import rose.photo.frame.flower.editor.R;

public class LanguageUtils {

    public static void scanMediaFile(Context context, String path) {
        // The broadcast carries a file URI built from the path, so the path should be an absolute
        // file path.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    public static void showPermissionDialog(Activity activity, DialogInterface.OnClickListener settingsClick, DialogInterface.OnClickListener cancelClick) {
        // The message comes from resources, but the two button labels are fixed English strings.
        DialogHelper.showDialog
                (
                        activity,
                        R.string.pc_message_permission_denied_remember,
                        "Settings",
                        "Cancel",
                        settingsClick,
                        cancelClick
                );
    }

    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            // The unsigned shift moves the top byte of the ARGB colour down, giving 0 to 255; for
            // example, 0x80FF0000 gives 128.
            return ((ColorDrawable) drawable).getColor() >>> 24;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        }
        // Rotate and scale wrappers recurse into their inner drawable. A null inner drawable, like
        // a null argument, matches no branch and yields 255.
        if (drawable instanceof RotateDrawable) {
            return getDrawableAlpha(((RotateDrawable) drawable).getDrawable());
        }
        if (drawable instanceof ScaleDrawable) {
            return getDrawableAlpha(((ScaleDrawable) drawable).getDrawable());
        }
        if (!(drawable instanceof ClipDrawable) && !(drawable instanceof ShapeDrawable)
                && !(drawable instanceof DrawableContainer)) {
            boolean isGradient = drawable instanceof GradientDrawable;
        }
        // Any other drawable is treated as fully opaque
        return 255;
    }

    // Capture the layout's current dimensions and build a bitmap of its size
    public static Bitmap captureView(View view) {
        // createBitmap throws IllegalArgumentException when the width or height is zero, as
        // happens before layout, and that case returns null.
        try {
            // Create a bitmap the size of the view
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(c);
            } else {
                c.drawColor(Color.TRANSPARENT);
            }

            // view.draw paints the view and its children onto the canvas from the bitmap's
            // top-left corner.
            view.draw(c);

            return b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns the default locale's language code, such as vi for Vietnamese.
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reads the locale on each call, so the result follows runtime locale changes, and compares
     * ignoring case.
     */
    public static boolean isVietnamese() {
        return getLanguage2().equalsIgnoreCase("vi");
    }


}
