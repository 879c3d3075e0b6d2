/*
 * Shows a cancelable two-button message dialog for an activity, with each button wired to its own
 * click listener.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public static void showDialog(Activity activity, int messageResId, String positiveText, String negativeText,
        DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        // Skips the dialog when the activity is finishing, since its window is going away.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A back press dismisses the dialog without calling either listener.
            builder.setCancelable(true);
            builder.setMessage(messageResId);
            builder.setPositiveButton(positiveText, onPositive);
            builder.setNegativeButton(negativeText, onNegative);
            builder.create().show();
        }
    }
}
