/*
 * Callback with no arguments, signalling a back press from the gallery.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface GalleryBackPressCallback {
    void onGalleryBackPressCallback();
}
