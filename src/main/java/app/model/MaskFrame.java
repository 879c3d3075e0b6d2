package app.model;

import android.graphics.Bitmap;

/**
 * A splash frame: the mask that cuts the photo and the frame drawn over it.
 */
public class MaskFrame {
    private final Bitmap mask;
    private final Bitmap frame;

    public MaskFrame(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }

    public Bitmap getMask() {
        return mask;
    }

    public Bitmap getFrame() {
        return frame;
    }
}
