/*
 * Bridges an ad's close events to the portrait screen: onAdClose preloads another interstitial,
 * and onActionAfterClose loads the two style images held by the wrapped reward listener.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class AdCloseListenerPortrait implements AdManager.CloseListener {
    final rose.photo.frame.flower.editor.activities.RewardAdListenerPortrait rewardListener;

    AdCloseListenerPortrait(RewardAdListenerPortrait rewardAdListener) {
        this.rewardListener = rewardAdListener;
    }

    @Override
    public void onActionAfterClose() {
        // The activity and both image values are read through the reward listener when this runs,
        // not stored in this class.
        rewardListener.activity.loadStyleImages(rewardListener.first, rewardListener.second);
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(rewardListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }
}
