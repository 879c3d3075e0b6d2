package app.layout;

import android.view.MotionEvent;
import android.view.View;

/** The phases of a touch on a view, as UiHelper.setTouchHandler reports them. */
public interface TouchHandler {
    void onDown(View view, MotionEvent event);

    void onMove(View view, MotionEvent event);

    void onUp(View view, MotionEvent event);

    void onOutside(View view, MotionEvent event);
}
