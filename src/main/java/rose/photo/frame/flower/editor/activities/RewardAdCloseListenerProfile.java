/*
 * Ad close events for the profile screen: closing preloads another interstitial, and the follow-up
 * action loads the style image whose URL the click listener holds.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerProfile implements AdManager.CloseListener {

    final RewardAdListenerProfile listener;

    RewardAdCloseListenerProfile(RewardAdListenerProfile listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(listener.clickListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }

    @Override
    public void onActionAfterClose() {
        // The click listener is reached through the wrapped reward listener, so its URL at call
        // time is used.
        listener.clickListener.activity.loadStyleImage(listener.clickListener.imageUrl);
    }
}
