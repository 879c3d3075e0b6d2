/*
 * Ad close events for the pix screen: closing preloads another interstitial, and the follow-up
 * action loads the profile image at the URL the click listener holds.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerPix implements AdManager.CloseListener {

    final RewardAdListenerPix adListener;

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(adListener.clickListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }

    @Override
    public void onActionAfterClose() {
        // The URL is read through the reward ad listener when this runs.
        adListener.clickListener.activity.loadProfileImage(adListener.clickListener.imageUrl);
    }

    RewardAdCloseListenerPix(RewardAdListenerPix adListener) {
        this.adListener = adListener;
    }
}
