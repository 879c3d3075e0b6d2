/*
 * Reports whether the activity already holds the storage or camera permission; it only checks and
 * never requests.
 */
package app.prefs;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public  class PermissionUtils {


    public static boolean hasStoragePermission(Activity context) {
        // API 33 and above checks READ_MEDIA_IMAGES, while older versions check
        // WRITE_EXTERNAL_STORAGE, so the same call reflects different grants per device.
        if (android.os.Build.VERSION.SDK_INT >= 33){
            // Handle permission for Android 13+
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }else{
            // Handle permission for Android below 13
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        // Reached when the checked permission is denied on either branch.
        return false;
    }
    public static boolean hasCameraPermission(Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
