/*
 * Shows the download-failed message in a dialog whose only button just closes it.
 */
package app.layout;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.DialogHelper;
import rose.photo.frame.flower.editor.R;

/**
 * Tells the user that a download or save did not work.
 */
public class SaveHelper {

    public static void showFailedDialog(Activity activity) {
        // The button label comes from the platform's own OK string, so it is localized without an
        // app resource.
        DialogHelper.showDialog(activity, R.string.download_failed_message, activity.getString(android.R.string.ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }
}
