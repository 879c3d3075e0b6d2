/*
 * Callback receiving the path of a chosen music file.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface MusicCallback {
    void onMusicCallback(String musicPath);
}
