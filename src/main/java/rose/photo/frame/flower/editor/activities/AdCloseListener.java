/*
 * Ties an interstitial ad's close to the exposure screen's save. Once the ad closes, the screen's
 * save task starts and AdManager.loadInterstitial is called with the configured ids and timer. The
 * after-close hook does nothing.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

class AdCloseListener implements AdManager.CloseListener {
    final RoseExposureActivity activity;

    AdCloseListener(RoseExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionAfterClose() {

    }

    @Override
    public void onAdClose() {
        activity.startSaveTask();
        AdManager.loadInterstitial(activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
    }
}
