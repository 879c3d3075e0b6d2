/*
 * Binds a mixed list in which video items and ad slots share one List<Object>. getItemViewType
 * tells them apart with a type test, and onCreateViewHolder inflates the matching layout. Video
 * rows load their thumbnail as a GIF through Glide, and a tap either opens the player or, when
 * offline, shows a retry dialog that opens the same item once the connection returns. Opening goes
 * through openCategoryVideo, which shows an interstitial to non-premium users and passes
 * videoListOriginal with the tapped position to Reels_Activity. Ad rows load a native ad and
 * remove themselves from the list if loading fails.
 */
package rose.photo.frame.flower.editor.video.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PressAnimationHelper;

import java.io.Serializable;
import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.activities.Reels_Activity;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import rose.photo.frame.flower.editor.video.utils.Commons;

public class SocialVideoMore_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Mixed list backing the rows; entries that are not video items are treated as ad slots, and
     * failed ad slots are removed from it in place.
     */
    List<Object> videoList;
    /**
     * Passed as it is to the player screen as its list of videos.
     */
    List<CategoryVideo_VideosItem> videoListOriginal;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    static int CONTENT_TYPE = 0;
    static int AD_TYPE = 1;

    public SocialVideoMore_Adapter(Activity activity, List<Object> videoList, List<CategoryVideo_VideosItem> mArrayList) {
        this.videoList = videoList;
        this.activity = activity;
        this.videoListOriginal = mArrayList;
    }

    private void noInternetDialog(final int position) {
        // isFinishing is checked before building and again before showing, so no dialog is shown
        // for an activity that is closing.
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setContentView(R.layout.dialog_internet);

            // The dialog is 80% of the screen width: a screen 1080 px wide gives 864 px.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.80);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so only a successful retry dismisses it.
            dialog.setCancelable(false);
            final TextView tvRetry = dialog.findViewById(R.id.tvRetry);
            final SpinKitView pbLoadingNoInternet = dialog.findViewById(R.id.pbLoadingNoInternet);

            PressAnimationHelper.attachPressAnimation(activity, tvRetry);

            tvRetry.setOnClickListener(v -> {
                tvRetry.setVisibility(View.GONE);
                pbLoadingNoInternet.setVisibility(View.VISIBLE);
                // After a one-second delay the connection is checked again; if it is back, the
                // dialog closes and the same position opens, otherwise the retry button returns
                // for another try.
                new Handler().postDelayed(() -> {
                    if (ConnectivityReceiver.isConnected()) {
                        dialog.dismiss();
                        openCategoryVideo(position);
                    } else {
                        pbLoadingNoInternet.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            });

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    private void openCategoryVideo(final int position) {
        // Callers pass positions of video rows, so the entry is cast to a video item.
        final CategoryVideo_VideosItem item = (CategoryVideo_VideosItem) videoList.get(position);
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            // The work happens in onAdClose, which preloads the next interstitial and then opens
            // the player; onActionAfterClose has no body.
            AdManager.showInterstitial(activity, AdConfig.interstitialSocialMediaMoreAdapterShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                @Override
                public void onActionAfterClose() {

                }

                @Override
                public void onAdClose() {
                    AdManager.loadInterstitial(activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    // Items with a non-empty unlock time are recorded by id through
                    // Commons.addIntoTriedTemplate before the player opens.
                    if (!item.getUnLockTime().equals("")) {
                        Commons.addIntoTriedTemplate(activity, item.getId());
                    }

                    Intent intent = new Intent(activity, Reels_Activity.class);
                    // The whole list goes as a Serializable extra, together with the tapped
                    // position and the video name.
                    intent.putExtra("videoPath", (Serializable) videoListOriginal);
                    intent.putExtra("position", position);
                    intent.putExtra("themeName", item.getVideoName());
                    activity.startActivity(intent);
                }
            });
        } else {
            // Premium path: the same recording and launch, without an ad.
            if (!item.getUnLockTime().equals("")) {
                Commons.addIntoTriedTemplate(activity, item.getId());
            }

            Intent intent = new Intent(activity, Reels_Activity.class);
            intent.putExtra("videoPath", (Serializable) videoListOriginal);
            intent.putExtra("position", position);
            intent.putExtra("themeName", item.getVideoName());
            activity.startActivity(intent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry also counts as AD_TYPE, since instanceof is false for null.
        if (this.videoList.get(position) instanceof CategoryVideo_VideosItem) {
            return CONTENT_TYPE;
        }
        return AD_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == CONTENT_TYPE) {
            CategoryVideo_VideosItem item = (CategoryVideo_VideosItem) videoList.get(position);

            // The domain defaults to empty, and addresses are formed by plain concatenation of the
            // domain and the item path.
            String domain = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
            String path = item.getThumb();
            String thumb = item.getVideoThumb();

            // Prefer the animated video thumb, fall back to the plain thumb
            if (thumb == null || thumb.equals("")) {
                // Falls back to getThumb when the video thumb is null or empty; both branches load
                // a GIF with the same placeholder.
                RequestBuilder<GifDrawable> gifDrawableGlideRequest = Glide.with(activity)
                        .asGif()
                        .load(domain + path)
                        .placeholder(R.drawable.editor_bg_image_place_holder);
                gifDrawableGlideRequest.into(((ItemViewHolder) holder).imgThumb);
            } else {
                RequestBuilder<GifDrawable> gifDrawableGlideRequest;
                gifDrawableGlideRequest = Glide.with(activity)
                        .asGif()
                        .load(domain + thumb)
                        .placeholder(R.drawable.editor_bg_image_place_holder);
                gifDrawableGlideRequest.into(((ItemViewHolder) holder).imgThumb);
            }
        } else {
            // Premium users and offline devices send no ad request; the shimmer placeholder is
            // hidden instead.
            if (ConnectivityReceiver.isConnected()) {
                if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    // The list and position go to AdManager so it can fill this slot; the listener
                    // handles the outcome.
                    AdManager.loadNativeInRecycler(activity, ((AdViewHolder) holder).linear_ad, ((AdViewHolder) holder).shimmer_native_275, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3, AdConfig.nativeCategoryVideoListAllShow, R.layout.top_on_275, videoList, position, new AdManager.NativeListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad() {
                            // Removing the entry and notifying keeps the list and adapter in step,
                            // so getItemCount drops by one and the following rows shift up.
                            videoList.remove(position);
                            notifyItemRemoved(position);
                        }
                    });
                } else {
                    ((AdViewHolder) holder).shimmer_native_275.setVisibility(View.GONE);
                }
            } else {
                ((AdViewHolder) holder).shimmer_native_275.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Video rows and ad rows use separate layouts, chosen by the view type.
        if (viewType == CONTENT_TYPE) {
            View layoutView = LayoutInflater.from(activity).inflate(R.layout.editor_item_category_video_list_new, parent, false);
            return new ItemViewHolder(layoutView);
        } else {
            View layoutView = LayoutInflater.from(this.activity).inflate(R.layout.ad_container_275, parent, false);
            return new AdViewHolder(layoutView);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgThumb;
        CardView cardMain;

        public ItemViewHolder(View itemView) {
            super(itemView);

            imgThumb = itemView.findViewById(R.id.imgThumb);
            cardMain = itemView.findViewById(R.id.cardMain);

            // Only the card takes clicks, and onClick still checks the id.
            cardMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cardMain) {
                // getAdapterPosition returns -1 when the holder has no current position, for
                // example while it is being removed, so such taps are ignored.
                if (getAdapterPosition() >= 0) {
                    if (ConnectivityReceiver.isConnected()) {
                        openCategoryVideo(getAdapterPosition());
                    } else {
                        noInternetDialog(getAdapterPosition());
                    }
                }
            }
        }
    }

    /**
     * Static because it reads nothing from the adapter; holds the ad container and its shimmer
     * placeholder.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_ad;
        ShimmerFrameLayout shimmer_native_275;

        public AdViewHolder(View view) {
            super(view);

            this.linear_ad = view.findViewById(R.id.linear_ad);
            this.shimmer_native_275 = view.findViewById(R.id.shimmer_native_275);
        }
    }
}
