/*
 * Gathers process-wide shared values: a single-thread scheduled executor, string keys for opening
 * screens and tracking where they were opened from, package names of sharing apps, and mutable
 * bitmap and path fields. It also has two helpers that convert density-independent units to
 * pixels. The fields are public and static, so every class sees and can overwrite the same values.
 */
package photoeditor.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AppConstants {
    /**
     * Tasks scheduled here run one at a time on a single worker thread, so a long task delays
     * every task queued after it.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static boolean enabled = true;
    public static String openFromKey = "openFrom";
    public static String openDripItemKey = "openDripItem";
    public static String openMirrorKey = "openMirror";
    public static String openNeonKey = "openNeon";
    public static String openFrameKey = "openFrame";
    public static String openBgKey = "openBg";
    public static String openPrismaKey = "openPrisma";
    public static String openProfileKey = "openProfile";
    public static String openPixKey = "openPix";
    public static String openPortraitKey = "openPortrait";
    public static String openExposureKey = "openExposure";
    public static String openPaintKey = "openPaint";
    public static String openFilterKey = "openFilter";
    public static String openSilhouetteKey = "openSilhouette";
    public static String openOverlayKey = "openOverlay";
    /**
     * The overlay screen is opened with openOverlayKey and its effect list checks this name, so both
     * hold the same value.
     */
    public static String openEffectKey = openOverlayKey;
    public static String openCutoutKey = "openCutout";
    public static String openFromRemoveBgKey = "openFromRemoveBg";
    public static String openFromNeonKey = "openFromNeon";
    public static String openFromDripKey = "openFromDrip";
    public static String openFromMotionKey = "openFromMotion";
    public static String openFromBgEraserKey = "openFromBgEraser";
    public static String openFromArtKey = "openFromArt";
    /**
     * The string value does not match the field name, so compare against this field rather than a
     * typed literal.
     */
    public static String openFromSilhouetteKey = "openFromSilthout";
    public static String openFromToolKey = "openFromTool";
    public static String tempFolder = "temp";
    public static String instagramPackage = "com.instagram.android";
    public static String messengerPackage = "com.facebook.orca";
    public static String twitterPackage = "com.twitter.android";
    public static String whatsappPackage = "com.whatsapp";
    public static String facebookPackage = "com.facebook.katana";
    /**
     * These bitmap and pending-path fields are mutable shared state, so whatever was last written
     * is what the next reader gets.
     */
    public static Bitmap cachedBitmap = null;
    public static Bitmap previewBitmap = null;
    public static String pendingPath = "";
    public static String pendingName = "";

    // Scales by the system display density, not the context's
    public static int dpToPixels(Context context, float f) {
        // The returned Resources is discarded, so the context only has to be non-null; passing
        // null throws here.
        context.getResources();
        // The int cast truncates, for example 10 at a density of 2.75 gives 27.5, which becomes
        // 27.
        return (int) (f * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int intDpToPixels(Context context, int value) {
        context.getResources();
        // This behaves the same as dpToPixels, for example 3 at a density of 1.5 gives 4.5, which
        // becomes 4.
        return (int) (Resources.getSystem().getDisplayMetrics().density * value);
    }
}
