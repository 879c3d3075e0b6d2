/*
 * Plays the press animation on a view at every touch event it receives. Returning false leaves the
 * event unconsumed so clicks still fire, and any earlier touch listener on the view is replaced.
 */
package app.prefs;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import rose.photo.frame.flower.editor.R;

public class PressAnimationHelper {
    public static void attachPressAnimation(final Context context, final View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                button.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press));
                return false;
            }
        });
    }
}
