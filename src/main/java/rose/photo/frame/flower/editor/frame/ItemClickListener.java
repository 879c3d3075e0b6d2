/*
 * Handles a tap on one overlay thumbnail by posting a task through UiHelper; when the task runs,
 * it passes the item's stored position to the overlay's selection callback, or does nothing if no
 * callback is set.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;

import app.layout.UiHelper;
import app.layout.UiTask;

class ItemClickListener
        implements View.OnClickListener {

    final ListOverlay overlay;
    final int position;

    class FrameSelectTask
            implements UiTask {

        @Override
        public void run() {
            if (overlay.callback != null) {
                overlay.callback.onOverlaySelected(position);
            }
        }
    }

    ItemClickListener(ListOverlay ctx, int index) {
        overlay = ctx;
        position = index;
    }

    @Override
    public void onClick(View view) {
        UiHelper.getInstance().postTask(new FrameSelectTask());
    }
}
