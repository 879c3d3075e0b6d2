/*
 * Loads one overlay thumbnail into a list item when run as a UI task. It builds the URL from the
 * stored domain prefix, a pattern and the item's 1-based position, and hands the bitmap to
 * ThumbnailTarget, which sizes and fills the item's views.
 */
package rose.photo.frame.flower.editor.frame;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import app.layout.UiTask;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.Locale;

import rose.photo.frame.flower.editor.R;

class ThumbnailLoader
        implements UiTask {

    final ListOverlay overlay;
    final RelativeLayout container;
    final int position;

    @Override
    public void run() {
        String url;
        final ImageView frameView = (ImageView) container.findViewById(R.id.image_frame);
        final ImageView selectedView = (ImageView) container.findViewById(R.id.image_selected);
        final ImageView iconView = (ImageView) container.findViewById(R.id.image_icon_check);

        url = String.format(Locale.US,
                PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.overlayThumbPattern,
                position);

        try {
            // 0x80000000 is Integer.MIN_VALUE, the value of Glide's Target.SIZE_ORIGINAL, so the
            // bitmap is requested at source size. Glide.with rejects a destroyed activity with
            // IllegalArgumentException, and the thumbnail is then skipped.
            Glide.with(overlay.activity)
                    .asBitmap()
                    .load(url)
                    .into(new ThumbnailTarget(this, 0x80000000, 0x80000000,
                            frameView, selectedView, iconView));
        } catch (IllegalArgumentException ignored) {
        }
    }

    ThumbnailLoader(ListOverlay overlay, RelativeLayout layout, int index) {
        this.overlay = overlay;
        container = layout;
        position = index;
    }
}
