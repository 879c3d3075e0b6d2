/*
 * Fills a RecyclerView from a mixed list in which FrameCategory entries are frame tiles (view type
 * 0) and any other object is a native ad slot (view type 1), both in the same item layout. Tapping
 * a tile opens the frame at once for premium users. Other users get an interstitial first, and
 * FrameAdListener opens the frame when it closes. openFrame logs an analytics event, writes the
 * ratio and masking flag to PrefStore, copies the collage number and type into static fields, and
 * starts PhotoFrameActivity for a result.
 */
package app.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ads.AdManager;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.FrameCategory;
import rose.photo.frame.flower.editor.frame.PhotoFrameActivity;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class FrameCategoryAdapter extends RecyclerView.Adapter<FrameCategoryAdapter.FrameViewHolder> {
    /**
     * Static, so every instance shares it. openFrame overwrites it and the collageType field
     * below, so both hold the values of the most recently opened frame.
     */
    public static int collageNum;
    public static int collageType;
    Activity activity;
    /**
     * Entries that are FrameCategory are shown as frames. Anything else marks an ad slot, as
     * decided by getItemViewType.
     */
    List<Object> frames;

    public FrameCategoryAdapter(Activity activity, List<Object> list, int i) {
        this.activity = activity;
        this.frames = list;
    }

    /**
     * The position must index a FrameCategory, otherwise the casts throw ClassCastException. The
     * preferences and the static collage fields are all written before startActivityForResult
     * runs.
     */
    private void openFrame(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("Frame", ((FrameCategory) frames.get(position)).getTitle());
            FirebaseAnalytics.getInstance(activity).logEvent("Frame_Category", bundle);
            PrefStore.putString(AppConfig.ratioKey, ((FrameCategory) frames.get(position)).getRatio());
            // A missing masking value is stored as the string "False", so the key always holds a
            // string after a frame is opened.
            if (((FrameCategory) frames.get(position)).getIs_masking() != null) {
                PrefStore.putString("is_masking", ((FrameCategory) frames.get(position)).getIs_masking());
            } else {
                PrefStore.putString("is_masking", "False");
            }

            Intent intent = new Intent(activity, PhotoFrameActivity.class);
            // The whole FrameCategory is passed, and its folder and frame number are also passed
            // as separate extras.
            intent.putExtra("frame", (FrameCategory) frames.get(position));
            intent.putExtra("folder", ((FrameCategory) frames.get(position)).getFolder());
            intent.putExtra("framenumber", ((FrameCategory) frames.get(position)).getFrame_number());
            collageNum = ((FrameCategory) frames.get(position)).getCollage_num();
            collageType = ((FrameCategory) frames.get(position)).getCollage_type();
            // Request code 106 identifies this launch when the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 106);
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {
        // The activity theme is reset on every bind from the is_dark_mode preference. It is light
        // when the key is absent.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            activity.setTheme(R.style.darkTheme);
        } else {
            activity.setTheme(R.style.lightTheme);
        }

        // Holders are recycled across both view types, so each branch sets the visibility of both
        // the content and ad layouts.
        if (getItemViewType(position) == 0) {
            holder.adLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // The URL is the domain stored under domainUrlKey (empty by default) followed by the
            // category's image path. For example, "base/" and "f1.png" give "base/f1.png".
            Glide.with(activity).load(PrefStore.getString(AppConfig.domainUrlKey, "") + ((FrameCategory) frames.get(position)).getImage())
                    .thumbnail(.05f) // low-resolution preview while the full image loads
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false here and in onLoadFailed lets Glide still apply the
                        // result to the target. The listener only hides the spinner, whether the
                        // load succeeds or fails.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.spinner.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.spinner.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.imageView);
            holder.titleText.setText(((FrameCategory) frames.get(position)).getTitle());

            holder.imageView.setOnClickListener(view -> {
                if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    // The position is passed to the ad call so that
                    // FrameAdListener.onInterstitialClosed gets it back and opens the same frame.
                    // The loader flag and the loader time (default 1500) come from preferences.
                    AdManager.showInterstitialWithCallback(
                            activity,
                            AdConfig.interstitialFramesClickShow,
                            position,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                            true, new FrameAdListener()
                    );

                } else {
                    // Premium users skip the ad and open the frame directly.
                    openFrame(position);
                }
            });

        } else if (getItemViewType(position) == 1) {
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            // The ad label stays hidden in every ad-slot case.
            holder.adText.setVisibility(View.GONE);

            // An ad is requested only when connected, not premium, and nativeFrameAdapterShow is
            // exactly "Google". In every other case the shimmer is hidden and the slot stays
            // visible but empty.
            if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (AdConfig.nativeFrameAdapterShow.equals("Google")) {
                    holder.shimmerLayout.setVisibility(View.VISIBLE);
                    AdManager.loadNativeInRecycler(
                            activity,
                            holder.adLinearLayout,
                            holder.shimmerLayout,
                            AdConfig.nativeGoogleId1,
                            AdConfig.nativeGoogleId2,
                            AdConfig.nativeGoogleId3,
                            AdConfig.nativeFrameAdapterShow,
                            R.layout.top_on_300dp,
                            frames,
                            position,
                            null);
                } else {
                    holder.shimmerLayout.setVisibility(View.GONE);
                }
            } else {
                holder.shimmerLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One holder type serves both view types. It finds every content and ad view in the shared
     * layout, and the bind step chooses which ones are shown.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView adsLockIcon;
        ImageView imageView;
        TextView titleText;
        TextView adText;
        RelativeLayout contentLayout;
        RelativeLayout adLayout;
        LinearLayout adLinearLayout;
        SpinKitView spinner;
        ShimmerFrameLayout shimmerLayout;

        public FrameViewHolder(View itemView) {
            super(itemView);
            adsLockIcon = (ImageView) itemView.findViewById(R.id.ads_lock);
            imageView = (ImageView) itemView.findViewById(R.id.img_recy);
            titleText = (TextView) itemView.findViewById(R.id.txt_recy);
            adText = (TextView) itemView.findViewById(R.id.txtad);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            adLayout = (RelativeLayout) itemView.findViewById(R.id.relative_ad);
            adLinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_ad);
            spinner = (SpinKitView) itemView.findViewById(R.id.spin_kit);
            shimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_300);
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated whatever the viewType. Visibility in onBindViewHolder tells
        // the types apart.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_recy_item, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [FrameCategory, ad object, FrameCategory] gives types 0, 1, 0.
        if (frames.get(position) instanceof FrameCategory) {
            return 0;
        } else return 1;
    }

    /**
     * onInterstitialClosed opens the frame at the position handed to showInterstitialWithCallback.
     * onAdClose preloads the next interstitial with the three configured ids and the timer.
     */
    class FrameAdListener implements AdManager.InterstitialCloseListener {
        @Override
        public void onInterstitialClosed(int position) {
            openFrame(position);
        }

        @Override
        public void onAdClose() {
            AdManager.loadInterstitial(activity,
                    AdConfig.interstitialGoogleId1,
                    AdConfig.interstitialGoogleId2,
                    AdConfig.interstitialGoogleId3,
                    AdConfig.interstitialTimer);
        }
    }
}
