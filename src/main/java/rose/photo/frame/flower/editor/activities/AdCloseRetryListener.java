/*
 * Handles the close of a reward ad shown from the filter screen. Once the ad is gone, it loads the
 * overlay image whose path the originating WatchRewardListener holds, and it queues another
 * interstitial in the background.
 */
package rose.photo.frame.flower.editor.activities;

import ads.AdManager;

import app.ads.AdConfig;

class AdCloseRetryListener implements AdManager.CloseListener {
    RewardAdListenerFilter rewardAdListener;

    @Override
    public void onActionAfterClose() {
        // Reaches the activity and the image path through the RewardAdListenerFilter and then its
        // watchRewardListener field, so both links must be set before the ad closes.
        rewardAdListener.watchRewardListener.activity.loadFilterImage(rewardAdListener.watchRewardListener.path);
    }

    @Override
    public void onAdClose() {
        // Reload a new interstitial in background
        AdManager.loadInterstitial(
                rewardAdListener.watchRewardListener.activity,
                AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2,
                AdConfig.interstitialGoogleId3,
                AdConfig.interstitialTimer
        );
    }

    AdCloseRetryListener(RewardAdListenerFilter rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }
}
