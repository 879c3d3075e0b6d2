/*
 * Close callbacks for the interstitial that RewardAdListener shows when a rewarded ad fails to
 * load, reaching MainActivity through the listener's activity field.
 */
package rose.photo.frame.flower.editor.activities;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

class RewardAdCloseListener implements AdManager.CloseListener {



    final RewardAdListener rewardListener;

    @Override
    public void onAdClose() {
        // Preloads the next interstitial only for non-premium users.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            AdManager.loadInterstitial(this.rewardListener.activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
        }
    }

    RewardAdCloseListener(RewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onActionAfterClose() {
        // openFeature(1) opens the image picker with request code 102, so the pick returns to
        // onActivityResult.
        rewardListener.activity.openFeature(1, "");
    }
}
