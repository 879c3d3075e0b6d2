/*
 * Handles rewarded-ad callbacks started from MainActivity's reward dialog and holds the loader
 * dialog shown meanwhile. Loading and failure both dismiss that loader; a failure for a
 * non-premium, connected user falls back to an interstitial whose RewardAdCloseListener opens the
 * picker.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

class RewardAdListener implements AdManager.RewardListener {

    final MainActivity activity;

    final Dialog dialog;

    @Override
    public void onAdFailedToLoad() {
        // The loader closes first in every case, so premium or offline users simply stay on the
        // main screen.
        this.dialog.dismiss();
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && ConnectivityReceiver.isConnected()) {
            AdManager.showInterstitial(this.activity, AdConfig.interstitialMainActivityShow,
                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                    true, new RewardAdCloseListener(this));
        }
    }

    RewardAdListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onRewardResult(boolean z) {
        // Only a true result opens the picker with code 102; false leaves the screen as it is.
        if (z) {
            this.activity.openImagePicker(102);
        }
    }

    @Override
    public void onAdLoaded() {
           this.dialog.dismiss();
    }

}
