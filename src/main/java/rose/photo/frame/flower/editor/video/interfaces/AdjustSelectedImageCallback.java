/*
 * Callback delivering the name of an image chosen for adjustment.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface AdjustSelectedImageCallback {
    void onAdjustSelectedImage(String imageName);
}
