package layout;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * A Universal Image Loader listener bound to the view the image is loaded into.
 */
public abstract class ImageLoadListener implements ImageLoadingListener {
    protected final View target;

    public ImageLoadListener(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }
}
