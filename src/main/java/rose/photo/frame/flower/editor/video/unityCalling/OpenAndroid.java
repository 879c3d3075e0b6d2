/*
 * Process-wide registry of callback handlers, with one public static field per callback interface.
 * Code that holds no reference to a screen can reach its current handler through these fields.
 * Each field starts null and keeps whatever was assigned last, so a later assignment replaces the
 * earlier handler. Readers must null-check before calling.
 */
package rose.photo.frame.flower.editor.video.unityCalling;

import rose.photo.frame.flower.editor.video.interfaces.AdjustSelectedImageCallback;
import rose.photo.frame.flower.editor.video.interfaces.AdjustSelectedVideoCallback;
import rose.photo.frame.flower.editor.video.interfaces.AppStatusCallback;
import rose.photo.frame.flower.editor.video.interfaces.BuyCoinCallBack;
import rose.photo.frame.flower.editor.video.interfaces.CompressVideoCallback;
import rose.photo.frame.flower.editor.video.interfaces.EditTextDialogCallback;
import rose.photo.frame.flower.editor.video.interfaces.GalleryBackPressCallback;
import rose.photo.frame.flower.editor.video.interfaces.GalleryCallback;
import rose.photo.frame.flower.editor.video.interfaces.HomeCallBack;
import rose.photo.frame.flower.editor.video.interfaces.InterAdCallback;
import rose.photo.frame.flower.editor.video.interfaces.MusicCallback;
import rose.photo.frame.flower.editor.video.interfaces.NotificationCallback;
import rose.photo.frame.flower.editor.video.interfaces.PremiumCallback;
import rose.photo.frame.flower.editor.video.interfaces.ReplaceImageCallback;
import rose.photo.frame.flower.editor.video.interfaces.ReplaceVideoCallback;

public class OpenAndroid {

    /**
     * Static references live as long as the class stays loaded. Any object assigned here, such as
     * an Activity-backed callback, stays reachable until the field is set back to null.
     */
    public static HomeCallBack homeCallBack;
    public static GalleryCallback galleryCallback;
    public static AppStatusCallback appStatusCallback;
    public static CompressVideoCallback compressVideoCallback;

    /**
     * These fields hold the handlers for image or video replacement, gallery back presses,
     * adjusting selections, coin purchase, premium, notifications, interstitial ads, music choice
     * and text-edit dialogs. Each holds a single handler at a time, like the four above.
     */
    public static ReplaceImageCallback replaceImageCallback;
    public static ReplaceVideoCallback replaceVideoCallback;
    public static GalleryBackPressCallback galleryBackPressCallback;
    public static AdjustSelectedImageCallback adjustSelectedImageCallback;
    public static AdjustSelectedVideoCallback adjustSelectedVideoCallback;
    public static BuyCoinCallBack buyCoinCallBack;
    public static PremiumCallback premiumCallback;
    public static NotificationCallback notificationCallback;
    public static InterAdCallback interAdCallback;
    public static MusicCallback musicCallback;
    public static EditTextDialogCallback editTextDialogCallback;

}
