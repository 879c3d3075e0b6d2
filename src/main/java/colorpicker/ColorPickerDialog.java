package colorpicker;

import android.app.Activity;

import app.prefs.PrefStore;

import dialogs.FeedbackDialog;

/**
 * The rating check CircularRevealUtils runs before showing the feedback prompt.
 */
public class ColorPickerDialog {
    /**
     * True once the user has gone to rate the app from a rating prompt.
     */
    public boolean check(Activity activity) {
        return PrefStore.getInt(FeedbackDialog.RATE_KEY, 0) != 0;
    }
}
