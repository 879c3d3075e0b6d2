package app.layout;

import android.view.MotionEvent;
import android.view.View;

import rose.photo.frame.flower.editor.frame.CollageItemContainer;

/** Touches on collage items, reported to the ManagerCollage that owns them. */
public interface TouchListener {
    void onTap();

    void onSelect(CollageItemContainer item);

    void onLock(boolean lock);

    void onTouch(View view, MotionEvent event);
}
