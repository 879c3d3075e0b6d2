/*
 * Watch-ad click handler for the silhouette screen. It dismisses the activity's reward dialog,
 * shows the dialog_ad_loader layout as a non-cancellable dialog, and requests a reward ad for the
 * silhouette placement. RewardAdLoadListenerSilhouette receives the request's outcome and
 * dismisses that dialog when the ad loads or fails.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

class RewardWatchClickListenerSilhouette implements View.OnClickListener {
    final RoseSilhouetteActivity activity;

    final String url;

    @Override
    public void onClick(View v) {
        this.activity.rewardDialog.dismiss();
        Dialog dialog = new Dialog(this.activity, 16973834);
        dialog.setContentView(rose.photo.frame.flower.editor.R.layout.dialog_ad_loader);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        // Back cannot close the loader while the request runs.
        dialog.setCancelable(false);
        dialog.show();
        AdManager.requestRewardAd(this.activity,
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardSilhouetteActivityShow, new RewardAdLoadListenerSilhouette(this, dialog));
    }

    RewardWatchClickListenerSilhouette(RoseSilhouetteActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
