/*
 * Callback receiving the text entered in an edit-text dialog.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface EditTextDialogCallback {
    void onEditTextCallback(String textToDisplay);
}
