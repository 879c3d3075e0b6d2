/*
 * Listener for the style prompt's fallback interstitial. After closing, it applies the style image
 * the reward would have unlocked and requests the next interstitial.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardBgAdCloseCallback implements AdManager.CloseListener {
    final RewardBgAdCallback callback;

    RewardBgAdCloseCallback(RewardBgAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionAfterClose() {
        callback.activity.loadStyleImage(callback.imagePath);
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(callback.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }
}
