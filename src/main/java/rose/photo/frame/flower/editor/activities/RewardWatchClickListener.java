/*
 * Handles the watch button of the reward dialog in RoseRemoveBgActivity. It closes that dialog,
 * shows a full-screen loader and asks AdManager for a rewarded ad, using the configured unit IDs
 * and show setting. The activity and previewUrl are kept for RewardAdLoadListenerRemoveBg, which
 * receives this listener and the loader.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardWatchClickListener implements View.OnClickListener {
    final RoseRemoveBgActivity activity;
    final String previewUrl;

    @Override
    public void onClick(View view) {
        activity.rewardDialog.dismiss();
        // A non-cancelable loader stays up until RewardAdLoadListenerRemoveBg reports a load or a failure.
        Dialog loadingDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(R.layout.dialog_ad_loader);
        // A transparent window background lets the loader layout show over the screen instead of a
        // solid fill.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardRemoveBgActivityShow, new RewardAdLoadListenerRemoveBg(this, loadingDialog));
    }

    RewardWatchClickListener(RoseRemoveBgActivity activity, String previewUrl) {
        this.activity = activity;
        this.previewUrl = previewUrl;
    }
}
