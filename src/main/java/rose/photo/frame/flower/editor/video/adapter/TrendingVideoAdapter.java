/*
 * Shows up to five trending video templates in a RecyclerView and opens the full reel viewer when
 * one is tapped. onBindViewHolder builds each thumbnail URL from the stored video domain and loads
 * it with Glide, while the inner view holder handles taps. A tap checks connectivity: when online
 * it calls openTrendingVideo directly, otherwise it opens a retry dialog that calls the same
 * method once the connection returns. openTrendingVideo starts Reels_Activity right away for
 * premium users and, for everyone else, only after an interstitial ad closes.
 */
package rose.photo.frame.flower.editor.video.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PressAnimationHelper;

import java.io.Serializable;
import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.activities.Reels_Activity;
import rose.photo.frame.flower.editor.video.activities.VideoEditorActivity;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import rose.photo.frame.flower.editor.video.utils.Commons;

public class TrendingVideoAdapter extends RecyclerView.Adapter<TrendingVideoAdapter.TrendingVideoViewHolder> {
    /**
     * The hosting activity, used for inflation, Glide, dialogs, finishing checks and launching
     * Reels_Activity.
     */
    VideoEditorActivity context;
    /**
     * Held by reference and sent whole to Reels_Activity, so the positions used here index the
     * same list the reel screen receives.
     */
    List<CategoryVideo_VideosItem> trendingVideoList;

    public TrendingVideoAdapter(VideoEditorActivity context, List<CategoryVideo_VideosItem> trendingVideoList) {
        this.context = context;
        this.trendingVideoList = trendingVideoList;
    }


    @Override
    public TrendingVideoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.editor_item_trending_videos_test, parent, false);
        return new TrendingVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingVideoViewHolder viewHolder, final int position) {
        // Thumbnail names are stored relative to the domain saved under KEY_DOMAIN_VIDEO, which is
        // prepended to each before loading.
        String domain = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
        String thumbName = trendingVideoList.get(position).getThumb();
        String videoThumb = trendingVideoList.get(position).getVideoThumb();


        // Prefer the animated preview when one is available
        if (videoThumb != null && !videoThumb.equals("")) {
            // asGif makes Glide decode the preview as an animated GIF; a null or empty videoThumb
            // falls back to the still thumb below.
            Glide.with(context).asGif().load(domain + videoThumb)
                    .placeholder(R.drawable.editor_bg_image_place_holder).into(viewHolder.imgTrending);
        } else {
            Glide.with(context).load(domain + thumbName)
                    .placeholder(R.drawable.editor_bg_image_place_holder).into(viewHolder.imgTrending);
        }


    }


    @Override
    public int getItemCount() {
        // Show at most five trending items
        return Math.min(trendingVideoList.size(), 5);
    }

    /**
     * Looks up the row views and routes taps on the whole item through onClick.
     */
    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTimer;
        LottieAnimationView lottiePremium;
        ImageView imgTrending, imgTimerBorder;
        View line_bg;

        public TrendingVideoViewHolder(View itemView) {
            super(itemView);
            imgTrending = itemView.findViewById(R.id.img_trending);
            lottiePremium = itemView.findViewById(R.id.lottiePremium);
            line_bg = itemView.findViewById(R.id.line_bg);
            txtTimer = itemView.findViewById(R.id.txtTimer);
            imgTimerBorder = itemView.findViewById(R.id.imgTimerBorder);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the item root are handled, since the listener is registered on
            // itemView alone.
            if (v.getId() == itemView.getId()) {
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
                // before layout, so such taps are ignored.
                if (getAdapterPosition() >= 0) {
                    if (ConnectivityReceiver.isConnected()) {
                        openTrendingVideo(getAdapterPosition());
                    } else {
                        noInternetDialog(getAdapterPosition());
                    }
                }

            }
        }
    }

    /**
     * Shows a non-cancelable retry dialog; it is dismissed only when a retry finds a connection,
     * which then opens the video at the clicked position.
     */
    private void noInternetDialog(final int position) {
        // Showing a dialog for a finishing activity can fail with a bad window token, so nothing
        // is built in that case.
        if (!context.isFinishing()) {
            final Dialog dialogInternet = new Dialog(context, R.style.ThemeWithCorners);
            dialogInternet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialogInternet.setContentView(R.layout.dialog_internet);
            // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
            int widthLcl = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            dialogInternet.getWindow().setLayout(widthLcl, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            dialogInternet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Back presses and outside taps cannot close it, so Retry is the only way out.
            dialogInternet.setCancelable(false);

            TextView tvRetry = dialogInternet.findViewById(R.id.tvRetry);
            SpinKitView pbLoading = dialogInternet.findViewById(R.id.pbLoadingNoInternet);

            PressAnimationHelper.attachPressAnimation(context, tvRetry);
            tvRetry.setOnClickListener(v -> {
                // The spinner replaces the Retry button until the delayed check runs, which blocks
                // repeated taps in the meantime.
                tvRetry.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);

                // Re-check the connection after a short delay
                new Handler().postDelayed(() -> {

                    if (ConnectivityReceiver.isConnected()) {
                        dialogInternet.dismiss();
                        openTrendingVideo(position);

                    } else {
                        pbLoading.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.VISIBLE);
                    }
                }, 1000);

            });
            // The activity may have begun finishing while the dialog was set up, so this is
            // checked again just before showing it.
            if (!context.isFinishing()) {
                dialogInternet.show();
            }
        }
    }

    /**
     * Starts Reels_Activity at the given position with the whole list and that item's video name.
     * In both paths, an item whose unlock time is non-empty is first recorded as a tried template.
     */
    private void openTrendingVideo(int position) {
        // Premium users skip the interstitial ad
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (!trendingVideoList.get(position).getUnLockTime().equals("")) {
                Commons.addIntoTriedTemplate(context, trendingVideoList.get(position).getId());
            }
            Intent intent = new Intent(context, Reels_Activity.class);
            intent.putExtra("position", position);
            // The cast compiles for any List but throws ClassCastException at runtime unless the
            // concrete list is Serializable; the list travels under the extra name videoPath.
            intent.putExtra("videoPath", (Serializable) trendingVideoList);
            intent.putExtra("themeName", trendingVideoList.get(position).getVideoName());
            context.startActivity(intent);

        }else {
            // For non-premium users, navigation happens only inside onAdClose, so the reel screen
            // opens after the ad flow reports closing.
            AdManager.showInterstitial(context,
                    AdConfig.interstitialTrendingAdapterVideoClickShow,
                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader,
                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                    true,
                    new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            // Another interstitial is requested with three ad ids and the timer
                            // value before the reel screen starts.
                            AdManager.loadInterstitial(context,
                                    AdConfig.interstitialGoogleId1,
                                    AdConfig.interstitialGoogleId2,
                                    AdConfig.interstitialGoogleId3,
                                    AdConfig.interstitialTimer);
                            if (!trendingVideoList.get(position).getUnLockTime().equals("")) {
                                Commons.addIntoTriedTemplate(context, trendingVideoList.get(position).getId());
                            }
                            Intent intent = new Intent(context, Reels_Activity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("videoPath", (Serializable) trendingVideoList);
                            intent.putExtra("themeName", trendingVideoList.get(position).getVideoName());
                            context.startActivity(intent);

                        }

                        @Override
                        public void onActionAfterClose() {

                        }
                    });

        }

    }

}
