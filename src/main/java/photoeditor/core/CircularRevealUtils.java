/*
 * Provides two UI helpers: one reveals a view with a circular animation that grows from its
 * centre, and the other shows a feedback dialog unless a check reports that the user has already
 * rated.
 */
package photoeditor.core;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

import colorpicker.ColorPickerDialog;
import dialogs.FeedbackDialog;

public class CircularRevealUtils {

    public static void animateCircularReveal(View targetView) {
        int cx = targetView.getMeasuredWidth() / 2;
        int cy = targetView.getMeasuredHeight() / 2;
        // The centre comes from the measured size and the radius is half the larger laid-out side,
        // so a 400x200 view grows from (200, 100) to a radius of 200.
        int finalRadius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2;
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                targetView, cx, cy, 0f, (float) finalRadius);
        // The view is made visible before the animation starts so the growing circle can be seen
        // from its first frame.
        targetView.setVisibility(View.VISIBLE);
        circularReveal.start();
    }

    public static void showFeedbackIfNeeded(Activity activity) {
        boolean hasAlreadyRated = new ColorPickerDialog().check(activity);
        // The dialog is shown only when check returns false.
        if (!hasAlreadyRated) {
            new FeedbackDialog(activity).show();
        }
    }
}
