/*
 * Shows a preview of one frame, downloads its full image into the app's private files, and hands
 * the saved path back to the caller as an activity result. The caller passes a folder name and a
 * position. setupFrame uses them to build both the remote thumbnail URL and the file URL, while
 * downloadFrame and returnFrameResult use the same two fields to name the local file, so those
 * paths must stay in step. The done button is revealed only when the download completes, and
 * tapping it either shows an interstitial first or, for premium users, returns at once. Ad
 * placeholders are filled only when the device is online and the user is not premium.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;

import app.ads.AdConfig;

import app.layout.UiHelper;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import java.io.File;
import java.util.Locale;

import photoeditor.core.CircularRevealUtils;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class DownloadFrameActivity extends AppCompatActivity {
    /**
     * position and folderName come from the intent extras and are shared by setupFrame,
     * downloadFrame and returnFrameResult to name the same file.
     */
    int position;
    String folderName;
    ImageView imgFrame;
    ImageView imgClose;
    ImageView imgDone;
    TextView txtDownload;
    ProgressBar progressDownload;
    CardView cardFrame;
    TextView txtProgress;
    ShimmerFrameLayout shimmerNative;
    ShimmerFrameLayout shimmerBanner;
    LinearLayout layoutAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // it up.
        if (PrefStore.getBoolean("is_dark_mode", false))
            setTheme(R.style.darkTheme);
        else
            setTheme(R.style.lightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_frame);
        bindViews();
        LocaleManager.applySavedLocale(this);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        // Without extras nothing is previewed or downloaded, and folderName stays null.
        if (getIntent().getExtras() != null) {
            folderName = getIntent().getExtras().getString("FOLDERNAME");
            position = getIntent().getExtras().getInt("POSITION");
            setupFrame(folderName, position);
        }


        // The native ad is tried first when its placement is set to Google; if it fails, the large
        // banner is tried when that placement is also Google. Being offline, being premium or any
        // other placement hides both shimmer placeholders.
        if (ConnectivityReceiver.isConnected()) {
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                if (AdConfig.nativeDownloadFrameActivityShow.equals("Google")) {

                    shimmerBanner.setVisibility(View.GONE);
                    shimmerNative.setVisibility(View.VISIBLE);

                    AdManager.loadNativeAd(DownloadFrameActivity.this, layoutAd, shimmerNative, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3, AdConfig.nativeDownloadFrameActivityShow, R.layout.top_on_265_no_media_view, new AdManager.NativeListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad() {
                            if (AdConfig.bannerFrameDownloadActivityShow.equals("Google")) {

                                shimmerBanner.setVisibility(View.VISIBLE);
                                shimmerNative.setVisibility(View.GONE);

                                AdManager.loadBannerBigAd(DownloadFrameActivity.this, layoutAd, shimmerBanner, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3, AdConfig.bannerFrameDownloadActivityShow, null);
                            }
                        }
                    });

                } else if (AdConfig.bannerFrameDownloadActivityShow.equals("Google")) {

                    shimmerBanner.setVisibility(View.VISIBLE);
                    shimmerNative.setVisibility(View.GONE);

                    AdManager.loadBannerBigAd(DownloadFrameActivity.this, layoutAd, shimmerBanner, AdConfig.bannerLargeGoogleId1, AdConfig.bannerLargeGoogleId2, AdConfig.bannerLargeGoogleId3, AdConfig.bannerFrameDownloadActivityShow, null);

                } else {
                    shimmerBanner.setVisibility(View.GONE);
                    shimmerNative.setVisibility(View.GONE);
                }
            } else {
                shimmerBanner.setVisibility(View.GONE);
                shimmerNative.setVisibility(View.GONE);
            }

        }else {
            shimmerBanner.setVisibility(View.GONE);
            shimmerNative.setVisibility(View.GONE);
        }


        // Premium users get the result straight away, while everyone else goes through the
        // interstitial, whose close callback returns the result.
        imgDone.setOnClickListener(v -> {

            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                AdManager.showInterstitial(this, AdConfig.interstitialDownloadFrameActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdCloseCallback());

            } else {
                returnFrameResult();
            }
        });

        imgClose.setOnClickListener(v -> {
            // Close ends the screen without setting a result, so the caller sees it as cancelled.
            super.onBackPressed();
        });


    }

    /**
     * These are the interstitial callbacks: onAdClose preloads the next interstitial, and
     * onActionAfterClose returns the downloaded frame's path.
     */
    class AdCloseCallback implements AdManager.CloseListener {

        public void onAdClose() {

            AdManager.loadInterstitial(DownloadFrameActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
        }

        public void onActionAfterClose() {

            returnFrameResult();

        }
    }



    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the saved locale so resources resolve in the chosen language
        // from the start.
        Context ctx = LocaleManager.applySavedLocale(base);
        super.attachBaseContext(ctx);
    }

    private void returnFrameResult() {
        // Rebuilds the same path that downloadFrame wrote to, and Locale.US keeps the digits
        // ASCII. For example, folder roses with position 3 gives <filesDir>/roses/.image_3.png.
        String imgPath = String.format(Locale.US, getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", position);

        Intent intent = new Intent();
        // The caller reads the path and the folder name back under these two keys.
        intent.putExtra("BUNDLE_KEY_FRAME_PATH", imgPath);
        intent.putExtra("foldername", folderName);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back finishes without a result, which the caller receives as RESULT_CANCELED.
        finish();
    }

    private void setupFrame(String folder, int position) {

        // Both the full frame and its thumbnail are built from the stored domain prefix plus a
        // pattern formatted with the folder and the position.
        String imgPath = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameFilePattern, folder, position);
        String frameImg = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameThumbPattern, folder, position);

        // With no stored ratio the preview uses 3:4, which is 240 dp tall. An empty stored ratio
        // skips the switch and keeps the layout's own height.
        String ratio = PrefStore.getString(AppConfig.ratioKey, "3:4");

        if (ratio != null && !ratio.equals("")) {

            // Each ratio maps to a fixed card height in dp at full width. For example, 16:9 gives
            // 101 dp, 9:16 gives 320 dp, and any unlisted ratio gets 140 dp.
            switch (ratio) {
                case "1:1":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 180)));
                    break;
                case "2:3":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 270)));
                    break;
                case "3:4":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 240)));
                    break;
                case "2:1":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 90)));
                    break;
                case "3:1":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 60)));
                    break;
                case "3:2":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 120)));
                    break;
                case "4:3":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 135)));
                    break;
                case "9:16":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 320)));
                    break;
                case "16:7":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 80)));
                    break;
                case "16:9":
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 101)));
                    break;
                default:
                    cardFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this, 140)));
                    break;

            }
        }

        // The thumbnail fills the preview while the full image downloads.
        Glide.with(this)
                .load(frameImg)
                .into(imgFrame);
        downloadFrame(imgPath);
    }

    private void bindViews() {
        imgFrame = findViewById(R.id.img_frame);
        imgClose = findViewById(R.id.imgClose);
        imgDone = findViewById(R.id.img_done);
        txtDownload = findViewById(R.id.txt_download);
        progressDownload = findViewById(R.id.progress_download);
        cardFrame = findViewById(R.id.card_frame);
        txtProgress = findViewById(R.id.txtProgress);
        shimmerNative = findViewById(R.id.shimmer_native_265_no_media_view);
        shimmerBanner = findViewById(R.id.shimmer_banner_large);
        layoutAd = findViewById(R.id.linear_ad);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void updateProgress(long bytesDownloaded, long totalBytes) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25%.
        final int progressRate = (int) (bytesDownloaded * 100 / totalBytes);
        txtProgress.setText(progressRate + "%");
    }

    public void downloadFrame(String image_local) {
        // The frame goes into a folder named after folderName under the app's files directory, and
        // mkdir creates only that last folder.
        File src = new File(this.getFilesDir().getAbsolutePath() + "/" + folderName + "/");
        if (!src.exists()) {
            src.mkdir();
        }
        // This dotted name matches the file name that returnFrameResult formats.
        String image_local_path = ".image_" + position + ".png";

        // Progress updates the percentage text. Completion reveals the done button, which is the
        // only place it is made visible, while an error changes only the status text.
        AndroidNetworking.download(image_local, src.getPath(), image_local_path).build().setDownloadProgressListener(this::updateProgress).startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                txtDownload.setText(R.string.download_complete);
                imgDone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ANError error) {
                txtDownload.setText(R.string.error_occ);
            }
        });
    }
}
