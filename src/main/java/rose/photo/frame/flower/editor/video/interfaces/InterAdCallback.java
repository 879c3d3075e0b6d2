/*
 * No-argument callback; implementers define what its one event means.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface InterAdCallback {
    void onInterAdCallback();
}
