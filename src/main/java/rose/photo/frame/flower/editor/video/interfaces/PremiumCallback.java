/*
 * Callback reporting whether the user is premium, as a boolean.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface PremiumCallback {
    void onPremiumCallback(boolean isPremium);
}
