/*
 * Callback receiving the name of a video that replaces another.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface ReplaceVideoCallback {
    void onReplaceVideo(String videoName);
}
