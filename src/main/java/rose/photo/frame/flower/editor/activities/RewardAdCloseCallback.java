/*
 * Listener for the interstitial shown when a background reward ad fails to load. After the ad it
 * still applies the background image the user chose.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseCallback implements AdManager.CloseListener {
    final RewardAdLoadCallback loadCallback;

    RewardAdCloseCallback(RewardAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClose() {
        // Asks AdManager to load the next interstitial with the three Google ids and the
        // configured timer.
        AdManager.loadInterstitial(loadCallback.clickListener.activity, AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }

    @Override
    public void onActionAfterClose() {
        loadCallback.clickListener.activity.loadBackgroundImage(loadCallback.clickListener.imagePath);
    }
}
