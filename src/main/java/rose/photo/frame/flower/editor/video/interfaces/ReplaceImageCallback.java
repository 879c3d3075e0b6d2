/*
 * Callback receiving the name of an image that replaces another.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface ReplaceImageCallback {
    void onReplaceImage(String imageName);
}
