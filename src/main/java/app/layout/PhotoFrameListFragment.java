/*
 * Shows photo frames in a two-column staggered grid and forwards item taps to a PhotoFrameCallback
 * as PHOTO_FRAME_ITEM_CLICK events carrying the adapter's item, position and folder name.
 * newInstance fills the dependencies before the view exists. onCreateView fills any still missing
 * from the host activity or saved state, builds or reattaches the adapter, then sets up the ad
 * area. Category and source survive recreation through onSaveInstanceState. The ad area tries a
 * native ad first and falls back to a large banner, or hides both placeholders when offline or for
 * premium users.
 */
package app.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import ads.AdManager;
import app.ui.CleanupFragment;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.ListPhotoFramesAdapter;
import rose.photo.frame.flower.editor.frame.PhotoFrameActivity;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class PhotoFrameListFragment extends CleanupFragment implements AdapterView.OnItemClickListener {

    private PhotoFrameCallback callback;
    private ListPhotoFramesAdapter adapter;
    List<FrameItem> photoFrames;
    RecyclerView photoGrid;

    LinearLayout adContainer;
    ShimmerFrameLayout nativeShimmer;
    ShimmerFrameLayout bannerShimmer;
    private  PhotoFrameActivity activity;
    LinearLayoutManager layoutManager;
    String category, source;
    private String text = "";
    /**
     * Builds the adapter from activity, category and source only. Later calls, such as after the
     * view is recreated while this instance lives on, scroll the grid back to the top and rebind
     * instead.
     */
    private void setupAdapter(final List<FrameItem> photoFrames, String category,
                              String source, ItemClickListener itemClickListener) {
        if (adapter == null) {
            adapter = new ListPhotoFramesAdapter(activity, category, source, itemClickListener);
            photoGrid.setAdapter(adapter);
        } else {
            photoGrid.smoothScrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dependencies are kept in plain fields, not in an arguments Bundle. For an instance built
     * through the no-arg constructor, onCreateView takes activity and callback from the host, and
     * category and source from the saved state.
     */
    public static PhotoFrameListFragment newInstance(PhotoFrameActivity activity, List<FrameItem> photoFrames, String category,
                                                     String source, PhotoFrameCallback callback) {
        PhotoFrameListFragment f = new PhotoFrameListFragment();
        f.callback = callback;
        f.activity = activity;
        f.photoFrames = photoFrames;
        f.category = category;
        f.source = source;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_frame, container, false);
        ButterKnife.bind(this, v);
        if (activity == null && getActivity() instanceof PhotoFrameActivity) {
            activity = (PhotoFrameActivity) getActivity();
        }
        if (callback == null && getActivity() instanceof PhotoFrameCallback) {
            callback = (PhotoFrameCallback) getActivity();
        }
        // Saved state is read only when newInstance did not set category; source is restored along
        // with it.
        if (category == null && savedInstanceState != null) {
            category = savedInstanceState.getString("category");
            source = savedInstanceState.getString("source");
        }


        photoGrid = v.findViewById(R.id.grid_photo_Frames);
        layoutManager = new LinearLayoutManager(getActivity());
        // Keeps the grid out of nested scrolling with any scrolling parent.
        ViewCompat.setNestedScrollingEnabled(photoGrid, false);
        photoGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Null on the first pass; on later passes this reattaches the existing adapter to the new
        // grid before setupAdapter scrolls and refreshes it.
        photoGrid.setAdapter(adapter);
        setupAdapter(photoFrames, category, source, itemClickListener);

        adContainer = v.findViewById(R.id.linear_ad);
        nativeShimmer = v.findViewById(R.id.shimmer_native_100);
        bannerShimmer = v.findViewById(R.id.shimmer_banner_large);
        // The premium flag defaults to false when it was never stored, so ads show unless it was
        // saved as true.
        if (!ConnectivityReceiver.isConnected() || PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            bannerShimmer.setVisibility(View.GONE);
            nativeShimmer.setVisibility(View.GONE);
        } else {
            // A native ad is tried only when its config string is exactly Google, with the native
            // shimmer showing while it loads.
            if (AdConfig.nativeListFrameFragmentShow.equals("Google")) {
                nativeShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.setVisibility(View.GONE);
                AdManager.loadNativeAd(getActivity(), adContainer, nativeShimmer, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3, AdConfig.nativeListFrameFragmentShow, R.layout.top_on_100dp, new AdManager.NativeListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        if (AdConfig.bannerListFrameShow.equals("Google")) {
                            bannerShimmer.setVisibility(View.VISIBLE);
                            nativeShimmer.setVisibility(View.GONE);
                            AdManager.loadBannerBigAd(getActivity(), adContainer, bannerShimmer, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3, AdConfig.bannerListFrameShow, null);
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
            } else {
                // Without a native ad, a large banner is shown if configured; otherwise both
                // placeholders are hidden.
                if (AdConfig.bannerListFrameShow.equals("Google")) {
                    bannerShimmer.setVisibility(View.VISIBLE);
                    nativeShimmer.setVisibility(View.GONE);
                    AdManager.loadBannerBigAd(getActivity(), adContainer, bannerShimmer, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3, AdConfig.bannerListFrameShow, null);
                } else {
                    bannerShimmer.setVisibility(View.GONE);
                    nativeShimmer.setVisibility(View.GONE);
                }
            }
        }

        return v;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the adapter from the AdapterView that raised the click, not from the field, and
        // refreshes it before forwarding the tapped item.
        ListPhotoFramesAdapter adapter = (ListPhotoFramesAdapter) parent.getAdapter();
        if (callback != null) {
            adapter.notifyDataSetChanged();
            callback.onPhotoFrameItemEvent(EditorEvent.PHOTO_FRAME_ITEM_CLICK, adapter.createItem(position), position,adapter.getFolderName());
        }
    }

    /**
     * Passed to the adapter in setupAdapter; it uses the field adapter and, unlike onItemClick,
     * does not refresh before forwarding.
     */
    ItemClickListener itemClickListener=new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (callback != null) {
                callback.onPhotoFrameItemEvent(EditorEvent.PHOTO_FRAME_ITEM_CLICK, adapter.createItem(position), position,adapter.getFolderName());
            }
        }
    };
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("category", category);
        outState.putString("source", source);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null if no view was created yet; otherwise every item rebinds on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs each visibility change under the ListFrameFragment tag.
        Logger.log("ListFrameFragment", "FRAGMENT VISIBLE: " + isVisibleToUser);
    }
}
