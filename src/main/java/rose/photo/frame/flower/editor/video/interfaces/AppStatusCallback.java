/*
 * Callback reporting a boolean open status of the app.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface AppStatusCallback {
    void onAppStatus(boolean isOpen);
}
