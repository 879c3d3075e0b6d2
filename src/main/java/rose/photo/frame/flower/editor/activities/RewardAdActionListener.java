/*
 * Ad close callback: when the ad closes it preloads the next interstitial, and afterwards it loads
 * the chosen frame URL into the activity's profile view.
 */
package rose.photo.frame.flower.editor.activities;

import ads.AdManager;

import app.ads.AdConfig;

class RewardAdActionListener implements AdManager.CloseListener {
    final RewardAdListenerFrame adListener;

    RewardAdActionListener(RewardAdListenerFrame adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAdClose() {
        // Uses the same three Google IDs and timer as the preload after saving.
        AdManager.loadInterstitial(adListener.clickListener.activity, AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }

    @Override
    public void onActionAfterClose() {
        adListener.clickListener.activity.loadProfileImage(adListener.clickListener.url);
    }
}
