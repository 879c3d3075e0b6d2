/*
 * A single no-argument callback that an implementer runs when notified.
 */
package rose.photo.frame.flower.editor.video.activities;

public interface NotifyAdapterListener {
    void onNotify();
}
