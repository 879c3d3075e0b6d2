package rating;

import android.app.Activity;

import dialogs.FeedbackDialog;

/**
 * The share screen's rating prompt; the same dialog as the feedback prompt.
 */
public class RateDialog {
    public void show(Activity activity) {
        new FeedbackDialog(activity).show();
    }
}
