/*
 * Hands an ad's close events back to the exposure screen through the load listener and its click
 * listener: the follow-up action applies the style at the stored position, and closing preloads
 * another interstitial.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerExposure implements AdManager.CloseListener {
    final RewardAdLoadListener loadListener;

    RewardAdCloseListenerExposure(RewardAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onActionAfterClose() {
        RewardClickListener clickListener = loadListener.clickListener;
        clickListener.activity.applyStyle(clickListener.position);
    }

    @Override
    public void onAdClose() {
        RewardAdLoadListener loadListener = this.loadListener;
        // The same three ids and timer as the other close listeners, so the screen gets another
        // interstitial loaded.
        AdManager.loadInterstitial(loadListener.clickListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }
}
