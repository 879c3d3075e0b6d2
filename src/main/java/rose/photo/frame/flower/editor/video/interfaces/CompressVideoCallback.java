/*
 * Callback receiving the file path of a compressed video.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface CompressVideoCallback {
    void onCompressVideoCallback(String VideoPath);
}
