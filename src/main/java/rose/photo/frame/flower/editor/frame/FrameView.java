/*
 * Records the image view's laid-out width and height into two public fields the first time a
 * global layout pass runs, then unregisters the listener so later passes leave them alone; callers
 * read or overwrite the sizes through the getter and setter pairs.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import app.layout.FileUtils;
import app.layout.Logger;

public class FrameView extends AppCompatImageView {

    public int frameHeight;
    public int frameWidth;


    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        setImageBitmap(null);
        getViewTreeObserver().addOnGlobalLayoutListener(new FrameView.LayoutListener());
    }

    public int getHeightFrameView() {
        return frameHeight;
    }

    public int getWidthFrameView() {
        return frameWidth;
    }

    public void setHeightFrameView(int height) {
        frameHeight = height;
    }

    public void setWidthFrameView(int width) {
        frameWidth = width;
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            frameWidth = getWidth();
            frameHeight = getHeight();
            Logger.debug("PhotoEditorActivity2", "widthFrameView = " + frameWidth);
            Logger.debug("PhotoEditorActivity2", "heightFrameView = " + frameHeight);
            // Unregistering here makes the capture one-shot, so values set later through the
            // setters are not replaced by the next layout.
            FileUtils.removeOnGlobalLayoutListener(FrameView.this, this);
        }
    }
}
