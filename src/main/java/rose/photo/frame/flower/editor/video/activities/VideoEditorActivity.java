/*
 * Shows two horizontal video rows filled from the network: a trending list, and the videos of the
 * category named "Love" taken from a category list. onCreate registers a connectivity receiver
 * (unregistered in onDestroy), binds the views, attaches click handlers and may start a native ad.
 * It then calls startHomeScreen, which either sends both requests or shows the no-internet dialog.
 * findViews must run first because every later step reads the view fields it sets. Both requests
 * send one stored string, cache their raw JSON in PrefStore and parse it with Gson, while the two
 * "more" buttons open SocialVideoMore_Activity with a title extra, after an interstitial for
 * non-premium users.
 */
package rose.photo.frame.flower.editor.video.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import network.ApiCallHelper;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.layout.UiHelper;

import retrofit2.Call;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.adapter.TrendingVideoAdapter;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideoDataItem;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import rose.photo.frame.flower.editor.video.retrofit.APIClient;
import rose.photo.frame.flower.editor.video.retrofit.APIInterface;

import app.ads.AdConfig;
import photoeditor.core.CircularRevealUtils;

public class VideoEditorActivity extends AppCompatActivity
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Parsed category list from the second request; each response replaces it rather than adding
     * to it.
     */
    List<CategoryVideoDataItem> categoryVideoDataItems = new ArrayList<>();
    /**
     * Videos of the matched category; it stays empty when no category name matches.
     */
    List<CategoryVideo_VideosItem> categoryVideo_videosItems = new ArrayList<>();
    /**
     * Holds whichever adapter was built last: the trending response sets it and the category
     * response overwrites it, while each RecyclerView keeps the adapter it was given.
     */
    TrendingVideoAdapter trendingVideoAdapter;
    RecyclerView rcViewTrendingVideo, rcViewCategoryVideo;
    ProgressBar loaderViewTrending, loaderViewLatest;
    LinearLayout btnBack;
    ConstraintLayout con_more_trending, con_more_Latest;
    TextView txtTrendingHeading, txtLatestHeading;
    ShimmerFrameLayout shimmer_300;
    LinearLayout linear_ad;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_editor);

        CircularRevealUtils.showFeedbackIfNeeded(this);

        // Leave fullscreen mode
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Listens for the connectivity-change broadcast, with this activity as the listener;
        // onDestroy removes the registration again.
        registerReceiver(connectivityReceiver = new ConnectivityReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        findViews();
        setListeners();
        // The ad placeholder is shown only when the device is online, the premium flag is false
        // and the native config equals "Google"; the three other paths hide it, so no empty
        // shimmer stays on screen.
        if (ConnectivityReceiver.isConnected()) {
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (AdConfig.nativeMainActivityShow.equals("Google")) {
                    shimmer_300.setVisibility(View.VISIBLE);
                    // Loads a native ad into linear_ad using three ad unit ids and the 300dp
                    // layout, with the shimmer standing in until AdManager fills the container.
                    AdManager.loadNativeAd(this, linear_ad, shimmer_300, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3, AdConfig.nativeTrendingReelsActivityShow, R.layout.top_on_300dp, null);
                } else {
                    shimmer_300.setVisibility(View.GONE);
                }
            } else {
                shimmer_300.setVisibility(View.GONE);
            }
        } else {
            shimmer_300.setVisibility(View.GONE);
        }
        // Runs after findViews, since both request callbacks write to the view fields.
        startHomeScreen();
        // Applies the saved locale to this activity after setup; the returned context is not used
        // here.
        LocaleManager.applySavedLocale(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    private void findViews() {
        rcViewTrendingVideo = findViewById(R.id.rcViewTrending);
        loaderViewTrending = findViewById(R.id.loaderViewTrending);
        con_more_trending = findViewById(R.id.con_more_trending);
        txtTrendingHeading = findViewById(R.id.txt_trending_main);
        shimmer_300 = findViewById(R.id.shimmer_300);
        linear_ad = findViewById(R.id.linear_ad);

        txtLatestHeading = findViewById(R.id.txtTitleLatestVideo);
        rcViewCategoryVideo = findViewById(R.id.rcViewCategoryVideo);
        loaderViewLatest = findViewById(R.id.loaderViewLatest);
        con_more_Latest = findViewById(R.id.con_more_Latest);
        btnBack = findViewById(R.id.btnBack);
    }

    private void setListeners() {
        // The back button behaves like the system back action.
        btnBack.setOnClickListener(view -> onBackPressed());
        con_more_trending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    // Non-premium users see an interstitial first; the loader flag and loader time
                    // come from PrefStore, with the time defaulting to 1500 when unset. The next
                    // screen opens in onActionAfterClose, and onAdClose preloads the next
                    // interstitial.
                    AdManager.showInterstitial(VideoEditorActivity.this, AdConfig.interstitialVideoEditorActivityOnclickAllShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onActionAfterClose() {
                            Intent intent = new Intent(VideoEditorActivity.this, SocialVideoMore_Activity.class);
                            intent.putExtra("video_title", "Trending Video");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdClose() {
                            AdManager.loadInterstitial(VideoEditorActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }
                    });
                } else {
                    // Premium users skip the ad and open the list directly, with the same extra.
                    Intent intent = new Intent(VideoEditorActivity.this, SocialVideoMore_Activity.class);
                    intent.putExtra("video_title", "Trending Video");
                    startActivity(intent);
                }
            }
        });
        con_more_Latest.setOnClickListener(view -> {
            // Same flow as the trending button, but the screen receives the "Love Video" title.
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                AdManager.showInterstitial(VideoEditorActivity.this, AdConfig.interstitialVideoEditorActivityOnclickAllShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                        Intent intent = new Intent(VideoEditorActivity.this, SocialVideoMore_Activity.class);
                        intent.putExtra("video_title", "Love Video");
                        startActivity(intent);
                    }

                    @Override
                    public void onAdClose() {
                        AdManager.loadInterstitial(VideoEditorActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }
                });
            } else {
                Intent intent = new Intent(this, SocialVideoMore_Activity.class);
                intent.putExtra("video_title", "Love Video");
                startActivity(intent);
            }
        });
    }

    /**
     * Called once from onCreate; with no connection neither list is requested, only the dialog
     * appears, and nothing here retries.
     */
    private void startHomeScreen() {
        if (ConnectivityReceiver.isConnected()) {
            callApiAndGetData();
        } else {
            UiHelper.showNoInternetDialog(this);
        }
    }

    private void callApiAndGetData() {
        // With no client, nothing is requested and both loaders keep their layout state.
        if (APIClient.getClient() != null) {
            APIInterface apiInterface1 = APIClient.getClient().create(APIInterface.class);

            // Both requests send this stored string, which is empty when nothing was saved under
            // the key.
            String stringData = PrefStore.getString(MyConstants.KEY_API_VIDEO, "");
            Call<String> getTrendingDesign = apiInterface1.getTrendingVideoList(stringData);

            // The loader is shown before enqueueing and hidden in both callbacks, so it does not
            // stay up after a reply or a failure.
            loaderViewTrending.setVisibility(View.VISIBLE);

            ApiCallHelper.getInstance().enqueue(VideoEditorActivity.this, getTrendingDesign, new ApiCallHelper.ApiCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    loaderViewTrending.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);

                    // The raw JSON is cached before parsing, so the stored copy is the server
                    // text, not the parsed list.
                    PrefStore.putString(MyConstants.KEY_TRENDING_DATA, response);
                    loaderViewTrending.setVisibility(View.GONE);
                    txtTrendingHeading.setVisibility(View.VISIBLE);

                    // The response is read as a JSON array of video items.
                    CategoryVideo_VideosItem[] items = new Gson().fromJson(response, CategoryVideo_VideosItem[].class);

                    List<CategoryVideo_VideosItem> myListData = Arrays.asList(items);

                    // An empty array leaves the recycler without an adapter. The "more" button
                    // appears only past three items: 4 items show it, 3 hide it.
                    if (myListData.size() > 0) {
                        if (myListData.size() > 3) {
                            con_more_trending.setVisibility(View.VISIBLE);
                        } else {
                            con_more_trending.setVisibility(View.GONE);
                        }

                        trendingVideoAdapter = new TrendingVideoAdapter(VideoEditorActivity.this, myListData);
                        // Horizontal, non-reversed row.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        rcViewTrendingVideo.setLayoutManager(linearLayoutManager);
                        rcViewTrendingVideo.setAdapter(trendingVideoAdapter);
                    }
                }
            });

            // The language chosen on the language screen, as LocaleManager stores it.
            Call<String> getCategoryVideoList1 = apiInterface1.getCategoryVideoList(stringData, LocaleManager.getLanguagePref(VideoEditorActivity.this));
            loaderViewLatest.setVisibility(View.VISIBLE);
            // Runs alongside the trending request; each callback changes only its own section, so
            // the order of the replies does not matter.
            ApiCallHelper.getInstance().enqueue(VideoEditorActivity.this, getCategoryVideoList1, new ApiCallHelper.ApiCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    loaderViewLatest.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    // The whole category response is cached under the "all_data" key.
                    PrefStore.putString("all_data", response);

                    loaderViewLatest.setVisibility(View.GONE);

                    CategoryVideoDataItem[] items = new Gson().fromJson(response, CategoryVideoDataItem[].class);

                    categoryVideoDataItems = Arrays.asList(items);

                    // Show the videos of the "Love" category in the latest list
                    for (int i = 0; i < categoryVideoDataItems.size(); i++) {
                        // The name test is exact and case-sensitive, and the loop does not stop at
                        // a match, so if several categories match, the videos of the last one are
                        // shown.
                        if (categoryVideoDataItems.get(i).getCategoryName().equals("Love")) {
                            categoryVideo_videosItems = categoryVideoDataItems.get(i).getVideos();
                            // An empty category hides only the recycler; the heading and the
                            // "more" button keep their layout visibility.
                            if (!categoryVideo_videosItems.isEmpty()) {
                                con_more_Latest.setVisibility(View.VISIBLE);
                                txtLatestHeading.setVisibility(View.VISIBLE);
                                rcViewCategoryVideo.setVisibility(View.VISIBLE);

                                trendingVideoAdapter = new TrendingVideoAdapter(VideoEditorActivity.this, categoryVideo_videosItems);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                rcViewCategoryVideo.setLayoutManager(linearLayoutManager);
                                rcViewCategoryVideo.setAdapter(trendingVideoAdapter);
                            } else {
                                rcViewCategoryVideo.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {
    }

    /**
     * Wraps the base context with the saved locale before anything is inflated, so resources
     * resolve in the stored language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
