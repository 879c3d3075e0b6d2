/*
 * Exit confirmation for the editor. showDialog builds a themed AlertDialog each time it is called;
 * "yes" dismisses it and finishes the activity, "no" or a cancel only dismisses it.
 */
package app.layout;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import rose.photo.frame.flower.editor.R;

/**
 * Asks before leaving the editor with unsaved work; "yes" closes the screen, "no" stays.
 */
public class ExitDialog {
    private final Activity activity;
    private final int themeRes;

    public ExitDialog(Activity activity, int themeRes) {
        this.activity = activity;
        this.themeRes = themeRes;
    }

    public void showDialog() {
        // Once the activity is already finishing there is nothing left to ask, so no dialog is
        // built.
        if (activity.isFinishing()) {
            return;
        }
        // themeRes only styles the dialog.
        new AlertDialog.Builder(activity, themeRes)
                .setMessage(R.string.exit_editor_message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismissed first so the dialog is closed before its activity goes.
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
