package app.layout;

import android.view.MotionEvent;
import android.view.View;

/**
 * Called by setPressScale and setPressScaleSilent on a release inside the pressed bounds.
 */
public interface TouchUpListener {
    void onTouchUp(View view, MotionEvent motionEvent);
}
