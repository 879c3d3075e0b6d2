/*
 * Handles the watch-ad button in the reward dialog for one style position. A click closes the
 * reward dialog, shows a full-screen loader dialog and requests a reward ad. The loader and this
 * listener go to RewardAdLoadListener, which dismisses the loader and later applies the style at
 * position.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardClickListener implements View.OnClickListener {
    final RoseExposureActivity activity;
    final int position;

    RewardClickListener(RoseExposureActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view2) {
        activity.rewardDialog.dismiss();
        final Dialog adLoadingDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        adLoadingDialog.setContentView(R.layout.dialog_ad_loader);
        adLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back cannot close the loader, so it closes only when RewardAdLoadListener reacts to the
        // load or the failure.
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.show();
        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardExposureActivityShow,
                new RewardAdLoadListener(RewardClickListener.this, adLoadingDialog));
    }
}
