/*
 * Handles the watch button of the background reward prompt. It closes the activity's current
 * prompt, covers the screen with a full-screen loader, and requests a reward ad. Its
 * RewardAdLoadCallback dismisses the loader and loads imagePath into the background layer.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class WatchRewardClickListener implements View.OnClickListener {
    final RoseDripActivity activity;
    final String imagePath;

    WatchRewardClickListener(RoseDripActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }
    @Override
    public void onClick(View v) {
        activity.rewardDialog.dismiss();
        Dialog loadingDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(R.layout.dialog_ad_loader);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only the ad callbacks can close the loader; back presses do not.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardDripActivityShow, new RewardAdLoadCallback(this, loadingDialog));
    }
}
