/*
 * Click handler for one item in ListLayout's layout strip. It posts a UI task that moves the red
 * highlight from the previously selected item to the clicked one and reports the item's 1-based
 * index to the layout listener; clicking the item that is already selected does nothing.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

class LayoutItemClickListener implements View.OnClickListener {
    final ListLayout owner;
    final RelativeLayout layout;
    /**
     * 1-based position of the item, the same number used for its asset file, e.g. 3 for
     * layout/<category>/3.png.
     */
    final int index;

    @Override
    public void onClick(View view) {
        UiHelper.getInstance().postTask(new LayoutSelectAction());
    }

    LayoutItemClickListener(ListLayout listLayout, RelativeLayout relativeLayout, int i) {
        this.owner = listLayout;
        this.layout = relativeLayout;
        this.index = i;
    }

    class LayoutSelectAction implements UiTask {
        @Override
        public void run() {
            RelativeLayout current = owner.selectedLayout;
            RelativeLayout clicked = layout;
            // Reference comparison: the same RelativeLayout instance means the item is already
            // selected, so no tint change and no callback happen.
            if (current != clicked) {
                if (owner.selectedLayout == null) {
                    owner.selectedLayout = clicked;
                    owner.tintImage((ImageView) owner.selectedLayout.findViewById(R.id.imageLayout), Color.RED);
                    if (owner.listener != null) {
                        owner.listener.onItemLayoutClick(index);
                        return;
                    }
                    return;
                }
                // The old item is reset to white before selectedLayout is repointed; after the
                // reassignment the old item could no longer be reached.
                owner.tintImage((ImageView) owner.selectedLayout.findViewById(R.id.imageLayout), Color.WHITE);
                owner.selectedLayout = layout;
                owner.tintImage((ImageView) owner.selectedLayout.findViewById(R.id.imageLayout), Color.RED);
                if (owner.listener != null) {
                    owner.listener.onItemLayoutClick(index);
                }
            }
        }
    }
}
