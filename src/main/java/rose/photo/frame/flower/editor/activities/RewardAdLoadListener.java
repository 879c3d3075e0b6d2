/*
 * Handles the outcome of a reward ad request started by RewardClickListener. Both a load and a
 * failed load dismiss the loading dialog. A granted reward applies the style at the click
 * listener's position on the exposure screen, and a failed load shows an interstitial instead. A
 * reward result of false leaves the style unapplied.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdLoadListener implements AdManager.RewardListener {
    final RewardClickListener clickListener;
    final Dialog dialog;

    RewardAdLoadListener(RewardClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
        // Falls back to an interstitial; RewardAdCloseListenerExposure applies the style after it, so a
        // failed load does not block the item.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialExposureBgActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                new RewardAdCloseListenerExposure(RewardAdLoadListener.this));
    }

    @Override
    public void onRewardResult(boolean isReward) {
        if (isReward) {
            RewardClickListener clickListener = this.clickListener;
            clickListener.activity.applyStyle(clickListener.position);
        }
    }

    @Override
    public void onAdLoaded() {
        // Only the loader closes here; the style is applied later, in onRewardResult.
        dialog.dismiss();
    }
}
