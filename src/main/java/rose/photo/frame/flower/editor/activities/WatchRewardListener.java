/*
 * Handles the watch button of the reward prompt. It closes the prompt, shows a full-screen loader
 * and requests a reward ad, passing itself and the loader to RewardAdListenerFilter. The activity
 * and path kept here are what the later listeners use to load the chosen effect.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import ads.AdManager;

import app.ads.AdConfig;

import rose.photo.frame.flower.editor.R;

class WatchRewardListener implements View.OnClickListener {
    RoseFilterActivity activity;
    String path;

    @Override
    public void onClick(View v) {
        // rewardDialog is set by showRewardDialog before this button can be clicked.
        activity.rewardDialog.dismiss();
        Dialog reward_dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A full-screen loader that cannot be cancelled covers the wait for the reward ad.
        // RewardAdListenerFilter dismisses it on both load and failure.
        reward_dialog.setContentView(R.layout.dialog_ad_loader);
        reward_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        reward_dialog.setCancelable(false);
        reward_dialog.show();
        // The reward ad is requested only after the loader is showing, so the loader covers the
        // whole wait.
        AdManager.requestRewardAd(
                activity,
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardFilterActivityShow,
                new RewardAdListenerFilter(this, reward_dialog));
    }

    WatchRewardListener(RoseFilterActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
