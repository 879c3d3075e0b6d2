/*
 * Callback invoked with a default coin count when buying coins.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface BuyCoinCallBack {
    void onBuyCoin(int defaultCoins);
}
