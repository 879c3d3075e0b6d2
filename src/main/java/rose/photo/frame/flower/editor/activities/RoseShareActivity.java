/*
 * Shows a saved image with its path and offers sharing to several apps, a full-screen view, or a
 * return home, with ads for non-premium users. onCreate reads the image path from the intent,
 * schedules a rating prompt, picks a native ad or a large banner, and wires the click handlers.
 * Per-app sharing goes through shareTo, which exposes the file as a FileProvider content URI and
 * targets one installed package. The "more" option opens an unrestricted chooser instead. For
 * non-premium users, the back, preview and home actions first pass through an interstitial, and
 * the follow-up step runs in its close callback while onAdClose preloads the next one.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import loader.AdLoader;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import app.ads.AdConfig;

import photoeditor.core.AppConstants;

import rating.RateDialog;

import java.io.File;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class RoseShareActivity extends AppCompatActivity {

    /**
     * File built from the "path" extra; shareTo and the "more" option both expose it to other
     * apps.
     */
    private File imageFile;
    /**
     * Read from the IS_FROM_MY_CREATION extra; stays false when the intent carries no extras.
     */
    boolean fromMyCreation = false;
    String filePath;
    AdLoader shareHelper;
    ImageView previewImage;
    TextView pathText;
    LinearLayout adContainer;
    ShimmerFrameLayout nativeAdShimmer, bannerShimmer;

    /**
     * Event 0 opens the image full screen and keeps this screen on the stack. Event 1 opens
     * MainActivity and finishes this screen. Any other value does nothing.
     */
    void navigateTo(int event) {
        if (event == 0) {
            Intent intent = new Intent(RoseShareActivity.this, RoseFullScreenActivity.class);
            intent.putExtra("path", filePath);
            startActivity(intent);
        } else if (event == 1) {
            startActivity(new Intent(RoseShareActivity.this, MainActivity.class));
            finish();
        }

    }

    /**
     * Shares the image to one app. The file becomes a content URI under the authority
     * "<package>.provider", the read-grant flag lets the receiver open it, and setPackage limits
     * the chooser to that app. If the package is not installed, a toast names the app instead;
     * with no image file, nothing happens.
     */
    public void shareTo(String packageName, String appName) {
        try {
            if (imageFile != null) {
                File shareFile = new File(imageFile.getPath());
                Intent intent = new Intent(Intent.ACTION_SEND);
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the provider's configured paths; the catch below logs it and nothing is
                // shared.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");

                if (isPackageInstalled(RoseShareActivity.this, packageName)) {
                    intent.setPackage(packageName);
                    startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_install) + " " + appName, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        // Non-premium users who are online see an interstitial before leaving; premium or offline
        // users leave at once.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && ConnectivityReceiver.isConnected()) {
            AdManager.showInterstitial(this, AdConfig.interstitialShareScreenOnBackPressedShow,
                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onActionAfterClose() {
                            // The pending step, leaving the screen, runs only after the ad flow
                            // finishes.
                            moveBack();
                        }

                        @Override
                        public void onAdClose() {
                            // Preloads the next interstitial for non-premium users once this one
                            // closes.
                            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                                AdManager.loadInterstitial(RoseShareActivity.this, AdConfig.interstitialGoogleId1,
                                        AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                            }
                        }
                    });
        } else {
            moveBack();
        }


    }

    /**
     * Runs the default back handling, reached either directly from onBackPressed or after the
     * interstitial closes.
     */
    private void moveBack() {
        if (fromMyCreation) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is picked from the stored flag before super.onCreate, so the views inflate
        // with it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareHelper = new AdLoader(this);
        previewImage = findViewById(R.id.image_view_preview);
        nativeAdShimmer = findViewById(R.id.shimmer_native_160_top_install);
        bannerShimmer = findViewById(R.id.shimmer_banner_large);
        adContainer = findViewById(R.id.linear_ad);
        pathText = findViewById(R.id.tvPath);
        if (getIntent().getExtras() != null) {
            fromMyCreation = getIntent().getExtras().getBoolean("IS_FROM_MY_CREATION");
        }
        // This path drives both the preview and every share action.
        filePath = getIntent().getExtras().getString("path");
        imageFile = new File(filePath);
        // Scheduled before ad setup; the prompt check fires two seconds later, whatever else is
        // still loading.
        scheduleRateDialog();
        // Ad choice: offline or premium hides both placeholders. Otherwise, if the native setting
        // matches, the native ad loads, and a load failure falls back to the large banner when the
        // banner setting matches. If only the banner setting matches, the banner loads directly;
        // if neither matches, both placeholders are hidden.
        if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.nativeShareActivityShow.equals("Google")) {

                // Only the placeholder for the ad being loaded is visible at a time.
                nativeAdShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.setVisibility(View.GONE);

                AdManager.loadNativeAd(this, adContainer, nativeAdShimmer, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3,
                        AdConfig.nativeShareActivityShow, R.layout.top_on_160_top_install, new AdManager.NativeListener() {
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdFailedToLoad() {
                                if (AdConfig.bannerNativeShareActivityShow.equals("Google")) {
                                    // Fallback after the native ad fails: the banner placeholder
                                    // replaces the native one, and the banner loads into the same
                                    // container.
                                    bannerShimmer.setVisibility(View.VISIBLE);
                                    nativeAdShimmer.setVisibility(View.GONE);
                                    AdManager.loadBannerBigAd(RoseShareActivity.this, adContainer, bannerShimmer, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3,
                                            AdConfig.bannerNativeShareActivityShow, null);
                                }
                            }
                        });

            } else if (AdConfig.bannerNativeShareActivityShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                nativeAdShimmer.setVisibility(View.GONE);
                AdManager.loadBannerBigAd(this, adContainer, bannerShimmer, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3,
                        AdConfig.bannerNativeShareActivityShow, null);
            } else {
                nativeAdShimmer.setVisibility(View.GONE);
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            nativeAdShimmer.setVisibility(View.GONE);
            bannerShimmer.setVisibility(View.GONE);
        }
        if (filePath != null) {
            pathText.setText(imageFile.getPath());
            // Glide loads the file off the main thread and shows the decoded image in the preview.
            Glide.with(getApplicationContext())
                    .load(imageFile)
                    .into((ImageView) findViewById(R.id.image_view_preview));
        }

        // Preview tap: premium users go straight to full screen (event 0). Others get an
        // interstitial, and navigateTo(0) runs after it closes.
        findViewById(R.id.image_view_preview).setOnClickListener(view -> {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                navigateTo(0);
            } else {
                AdManager.showInterstitial(
                        RoseShareActivity.this,
                        AdConfig.interstitialShareActivityShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(
                                AppConfig.adsLoaderTimeKey, 1500
                        ), true, new AdManager.CloseListener() {
                            @Override
                            public void onActionAfterClose() {
                                navigateTo(0);
                            }

                            @Override
                            public void onAdClose() {
                                AdManager.loadInterstitial(
                                        RoseShareActivity.this,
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
        findViewById(R.id.imageViewBack).setOnClickListener(view -> onBackPressed());
        // Home tap follows the same pattern with event 1, which also finishes this screen.
        findViewById(R.id.imageViewHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    navigateTo(1);
                } else {
                    AdManager.showInterstitial(
                            RoseShareActivity.this,
                            AdConfig.interstitialShareActivityShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(
                                    AppConfig.adsLoaderTimeKey, 1500
                            ), true, new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    navigateTo(1);
                                }

                                @Override
                                public void onAdClose() {
                                    AdManager.loadInterstitial(
                                            RoseShareActivity.this,
                                            AdConfig.interstitialGoogleId1,
                                            AdConfig.interstitialGoogleId2,
                                            AdConfig.interstitialGoogleId3,
                                            AdConfig.interstitialTimer
                                    );
                                }
                            }
                    );
                }
            }
        });

        // Each per-app share button passes a fixed package name and a localized app name to
        // shareTo.
        findViewById(R.id.linear_layout_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareTo("com.facebook.katana", getString(R.string.facebook));
            }
        });

        findViewById(R.id.linear_layout_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareTo("com.instagram.android", getString(R.string.instagram));
            }
        });

        findViewById(R.id.linear_layout_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // "More" shares the image together with a store link to any app the user picks,
                // with no package restriction.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(RoseShareActivity.this, (RoseShareActivity.this.getPackageName()) + ".provider", imageFile));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Download this awesome app" + "\n" + " https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));

            }
        });

        findViewById(R.id.linear_layout_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareTo(AppConstants.twitterPackage, getString(R.string.twitter));
            }
        });

        findViewById(R.id.linear_layout_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareTo(AppConstants.whatsappPackage, getString(R.string.whatsapp));
            }
        });

        findViewById(R.id.linear_layout_messenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareTo("com.facebook.orca", getString(R.string.messenger));
            }
        });
        // Also applies the saved locale to the activity itself, in addition to the wrapping in
        // attachBaseContext.
        LocaleManager.applySavedLocale(this);
    }


    /**
     * Returns true when the package manager knows the named package; NameNotFoundException means
     * it is not installed.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        try {
            context.getPackageManager().getApplicationInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * After 2000 ms on the main thread, shows the rating dialog only while the stored "rate" value
     * is still 0, which is also its default when unset.
     */
    private void scheduleRateDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefStore.getInt("rate", 0) == 0) {
                    new RateDialog().show(RoseShareActivity.this);
                }
            }
        }, 2000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale, as the other screens do.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
