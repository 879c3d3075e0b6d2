/*
 * Shows a two-column grid of videos for one of two collections, chosen by the "video_title" extra
 * and read from JSON cached in preferences. getData sets the title and picks the loader. Trending
 * videos come from the KEY_TRENDING_DATA preference, and love videos come from the "Love" category
 * inside "all_data". For non-premium, connected users with native ads set to "Google", an empty
 * Object placeholder goes before every seventh video. The adapter gets both the mixed list and the
 * plain video list. Data loads in onCreate only when connected, and again from onDialogDismiss.
 */
package rose.photo.frame.flower.editor.video.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.adapter.SocialVideoMore_Adapter;
import rose.photo.frame.flower.editor.video.helper.MyConstants;
import rose.photo.frame.flower.editor.video.models.CategoryVideoDataItem;
import rose.photo.frame.flower.editor.video.models.CategoryVideo_VideosItem;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;
import rose.photo.frame.flower.editor.video.utils.Commons;

public class SocialVideoMore_Activity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    TextView emptyView;
    LinearLayout linearAd;
    ProgressBar loaderView;
    RecyclerView rcViewMoreTemplate;
    ShimmerFrameLayout shimmerBanner;
    SocialVideoMore_Adapter socialVideoMore_adapter;
    TextView txtTitle;
    /**
     * Defaults to "" so that, without extras, getData matches neither title and loads nothing.
     */
    String video_title = "";
    List<CategoryVideoDataItem> categoryVideoDataItems = new ArrayList();
    List<CategoryVideo_VideosItem> categoryVideo_videosItems = new ArrayList();

    private ConnectivityReceiver connectivityReceiver;

    /**
     * Matches the exact English title strings from the intent; any other value leaves the title
     * text and the grid untouched.
     */
    private void getData() {
        if (this.video_title.equals("Trending Video")) {
            this.txtTitle.setText(getResources().getString(R.string.trending));
            getTrendingData();
        } else if (this.video_title.equals("Love Video")) {
            this.txtTitle.setText(getResources().getString(R.string.love_video));
            getLoveData();
        }
    }

    private void getLoveData() {
        // Parses every cached category, then scans for the one named exactly "Love".
        this.categoryVideoDataItems = Arrays.asList((CategoryVideoDataItem[]) new Gson().fromJson(PrefStore.getString("all_data", ""), CategoryVideoDataItem[].class));
        List arrayList = new ArrayList();
        for (int i = 0; i < this.categoryVideoDataItems.size(); i++) {
            if (this.categoryVideoDataItems.get(i).getCategoryName().equals("Love")) {
                this.categoryVideo_videosItems = this.categoryVideoDataItems.get(i).getVideos();
                if (!this.categoryVideo_videosItems.isEmpty()) {
                    if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        // Ad settings are initialised before nativeCategoryVideoListAllShow is
                        // read.
                        AdConfig.init(this, false);
                        if (AdConfig.nativeCategoryVideoListAllShow.equals("Google")) {
                            for (int i2 = 0; i2 < this.categoryVideo_videosItems.size(); i2++) {
                                // Unlike the reels feed, index 0 also matches, so a placeholder
                                // leads the grid. Example: 15 videos give placeholders before
                                // indices 0, 7 and 14, for 18 entries.
                                if (i2 % 7 == 0) {
                                    arrayList.add(new Object());
                                }
                                arrayList.add(this.categoryVideo_videosItems.get(i2));
                            }
                        } else {
                            arrayList.addAll(this.categoryVideo_videosItems);
                        }
                    } else {
                        arrayList.addAll(this.categoryVideo_videosItems);
                    }
                    // The mixed list drives the grid positions; the plain list is passed alongside
                    // it without placeholders.
                    this.socialVideoMore_adapter = new SocialVideoMore_Adapter(this, arrayList, this.categoryVideo_videosItems);
                    this.rcViewMoreTemplate.setLayoutManager(new GridLayoutManager(this, 2));
                    this.rcViewMoreTemplate.setAdapter(this.socialVideoMore_adapter);
                } else {
                    // An empty Love category only hides the grid; emptyView is not shown here,
                    // unlike the trending path.
                    this.rcViewMoreTemplate.setVisibility(8);
                }
            }
        }
    }

    private void intView() {
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        this.rcViewMoreTemplate = (RecyclerView) findViewById(R.id.rcViewMoreTemplate);
        this.emptyView = (TextView) findViewById(R.id.txtNoDataFound);
        this.loaderView = (ProgressBar) findViewById(R.id.loaderView);
        // Scrolling is left to the enclosing layout instead of the RecyclerView itself.
        ViewCompat.setNestedScrollingEnabled(this.rcViewMoreTemplate, false);
        this.linearAd = (LinearLayout) findViewById(R.id.linear_ad);
        this.shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);
    }

    void getTrendingData() {
        String str = PrefStore.getString(MyConstants.KEY_TRENDING_DATA, "");
        // A missing or empty cache shows the no-data text in place of the grid.
        if (str == null || str.equals("")) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.rcViewMoreTemplate.setVisibility(8);
            return;
        }
        List asList = Arrays.asList((CategoryVideo_VideosItem[]) new Gson().fromJson(str, CategoryVideo_VideosItem[].class));
        List arrayList = new ArrayList();
        // Parsing can yield an empty array, which falls through to the same no-data state below.
        if (asList.size() > 0) {
            this.emptyView.setVisibility(8);
            this.rcViewMoreTemplate.setVisibility(0);
            // No connection or a premium user means a plain list with no placeholders.
            if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                AdConfig.init(this, false);
                if (AdConfig.nativeCategoryVideoListAllShow.equals("Google")) {
                    for (int i = 0; i < asList.size(); i++) {
                        if (i % 7 == 0) {
                            arrayList.add(new Object());
                        }
                        arrayList.add(asList.get(i));
                    }
                } else {
                    arrayList.addAll(asList);
                }
            } else {
                arrayList.addAll(asList);
            }
            // The grid and its two-column layout are rebuilt on every call, so a repeat call
            // through onDialogDismiss replaces the previous adapter.
            this.socialVideoMore_adapter = new SocialVideoMore_Adapter(this, arrayList, asList);
            this.rcViewMoreTemplate.setLayoutManager(new GridLayoutManager(this, 2));
            this.rcViewMoreTemplate.setAdapter(this.socialVideoMore_adapter);
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        this.rcViewMoreTemplate.setVisibility(8);
    }

    /**
     * The adapter is detached after super.onBackPressed, which clears the RecyclerView's hold on
     * it, and the field reference is then dropped.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (this.rcViewMoreTemplate != null) {
            this.rcViewMoreTemplate.setAdapter(null);
        }
        if (this.socialVideoMore_adapter != null) {
            this.socialVideoMore_adapter = null;
        }
    }

    /**
     * The font is set up before super.onCreate, and the views are looked up before showBannerAd
     * and getData, which both use them.
     */
    protected void onCreate(Bundle bundle) {
        Commons.handleTextFont(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_social_video_more);
        // Registered here and unregistered in onDestroy; this activity is passed to the receiver
        // as its listener.
        registerReceiver(connectivityReceiver = new ConnectivityReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        if (getIntent().getExtras() != null) {
            this.video_title = getIntent().getStringExtra("video_title");
        }
        intView();
        showBannerAd();
        if (ConnectivityReceiver.isConnected()) {
            getData();
        }
        LocaleManager.applySavedLocale(this);
    }

    /**
     * Clears the same references as onBackPressed, for exits that do not go through it.
     */
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        if (this.rcViewMoreTemplate != null) {
            this.rcViewMoreTemplate.setAdapter(null);
        }
        if (this.socialVideoMore_adapter != null) {
            this.socialVideoMore_adapter = null;
        }
    }

    /**
     * A banner loads only for non-premium users when the more-screen banner setting is "Google";
     * otherwise the shimmer placeholder is hidden.
     */
    void showBannerAd() {
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerMoreScreenShow.equals("Google")) {
                this.shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, this.linearAd, this.shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerMoreScreenShow, null);
                return;
            }
            this.shimmerBanner.setVisibility(8);
            return;
        }
        this.shimmerBanner.setVisibility(8);
    }

    /**
     * Takes a View so it fits the click-handler signature, then behaves like the system back
     * press.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Reloads from preferences, which rebuilds the grid's adapter for the current title.
     */
    public void onDialogDismiss() {
        getData();
    }

    public void onDialogShow() {
        this.loaderView.setVisibility(8);
    }

    /**
     * Wraps the base context with the saved locale so resources resolve in that language from the
     * start.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
