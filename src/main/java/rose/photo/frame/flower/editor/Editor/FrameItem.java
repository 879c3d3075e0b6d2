package rose.photo.frame.flower.editor.Editor;

import android.content.Context;

import java.util.List;

/**
 * One frame category of FrameAdapter: the icon its row shows and the frame drawables inside it.
 */
public class FrameItem {
    private final int icon;
    private final List<Integer> frames;
    private final boolean isPro;

    public FrameItem(int icon, List<Integer> frames, boolean isPro, Context context) {
        this.icon = icon;
        this.frames = frames;
        this.isPro = isPro;
    }

    public int getIcon() {
        return icon;
    }

    public List<Integer> getFrames() {
        return frames;
    }

    public boolean isPro() {
        return isPro;
    }
}
