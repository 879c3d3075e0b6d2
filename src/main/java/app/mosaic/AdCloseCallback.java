/*
 * Runs when the fallback interstitial from a failed reward ad finishes: after the ad it applies
 * the stored preview as the fragment background, and on close it preloads the next interstitial.
 */
package app.mosaic;

import app.ads.AdConfig;

import ads.AdManager;

class AdCloseCallback implements AdManager.CloseListener {
    final RewardAdCallback rewardAdCallback;

    @Override
    public void onActionAfterClose() {
        // Reaches the fragment and the preview URL through the reward callback and its click
        // listener.
        rewardAdCallback.clickListener.ratioFragment.loadBlurBackground(rewardAdCallback.clickListener.previewUrl);
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(
                rewardAdCallback.clickListener.ratioFragment.getActivity(),
                AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2,
                AdConfig.interstitialGoogleId3,
                AdConfig.interstitialTimer);
    }

    AdCloseCallback(RewardAdCallback rewardAdCallback) {
        this.rewardAdCallback = rewardAdCallback;
    }


}
