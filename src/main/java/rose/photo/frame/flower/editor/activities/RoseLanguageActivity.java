/*
 * Shows a three-column grid of language flags, lets the user pick one, and on confirmation stores
 * the choice, switches the app locale and opens MainActivity. A tap on a flag only records its
 * position in the static selectedLanguageIndex; nothing is applied until the selection view is
 * tapped. For users without the premium flag, that confirm tap first goes through an interstitial
 * ad, and the language is applied from the ad's close callback. Depending on connectivity, premium
 * status and ad settings, the screen can also show an app-open ad on arrival from the splash
 * screen and a native ad above the list.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LanguageAdapter;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import ads.AdManager;

import editor.ToolItem;
import editor.ToolItemFactory;

import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class RoseLanguageActivity extends BaseActivity {
    /**
     * Static, so the picked position is shared by every instance of this activity and survives the
     * recreation caused by a locale change. It holds a list position: 0 maps to "en" in
     * applySelectedLanguage, and the adapter order must match that mapping.
     */
    public static int selectedLanguageIndex;

    LinearLayout adContainer;
    ShimmerFrameLayout shimmerView;
    CardView loaderCard;
    GridLayoutManager layoutManager;
    LanguageAdapter languageAdapter;
    RecyclerView localeList;
    SpinKitView loadingView;

    ImageView selectionView;

    private void initViews() {
        localeList = findViewById(R.id.rvLocale);
        loadingView = findViewById(R.id.spin_kit);
        selectionView = findViewById(R.id.selection);
        loaderCard = findViewById(R.id.LoaderCard);
        shimmerView = findViewById(R.id.shimmer_300);
        adContainer = findViewById(R.id.linear_ad);
    }

    /**
     * Saves the current index under "Selection" before mapping it, so the grid reopens on the same
     * flag. Positions 0 to 19 each map to one language code. Any other value is still saved but
     * matches no branch, so no locale change or navigation happens.
     */
    private void applySelectedLanguage() {
        // languageAdapter is only assigned near the end of onCreate, so a confirm that arrives
        // before that does nothing.
        if (languageAdapter != null) {
            PrefStore.putInt("Selection", selectedLanguageIndex);
            if (selectedLanguageIndex == 0) {
                applyLanguage("en");
            } else if (selectedLanguageIndex == 1) {
                applyLanguage("af");
            } else if (selectedLanguageIndex == 2) {
                applyLanguage("zh");
            } else if (selectedLanguageIndex == 3) {
                applyLanguage("de");
            } else if (selectedLanguageIndex == 4) {
                applyLanguage("es");
            } else if (selectedLanguageIndex == 5) {
                applyLanguage("fr");
            } else if (selectedLanguageIndex == 6) {
                applyLanguage("hi");
            } else if (selectedLanguageIndex == 7) {
                applyLanguage("in");
            } else if (selectedLanguageIndex == 8) {
                applyLanguage("it");
            } else if (selectedLanguageIndex == 9) {
                applyLanguage("ja");
            } else if (selectedLanguageIndex == 10) {
                applyLanguage("ko");
            } else if (selectedLanguageIndex == 11) {
                applyLanguage("ms");
            } else if (selectedLanguageIndex == 12) {
                applyLanguage("nl");
            } else if (selectedLanguageIndex == 13) {
                applyLanguage("pt");
            } else if (selectedLanguageIndex == 14) {
                applyLanguage("ro");
            } else if (selectedLanguageIndex == 15) {
                applyLanguage("ru");
            } else if (selectedLanguageIndex == 16) {
                applyLanguage("sv");
            } else if (selectedLanguageIndex == 17) {
                applyLanguage("th");
            } else if (selectedLanguageIndex == 18) {
                applyLanguage("tr");
            } else if (selectedLanguageIndex == 19) {
                applyLanguage("vi");
            }
        }
    }

    /**
     * Applies the locale, sets the AppConfig.savedName flag to true, then starts MainActivity and
     * finishes this screen so Back does not return to it.
     */
    private void applyLanguage(String languageCode) {
        LocaleManager.setLocale(this, languageCode);
        PrefStore.putBoolean(AppConfig.savedName, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would keep the default theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // The app-open ad only shows when the launching intent carries IS_FROM_SPLASH as true, the
        // user is not premium, and the configured source is exactly "Google". A throwaway
        // LinearLayout is passed as the container.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false)) {
                if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && AdConfig.appOpenSplashShow.equals("Google")) {
                    AdManager.showSplash(
                            this,
                            new LinearLayout(this),
                            AdConfig.appOpenSplashShow
                    );
                }
            }
        }

        initViews();
        List<ToolItem> localeToolItems = ToolItemFactory.loadFlagItems(RoseLanguageActivity.this);

        LocaleManager.applySavedLocale(this);
        // The native ad loads only when the device is online, the user is not premium and the ad
        // source is "Google". Every other path hides the shimmer placeholder so no empty loading
        // block stays on screen.
        if (ConnectivityReceiver.isConnected()) {
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (AdConfig.nativeLanguageActivityShow.equals("Google")) {
                    shimmerView.setVisibility(View.VISIBLE);
                    AdManager.loadNativeAd(
                            this,
                            adContainer,
                            shimmerView,
                            AdConfig.nativeGoogleId1,
                            AdConfig.nativeGoogleId2,
                            AdConfig.nativeGoogleId3,
                            AdConfig.nativeLanguageActivityShow,
                            R.layout.top_on_300dp,
                            null
                    );
                } else {
                    shimmerView.setVisibility(View.GONE);
                }
            } else {
                shimmerView.setVisibility(View.GONE);
            }

        } else {
            shimmerView.setVisibility(View.GONE);
        }

        // Restores the last saved position, defaulting to 0, which maps to "en". Confirming
        // without tapping a flag re-applies the stored language.
        selectedLanguageIndex = PrefStore.getInt("Selection", 0);

        layoutManager = new GridLayoutManager(this, 3);
        localeList.setItemAnimator(new DefaultItemAnimator());
        localeList.setLayoutManager(layoutManager);

        languageAdapter = new LanguageAdapter(getApplicationContext(), localeToolItems);
        localeList.setAdapter(languageAdapter);
        // The listener only writes the static index. The choice takes effect when selectionView is
        // tapped.
        languageAdapter.setClickListener(RoseLanguageActivity::setLanguageIndex);

        // Spreads 10 px of spacing over 3 columns so every gap between cells comes to 10 px.
        // Column 0 gets left 10 and right 3, column 1 gets left 7 and right 6, and column 2 gets
        // left 4 and right 10. Adjacent pairs add up to 3+7=10 and 6+4=10.
        localeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // These must match the GridLayoutManager span of 3, or the column arithmetic would
                // misplace the offsets.
                int spanCount = 3;
                int spacing = 10;
                int position = parent.getChildLayoutPosition(view);
                if (position >= 0) {
                    int column = position % spanCount;
                    outRect.left = spacing - (column * spacing / spanCount);
                    outRect.right = (column + 1) * spacing / spanCount;
                    // Only the first row (positions 0 to 2) gets top spacing; every row gets
                    // bottom spacing, so rows are 10 px apart without a doubled gap.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        // Premium users apply the language at once. Everyone else sees an interstitial, with an
        // optional loader dialog shown for a stored time that defaults to 1000 ms. The language is
        // applied in onActionAfterClose, and onAdClose queues the next interstitial.
        selectionView.setOnClickListener(v -> {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                applySelectedLanguage();
            } else {
                AdManager.showInterstitial(
                        RoseLanguageActivity.this,
                        AdConfig.interstitialLanguageActivityShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1000),
                        true,
                        new AdManager.CloseListener() {
                            @Override
                            public void onActionAfterClose() {
                                applySelectedLanguage();
                            }

                            @Override
                            public void onAdClose() {
                                AdManager.loadInterstitial(
                                        RoseLanguageActivity.this,
                                        AdConfig.interstitialGoogleId1,
                                        AdConfig.interstitialGoogleId2,
                                        AdConfig.interstitialGoogleId3,
                                        AdConfig.interstitialTimer
                                );
                            }
                        }
                );
            }
        });
    }

    /**
     * Static so the adapter callback can be a method reference. It only stores the index and does
     * not check its range.
     */
    private static void setLanguageIndex(int index) {
        selectedLanguageIndex = index;
    }

    /**
     * Wraps the base context with the saved locale before the activity's resources are resolved,
     * so its strings and layout load in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Context context = LocaleManager.applySavedLocale(base);
        super.attachBaseContext(context);
    }
}
