/*
 * Callback delivering the name of a video chosen for adjustment.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface AdjustSelectedVideoCallback {
    void onAdjustSelectedVideo(String videoName);
}
