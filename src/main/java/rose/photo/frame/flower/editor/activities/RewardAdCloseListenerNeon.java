/*
 * Ad close events for the neon screen: closing preloads another interstitial, and the follow-up
 * action loads the front and back effect images the click listener holds, reached through the
 * reward ad listener.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerNeon implements AdManager.CloseListener {
    final RewardAdListenerNeon adListener;

    RewardAdCloseListenerNeon(RewardAdListenerNeon adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(adListener.clickListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }

    @Override
    public void onActionAfterClose() {
        adListener.clickListener.activity.loadEffectImages(adListener.clickListener.frontUrl,adListener.clickListener.backUrl);
    }
}
