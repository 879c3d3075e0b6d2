/*
 * Ad close events for the overlay screen: onAdClose preloads another interstitial with the shared
 * ids and timer, and onActionAfterClose loads the overlay image whose URL the watch listener
 * holds.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class RewardAdCloseListenerOverlay implements AdManager.CloseListener {
    final RewardAdLoadListenerOverlay loadListener;

    RewardAdCloseListenerOverlay(RewardAdLoadListenerOverlay listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdClose() {
        AdManager.loadInterstitial(
                this.loadListener.watchListener.activity,
                AdConfig.interstitialGoogleId1,
                AdConfig.interstitialGoogleId2,
                AdConfig.interstitialGoogleId3,
                AdConfig.interstitialTimer
        );
    }

    @Override
    public void onActionAfterClose() {
        // The watch listener is reached through the load listener, the only field this class
        // keeps.
        RewardWatchListener listener = this.loadListener.watchListener;
        listener.activity.loadOverlayImage(listener.imageUrl);
    }
}
