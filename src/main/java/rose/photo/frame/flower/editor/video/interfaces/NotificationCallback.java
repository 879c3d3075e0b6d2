/*
 * Callback receiving a long time value, template name and title.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface NotificationCallback {
    void onNotificationCallback(long time,String templateName,String title);
}
