package rose.photo.frame.flower.editor.frame;

import java.util.List;

/**
 * The stored lock state of the effects list (pref "EFFECTS_LOCK", as JSON): one LockStatus per
 * effect, with the effect titles in the same order.
 */
public class LockEffect {
    private List<LayoutEffects.LockStatus> locks;
    private List<String> titles;

    public LockEffect(List<LayoutEffects.LockStatus> locks, List<String> titles) {
        this.locks = locks;
        this.titles = titles;
    }

    public List<LayoutEffects.LockStatus> getLocks() {
        return locks;
    }

    public List<String> getTitles() {
        return titles;
    }
}
