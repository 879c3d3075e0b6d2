/*
 * Ends the interstitial fallback of a failed reward ad. onAdClose preloads the next interstitial
 * with the shared AdConfig ids, and onActionAfterClose loads the style URL kept on the original
 * click listener, so the style still arrives without a reward.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

/**
 * After the fallback interstitial closes, loads the pending style URL and preloads the next
 * interstitial.
 */
class RewardAdCloseListenerSilhouette implements AdManager.CloseListener {
    final RewardAdLoadListenerSilhouette loadListener;

    RewardAdCloseListenerSilhouette(RewardAdLoadListenerSilhouette loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onActionAfterClose() {
        this.loadListener.watchClickListener.activity.loadStyleImage(this.loadListener.watchClickListener.url);
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(this.loadListener.watchClickListener.activity,
                AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2,
                AdConfig.interstitialGoogleId3,
                AdConfig.interstitialTimer
        );
    }
}
