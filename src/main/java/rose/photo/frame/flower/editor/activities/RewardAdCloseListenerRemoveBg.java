/*
 * Ad close events for RemoveBg: closing preloads another interstitial with the shared ids and
 * timer, and the follow-up action loads the effect preview at the URL the click listener holds,
 * reached through the load listener.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerRemoveBg implements AdManager.CloseListener {
    final RewardAdLoadListenerRemoveBg loadListener;

    RewardAdCloseListenerRemoveBg(RewardAdLoadListenerRemoveBg loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onActionAfterClose() {
        loadListener.clickListener.activity.loadEffectPreview(loadListener.clickListener.previewUrl);
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(loadListener.clickListener.activity, AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);

    }
}
