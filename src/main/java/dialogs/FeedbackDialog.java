package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

/**
 * Asks the user to rate the app. "Rate" opens the app's store page and records under "rate" that
 * the user has rated, which stops the prompt; "Later" only closes it.
 */
public class FeedbackDialog {
    /**
     * Preference written once the user has gone to rate the app; 0 until then.
     */
    public static final String RATE_KEY = "rate";

    private final Activity activity;

    public FeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> openStorePage())
                .setNegativeButton(R.string.rate_later, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void openStorePage() {
        PrefStore.putInt(RATE_KEY, 1);
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
