/*
 * Fills a RecyclerView with a mixed list in which each Datum becomes an image row and every other
 * object becomes a native-ad slot. Image rows load through Glide from the stored domain plus the
 * item's gallery link. Tapping an image row opens the quote screen at once for premium users;
 * other users first see an interstitial, and its close callback opens the screen. Ad slots load
 * only when the device is online and the user is not premium; otherwise, or when loading fails,
 * the slot's position goes to FallbackListener. The context must be an Activity, because the ad
 * calls cast it back.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import ads.AdManager;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.QuotesModel.Datum;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseDownloadQuotesActivity;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The list is kept by reference, so if the owner edits it later, setItems or a notify call is
 * needed before the change shows.
 */
public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Object> items;
 /**
  * Gets the position of each ad slot that will show no ad; it is called during binding, so it must
  * be set whenever ad rows exist.
  */
 FallbackListener listener;

public interface FallbackListener {
    void onItemUnavailable(int position);
  }

    public QuotesAdapter(Activity context, List<Object> items, FallbackListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {

        // Type 1 marks a Datum image row and 0 any other object, taken as an ad slot; view
        // creation and binding both rely on this pairing.
        if(items.get(position) instanceof Datum)
            return 1;
        else
        return 0;
    }

    /**
     * Swaps in the new list and rebinds every row, because no finer change events are sent.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.greeting_item, parent, false));
        } else {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container_quote, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        if(getItemViewType(position)==1) {
            String galleryImageLink = ((Datum) items.get(position)).getGalleryImageLink();
            // The link is relative and the domain prefix is read from preferences on each bind, so
            // domain d and link a.jpg make Glide load d/a.jpg.
            String domainUrl = PrefStore.getString(AppConfig.domainUrlKey, "");
            // A thumbnail at 5% of full size shows first and cross-fades into the full image.
            Glide.with(context)
                    .load(domainUrl + "/" + galleryImageLink)
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks only hide the spinner and return false, so Glide still
                        // sets the error or loaded image on the target as usual.
                        @Override
                        public boolean onLoadFailed(
                                GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
                            ((ImageHolder)holder).progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {

                            ((ImageHolder)holder).progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(((ImageHolder)holder).image);
            // The listener keeps the position bound here, and openQuote later uses it to index
            // items.
            holder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }
        else {
            // Ads are requested only when online and not premium; in every other case the shimmer
            // is hidden and the slot is reported at once.
            if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                // Only the network named in this check loads a native ad; any other configured
                // value falls to the else branch and the slot is reported.
                if (AdConfig.nativeQuotesAdapterShow.equals("Google")) {
                    AdManager.loadNativeAd((Activity) context, ((AdHolder) holder).adContainer, ((AdHolder) holder).shimmerLayout,
                            AdConfig.nativeGoogleId1,
                            AdConfig.nativeGoogleId2,
                            AdConfig.nativeGoogleId3,AdConfig.nativeQuotesAdapterShow,
                            R.layout.ad_google_layout_200dp_search_top_on, new AdManager.NativeListener() {
                                @Override
                                public void onAdFailedToLoad() {
                                    listener.onItemUnavailable(position);
                                }

                                @Override
                                public void onAdLoaded() {
                                }
                            });
                } else {
                    ((AdHolder) holder).shimmerLayout.setVisibility(View.GONE);
                    listener.onItemUnavailable(position);
                }
            }
            else {
                ((AdHolder) holder).shimmerLayout.setVisibility(View.GONE);
                listener.onItemUnavailable(position);
            }
        }


    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ProgressBar progressBar;
        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivGreetings);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
    /**
     * Holds the container the native ad goes into and the shimmer shown while it loads.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        ShimmerFrameLayout shimmerLayout;
        AdHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView.findViewById(R.id.linear_ad);
            shimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer);
        }
    }
   /**
    * Binds a click to one position; as an inner class it also reads the adapter's context
    * directly.
    */
   class ItemClickListener implements View.OnClickListener {
        private QuotesAdapter quotesAdapter;
        private int pos;
       ItemClickListener(QuotesAdapter quotesAdapter, int pos) {
            this.quotesAdapter = quotesAdapter;
            this.pos = pos;
        }

        public void onClick(View view) {
            // Premium users open the quote directly; other users get an interstitial, which is
            // passed the stored loader flag and loader time (defaults false and 1500).
            if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                quotesAdapter.openQuote(pos);
            }
            else {
                AdManager.showInterstitial((Activity) QuotesAdapter.this.context,
                        AdConfig.interstitialQuotesAdapterShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                        true, new AdCloseCallback(this));
            }
        }

        class AdCloseCallback implements AdManager.CloseListener {
            private ItemClickListener itemClickListener;
           AdCloseCallback(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }
            @Override
            public void onAdClose() {
                // Opens the quote after the interstitial closes, then requests the next
                // interstitial so one is ready for the next tap.
                itemClickListener.quotesAdapter.openQuote(itemClickListener.pos);
                AdManager.loadInterstitial((Activity) itemClickListener.quotesAdapter.context,
                        AdConfig.interstitialGoogleId1,
                        AdConfig.interstitialGoogleId2,
                        AdConfig.interstitialGoogleId3,
                        AdConfig.interstitialTimer);

            }

            @Override
            public void onActionAfterClose() {

            }
        }

    }
    /**
     * Starts the quote download screen with the item's relative gallery link under the key URL;
     * the position must hold a Datum, and it does because only image rows get the click listener.
     */
    final void openQuote(int position) {
        Intent intent = new Intent(context, RoseDownloadQuotesActivity.class);
        intent.putExtra("URL", ((Datum) items.get(position)).getGalleryImageLink());
        context.startActivity(intent);
    }
}
