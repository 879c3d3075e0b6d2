/*
 * Callback receiving a display name, folder name and action string.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface GalleryCallback {
    void onGalleryCallback(String NameToDisplay,String folderName,String action);
}
