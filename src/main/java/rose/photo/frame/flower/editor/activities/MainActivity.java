/*
 * Home screen that binds the feature tiles, a horizontal trending-apps list fetched from a remote
 * API, saved images from the output folder, an effect slider, ads and a consent form. Most tool
 * clicks store a target in selectedFeature, and for image tools an effect name in PrefStore, then
 * ask for permissions. The Dexter callback reads selectedFeature to choose an openFeature code,
 * and non-premium users see an interstitial first. Image tools go through the picker with request
 * code 102, whose result returns in onActivityResult, where handleSelectedImage puts the bitmap in
 * SharedBitmaps.sharedBitmap and maps the stored effect name to a tool screen.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AllAppsAdapter;
import app.adapters.CreationAdapter;
import app.adapters.EffectSliderAdapter;
import app.adapters.PhotoGridAdapter;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import ads.AdManager;

import consent.ConsentForm;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;
import consent.FormError;
import consent.UserMessagingPlatform;

import loader.AdLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import editor.EditorMode;

import app.layout.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.ImageUtils;

import photoeditor.core.AppConstants;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.ads.AppOpenManagerTopOn;
import rose.photo.frame.flower.editor.api.model.AllAppData;
import rose.photo.frame.flower.editor.downloader.activities.VideoDownloaderActivity;
import rose.photo.frame.flower.editor.frame.ApiClient;
import rose.photo.frame.flower.editor.frame.MenuActivity;
import rose.photo.frame.flower.editor.imagepicker.model.Image;
import rose.photo.frame.flower.editor.video.activities.VideoEditorActivity;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

import picker.ImagePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements EffectSelectListener so the slider adapter built in the constructor reports picks to
 * onEffectSelected, which starts the same permission and picker path as the tiles.
 */
public class MainActivity extends BaseActivity implements EffectSliderAdapter.EffectSelectListener {

    /**
     * Tile views bound by initView; they stay null until onCreate runs it, so initListener and
     * anything else touching them must come after initView.
     */
    LinearLayout editorClick, collageClick, quoteClick, adContainer;
    RelativeLayout backDropClick, filterClick, scrapBookClick, cutoutClick, adLayout, overlayClick;
    RelativeLayout myCreationLayout, videoEditorClick, allVideoClick, frameClick;
    ImageView cameraClick;
    /**
     * myCreationsRecycler is not bound in initView; onResume looks it up only when saved images
     * exist, so it stays null while the folder is empty.
     */
    RecyclerView moreAppsRecycler, myCreationsRecycler;
    ProgressBar moreAppsProgress;
    TextView moreAppsText;
    ShimmerFrameLayout shimmerLayout;
    private AdLoader adLoader;
    LottieAnimationView inAppAnimation, cutoutPremiumAnimation;
    /**
     * Filled from the ImagePickerImages extra in onActivityResult; each entry's path is handed to
     * handleSelectedImage.
     */
    ArrayList<Image> selectedImages;

    /**
     * Created once in the constructor with this activity as both context and EffectSelectListener;
     * onCreate attaches it to sliderRecycler and adUpdateReceiver redraws it on each ad_update
     * broadcast.
     */
    private final EffectSliderAdapter sliderAdapter;
    RecyclerView sliderRecycler;

    // Current selected effect
    EditorMode currentEffect = EditorMode.NONE;
    /**
     * Shared between the click handlers and the storage permission callback. Each handler must set
     * it before calling requestStoragePermissionAndOpen, because the callback reads it only when
     * Dexter reports and picks the openFeature code from whatever value it holds then.
     */
    EditorFeature selectedFeature = EditorFeature.ROSEEDITOR;

    /**
     * Request code of the onActivityResult branch that opens the collage with cameraImagePath;
     * openCamera itself starts the capture intent with request code 1.
     */
    int cameraRequestCode = 100;
    String cameraImagePath;

    // Feature launch locations used by image picker, camera, and permission handling.
    public enum EditorFeature {
        /**
         * Only ROSECOLLAGE, ROSEQUTOES, ROSEALLVIDEOS, ROSEVIDEOEDITOR, ROSEBLEND, ROSESCRAPBOOK
         * and ROSEFRAMES get their own branch in requestStoragePermissionAndOpen; any other value
         * reaching that callback falls through to openFeature(4), the image picker.
         */
        ROSEEDITOR, ROSECAMERA, ROSECUTOUT, ROSECOLLAGE, ROSESCRAPBOOK,
        ROSEFILTER, ROSEBLEND, ROSEBG_CHANGE,
        ROSEEXPOSURE, ROSEDRIP, ROSENEON, ROSEFRAME, ROSEMOTION,
        ROSEPRISMA, ROSEPIX, ROSEPORTRAIT, ROSEBODY, ROSEPROFILE,

        ROSEFRAMES, ROSEQUTOES, ROSEALLVIDEOS, ROSEVIDEOEDITOR
    }

    /**
     * Replaced by showMyCreations on every onResume that finds saved images; null until the first
     * such resume.
     */
    CreationAdapter myCreationsAdapter = null;
    /**
     * Sent as the booleanServicfeStatus extra to most tool screens in openFeature; nothing in this
     * class changes it from true.
     */
    boolean serviceStatus = true;

    public MainActivity() {
        // Field setup in the constructor runs before onCreate, so the adapter already exists when
        // onCreate hands it to sliderRecycler.
        this.sliderAdapter = new EffectSliderAdapter(this, this);
    }

    // Starts the cutout flow from the main activity.
    private void onCutoutClick(View v) {
        // ROSEBLEND sends the permission callback to its reward branch: premium users go straight
        // to the picker, others see the reward dialog. The stored CutOut name later makes
        // handleSelectedImage open openFeature(7), RoseCutOutActivity.
        selectedFeature = EditorFeature.ROSEBLEND;
        PrefStore.putString(AppConfig.effectKey, "CutOut");

        requestStoragePermissionAndOpen();
    }

    // Opens the store page in a web view.
    private void onMoreAppsClick(View v) {
        Intent i = new Intent(MainActivity.this, RoseWebViewActivity.class);
        // The URL comes from PrefStore; when the key is absent the literal text app_store_url is
        // sent as the URL extra.
        i.putExtra("URL", PrefStore.getString(AppConfig.appStoreUrlKey, "app_store_url"));
        startActivity(i);
    }
    // Opens the in-app purchase screen from the main-screen animation.
    private void onInAppPurchaseClick(View v) {
        startActivity(new Intent(MainActivity.this, RoseInAppPurchaseActivity.class));
    }
    // Opens the settings screen from the main activity.
    private void onSettingsClick(View v) {
        startActivity(new Intent(MainActivity.this, RoseSettingsActivity.class));
    }
    // Opens the saved-output screen from the main activity.
    private void onMyCreationClick(View v) {
        startActivity(new Intent(MainActivity.this, RoseMyCreationActivity.class));
    }
    // Starts the frame gallery flow from the main activity.
    private void onFrameClick(View v) {
        // ROSEFRAMES leads to openFeature(19), the frame menu; no effect name is stored because no
        // image is picked on this route.
        selectedFeature = EditorFeature.ROSEFRAMES;
        requestStoragePermissionAndOpen();
    }
    // Starts the standard photo editor flow from the main activity.
    private void onEditorClick(View v) {
        // ROSEEDITOR has no branch of its own, so the callback opens the picker via
        // openFeature(4); the Editor name then routes the picked image to openFeature(5) together
        // with its path.
        selectedFeature = EditorFeature.ROSEEDITOR;
        PrefStore.putString(AppConfig.effectKey, "Editor");
        requestStoragePermissionAndOpen();
    }
    // Starts the collage gallery flow from the main activity.
    private void onCollageClick(View v) {
        // ROSECOLLAGE leads to openFeature(2), the collage gallery with all three flags false.
        selectedFeature = EditorFeature.ROSECOLLAGE;
        requestStoragePermissionAndOpen();
    }
    // Closes the main activity from the exit confirmation dialog.
    private void onExitConfirm(Dialog dialog, View v) {
        try {
            // When the activity is already finishing nothing happens. Otherwise the dialog is
            // dismissed first, finishAffinity finishes this activity and those below it in the
            // task with the same affinity, and System.exit ends the process; any exception is
            // printed and the app stays open.
            if (!isFinishing()) {
                dialog.dismiss();
                finishAffinity();
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Launches the downloader from the exit prompt.
    private void onDownloaderClick(Dialog dialog, View v) {
        dialog.dismiss();
        startActivity(new Intent(MainActivity.this, VideoDownloaderActivity.class));
    }
    // Opens the in-app purchase screen from the reward dialog.
    private void onPremiumClick(Dialog dialog, View v) {
        dialog.dismiss();
        startActivity(new Intent(MainActivity.this, RoseInAppPurchaseActivity.class));
    }
    // Shows a loader and requests a rewarded ad.
    private void onWatchRewardClick(Dialog dialog, View v) {
        dialog.dismiss();
        // A second full-screen, non-cancelable dialog with a transparent window covers the screen
        // while the rewarded ad loads; RewardAdListener keeps it and dismisses it when the ad
        // loads or fails.
        Dialog dialog1 = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog1.setContentView(R.layout.dialog_ad_loader);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.setCancelable(false);
        dialog1.show();

        // The three ad unit ids and the show setting come from AdConfig. A true reward result
        // reaches RewardAdListener.onRewardResult, which opens the picker with request code 102,
        // so the pick returns to onActivityResult like the other image tools.
        AdManager.requestRewardAd(this,
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardMainActivityShow,
                new RewardAdListener(this, dialog1));
    }
    /**
     * Reports a missing remote config to the log and to analytics.
     */
    private void checkRemoteConfig() {
        // A missing key reads as the empty default, so an absent and an empty config are treated
        // alike and both log the No_RemoteConfig event.
        if (PrefStore.getString("key_config_data", "").equals("")) {
            Logger.log("REMOTE_CONFIG_DATA", "Remote config data is null");
            Bundle bundle = new Bundle();
            bundle.putString("msg", "Remote config data is null in Home Screen");
            FirebaseAnalytics.getInstance(MainActivity.this).logEvent("No_RemoteConfig", bundle);
        }
    }

    // Recent Files Code
    private void showMyCreations(ArrayList<File> albumFiles) {
        // A new adapter is built on each call; tapping an item passes its file path to
        // openShareScreen.
        myCreationsAdapter = new CreationAdapter(this, albumFiles, this::openShareScreen);
        myCreationsRecycler.setAdapter(myCreationsAdapter);
        myCreationsAdapter.notifyDataSetChanged();
    }

    private void openShareScreen(String path) {
        // The shared static AppConfig.savedPath is set to Home before the share screen starts,
        // alongside the IS_FROM_MY_CREATION flag and the path.
        AppConfig.savedPath = "Home";
        Intent intent = new Intent(this, RoseShareActivity.class);
        intent.putExtra("IS_FROM_MY_CREATION", true);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * Returns the png, jpg and jpeg files directly inside AppConfig.dcimPhotoFrameDir, newest
     * first, without descending into subfolders. listFiles gives null when the folder is missing
     * or not a directory, which yields an empty list. The suffix test runs on the file URI string
     * and is case-sensitive, so a name ending in .PNG is left out.
     */
    public ArrayList<File> loadMyCreationFiles() {
        ArrayList<File> fList = new ArrayList<>();
        File file = new File(AppConfig.dcimPhotoFrameDir);
        File[] files = file.listFiles();
        if (files != null) {
            for (File file2 : files) {
                if (Uri.fromFile(file2).toString().endsWith(".png")
                        || Uri.fromFile(file2).toString().endsWith(".jpg")
                        || Uri.fromFile(file2).toString().endsWith(".jpeg")) {
                    fList.add(file2);
                }
            }
        }
        // compareByModified puts files with a later last-modified time ahead of older ones.
        Collections.sort(fList, (file1, file22) -> compareByModified(file1, file22));
        // A media-scanner broadcast for the folder is sent on every call, and onResume calls this
        // each time the screen returns.
        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        return fList;
    }

    /**
     * Orders newer files first: with f1 modified at 1000 and f2 at 2000, diff is 1000 and the
     * result is 1, so f1 sorts after f2. Returning only the sign avoids narrowing the long
     * difference to an int, which could flip the sign for times far apart.
     */
    private static int compareByModified(File f1, File f2) {
        long time1 = f1.lastModified();
        long time2 = f2.lastModified();
        long diff = time2 - time1;
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        } else {
            return -1;
        }
    }
    private void showRewardDialog() {
        // Non-cancelable, so the back key does not close it; it closes only through the close
        // button, the premium text or the watch-reward button.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_FULLSCREEN hides the status bar while this dialog's window is in front.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_ask_for_reward);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.btn_close_reward_dialog)
                .setOnClickListener(v -> dismissDialog(dialog, v));

        Button watchReward = dialog.findViewById(R.id.btn_watch_reward);

        TextView orUsePremiumText = dialog.findViewById(R.id.tv_premium);

        orUsePremiumText.setOnClickListener(v -> onPremiumClick(dialog, v));

        watchReward.setOnClickListener(v -> onWatchRewardClick(dialog, v));

        dialog.show();
    }

    /**
     * Only dismisses, so selectedFeature and the stored effect name stay as they were set before
     * the dialog opened.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * Needs the fields bound by initView, so onCreate calls it after initView; the more-apps,
     * settings and folder icons are looked up by id here because they have no fields.
     */
    private void initListener() {
        findViewById(R.id.iv_more_apps).setOnClickListener(v -> onMoreAppsClick(v));
        inAppAnimation.setOnClickListener(v -> onInAppPurchaseClick(v));
        findViewById(R.id.imageViewSettings).setOnClickListener(v -> onSettingsClick(v));
        findViewById(R.id.ivFolder).setOnClickListener(v -> onMyCreationClick(v));
        frameClick.setOnClickListener(v -> onFrameClick(v));
        editorClick.setOnClickListener(v -> onEditorClick(v));
        collageClick.setOnClickListener(v -> onCollageClick(v));
        quoteClick.setOnClickListener(v -> onQuotesClick(v));
        videoEditorClick.setOnClickListener(v -> onVideoEditorClick(v));
        allVideoClick.setOnClickListener(v -> onAllVideosClick(v));
        cameraClick.setOnClickListener(v -> onCameraClick(v));
        scrapBookClick.setOnClickListener(v -> onScrapBookClick(v));
        filterClick.setOnClickListener(v -> onFilterClick(v));
        overlayClick.setOnClickListener(v -> onOverlayClick(v));
        backDropClick.setOnClickListener(v -> onBackDropClick(v));
        cutoutClick.setOnClickListener(v -> onCutoutClick(v));
    }

    /**
     * Fetches the trending-app list and fills moreAppsRecycler. The progress bar stays visible
     * until one of the two callbacks hides it, and only success reveals the label. The base URL
     * comes from PrefStore, empty when unset, and the store parameters are sent as decimal
     * strings.
     */
    private void loadTrendingApps() {
        moreAppsProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("store_id", String.valueOf(22));
        params.put("store_type", String.valueOf(1));
        ApiClient.getInstance().callApi(
            this,
            1,
            PrefStore.getString(AppConfig.moreAppApiKey, ""),
            "api/v2/trending_app",
            params,
            new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(String json, String apiUrl) {
                    moreAppsText.setVisibility(View.VISIBLE);
                    moreAppsProgress.setVisibility(View.GONE);
                    try {
                        // Null or empty JSON leaves the list without an adapter while the label is
                        // still shown. The body must be a JSON array of AllAppData; Arrays.asList
                        // wraps the parsed array as a fixed-size list.
                        if (json != null && !json.equals("")) {
                            final Gson gson = new Gson();
                            final AllAppData[] data = gson.fromJson(json, AllAppData[].class);
                            final List<AllAppData> allAppData = Arrays.asList(data);
                            final AllAppsAdapter allAppsAdapter = new AllAppsAdapter(MainActivity.this, allAppData);
                            moreAppsRecycler.setAdapter(allAppsAdapter);
                        }
                    } catch (Exception e) {
                        // A malformed body lands here and the list stays empty.
                        Logger.log("", "");
                    }
                }

                @Override
                public void onError(String errorData, String url) {
                    // Only the progress bar is hidden; the label's visibility is left as it was.
                    moreAppsProgress.setVisibility(View.GONE);
                }
            });
    }

    // Requests CAMERA permission before the main screen opens the capture tool.
    private void requestCameraPermission() {
        String[] permissions = new String[]{android.Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{android.Manifest.permission.CAMERA};
        }
        // onSameThread makes Dexter deliver these callbacks on the thread that started the check,
        // here the main thread from a click, so the ad and activity calls inside run there.
        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Premium users open the camera at once through openFeature(0); others see
                        // an interstitial first, and the camera opens from onActionAfterClose.
                        if (report.areAllPermissionsGranted()) {
                            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                                openFeature(0, "");
                            } else {
                                AdManager.showInterstitial(MainActivity.this,
                                        AdConfig.interstitialMainActivityShow,
                                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                        true, new AdManager.CloseListener() {
                                            @Override
                                            public void onActionAfterClose() {
                                                openFeature(0, "");
                                            }

                                            @Override
                                            public void onAdClose() {
                                                // Preloads the next interstitial with the three ids
                                                // and AdConfig.interstitialTimer so a later tile has
                                                // one ready.
                                                AdManager.loadInterstitial(MainActivity.this,
                                                        AdConfig.interstitialGoogleId1,
                                                        AdConfig.interstitialGoogleId2,
                                                        AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                );
                                            }
                                        });
                            }
                        }
                        // Checked apart from the grant test, so a permanently denied CAMERA sends
                        // the user to the app's settings page.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            ImageUtils.openAppSettings(MainActivity.this, getPackageName());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale screen is shown; the request just continues to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> showPermissionErrorToast(error))
                .onSameThread()
                .check();
    }
    private void showPermissionErrorToast(DexterError error) {
        // The DexterError is not shown; the toast text is fixed and uses the application context.
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the tile, ad and more-apps views; it must run right after setContentView in onCreate,
     * before any method that touches these fields.
     */
    private void initView() {

        myCreationLayout = findViewById(R.id.rv_myCreation);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_300);
        adContainer = findViewById(R.id.linear_ad);
        frameClick = findViewById(R.id.relativeFrameClick);
        editorClick = findViewById(R.id.linearEditorClick);
        collageClick = findViewById(R.id.linearCollageClick);
        scrapBookClick = findViewById(R.id.relScrapBookClick);
        filterClick = findViewById(R.id.relFilterClick);
        overlayClick = findViewById(R.id.relOverlayClick);
        backDropClick = findViewById(R.id.relBackDropClick);
        cutoutClick = findViewById(R.id.relCutoutClick);
        cameraClick = findViewById(R.id.imgCameraClick);
        quoteClick = findViewById(R.id.linearQuoteClick);
        allVideoClick = findViewById(R.id.linearAllVideoClick);
        videoEditorClick = findViewById(R.id.relativeVideoEditorClick);

        inAppAnimation = findViewById(R.id.lottie_inApp);
        cutoutPremiumAnimation = findViewById(R.id.lottie_cutout_premium);
        moreAppsRecycler = findViewById(R.id.rcview_moreapp);
        adLayout = findViewById(R.id.rel_ad);
        moreAppsProgress = findViewById(R.id.pb_moreapp);
        moreAppsText = findViewById(R.id.txtmoreapps);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
         // Only RESULT_OK is acted on. The request code picks the branch: 1 is the camera
         // thumbnail, cameraRequestCode (100) opens the collage, 102 is the image picker.
         if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (intent != null) {
                    // Without an output file the capture app returns a small thumbnail Bitmap
                    // under the data extra. It is both put in the new intent as
                    // KEY_SELECTED_CAMERA and stored in SharedBitmaps.sharedBitmap before the
                    // editor starts.
                    final Bitmap bitmap = (Bitmap) intent.getExtras().get("data");

                    final Intent mIntent = new Intent(this, RosePhotoEditorActivity.class);
                    mIntent.putExtra("KEY_SELECTED_CAMERA", bitmap);

                    SharedBitmaps.sharedBitmap = bitmap;
                    startActivity(mIntent);
                }
                return;
            } else if (requestCode == cameraRequestCode) {
                Intent intent2 = new Intent(this, RoseCollageActivity.class);
                System.out.println("CAMERA IMAGE PATH" + this.cameraImagePath);
                intent2.putExtra("selected_image_path", this.cameraImagePath);
                startActivity(intent2);
                return;
            } else if (requestCode == 102 ) {

                if (intent != null) {
                    // The picker is started with a limit of one, so this list normally holds a
                    // single Image; each entry's path goes to handleSelectedImage, which opens one
                    // screen per entry.
                    selectedImages = intent.getParcelableArrayListExtra("ImagePickerImages");
                    for (int g = 0; g < selectedImages.size(); g++) {
                        final Image image = selectedImages.get(g);
                        final String path = image.getPath();
                        handleSelectedImage(path);
                    }
                }
                return;
            }
        } else {
             super.onActivityResult(requestCode, resultCode, intent);
             return;
         }
    }

    // Opens the screen for the stored effect with the picked image.
    private void handleSelectedImage(String path) {
        // The bitmap is loaded before the effect name is checked, so it is loaded even when no
        // case matches.
        Bitmap selectedBitmap = RosePhotoPickerActivity.loadScaledBitmap(path);

        // The name is whatever a tile or onEffectSelected last wrote under AppConfig.effectKey;
        // matching is exact and case-sensitive. Each case stores the bitmap in
        // SharedBitmaps.sharedBitmap before calling openFeature, and only Editor also passes the
        // path, to openFeature(5). Example: after a NEON pick the name is NEON, so openFeature(12)
        // starts RoseNeonActivity.
        String effect = PrefStore.getString(AppConfig.effectKey, "");
        switch (effect) {
            case "EXPOSURE" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(10, "");
            }
            case "DRIP" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(11, "");
            }
            case "NEON" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(12, "");
            }
            case "FRAME" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(13, "");
            }
            case "MOTION" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(14, "");
            }
            case "PIX" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(15, "");
            }
            case "PORTRAIT" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(16, "");
            }
            case "BODY" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(17, "");
            }
            case "PROFILE" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(18, "");
            }
            case "Editor" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(5, path);
            }
            case "Overlay" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(9, "");
            }
            case "BackDrop" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(8, "");
            }
            case "CutOut" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(7, "");
            }
            case "Filters" -> {
                SharedBitmaps.sharedBitmap = selectedBitmap;
                openFeature(6, "");
            }
            // An empty, stale or unknown name opens nothing and the picked bitmap is dropped.
            default -> {}
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // take the dark or light style.
        boolean dark = PrefStore.getBoolean("is_dark_mode", false);
        if (dark) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        initView();
        checkRemoteConfig();
        // Registered here and unregistered in onDestroy; each ad_update local broadcast redraws
        // the slider.
        LocalBroadcastManager.getInstance(this).registerReceiver(adUpdateReceiver, new IntentFilter("ad_update"));
        loadTrendingApps();
        adLoader = new AdLoader(this);
        // The splash app-open ad shows only when the launch intent has IS_FROM_SPLASH true, the
        // user is not premium and the splash setting equals Google. getExtras is tested for null
        // first because a plain launch may carry no extras; a fresh, unattached LinearLayout is
        // passed as the container.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false) && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)&& AdConfig.appOpenSplashShow.equals("Google"))
        {
            AdManager.showSplash(this, new LinearLayout(this),AdConfig.appOpenSplashShow);
        }
        // A one-row grid laid out horizontally, so the apps scroll sideways; nested scrolling is
        // turned off for this list.
        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        ViewCompat.setNestedScrollingEnabled(this.moreAppsRecycler, false);
        // Offline or premium users get no native ad and the shimmer placeholder is hidden.
        // Otherwise AdConfig is initialised and a native ad is requested only when the main-screen
        // setting equals Google; any other setting also hides the shimmer.
        if (!ConnectivityReceiver.isConnected() || PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerLayout.setVisibility(View.GONE);

        } else {
            AdConfig.init(this, false);
            if (AdConfig.nativeMainActivityShow.equals("Google")) {
                AdManager.loadNativeAd(MainActivity.this, adContainer, shimmerLayout,
                        AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3,
                        AdConfig.nativeMainActivityShow, R.layout.top_on_300dp, null);
            } else {
                shimmerLayout.setVisibility(View.GONE);
            }

        }
        sliderRecycler = findViewById(R.id.rvSlider);
        // A one-column vertical grid holding the adapter created in the constructor.
        sliderRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false));
        sliderRecycler.setAdapter(sliderAdapter);
        // initListener runs after initView so the tile fields are bound; the consent request comes
        // last.
        initListener();
        requestConsentInfo();
    }

    private void onQuotesClick(View v) {
        // ROSEQUTOES leads to openFeature(20), the quotes screen, with no picker step.
        selectedFeature = EditorFeature.ROSEQUTOES;
        requestStoragePermissionAndOpen();
    }

    private void onVideoEditorClick(View v){
        // ROSEVIDEOEDITOR leads to openFeature(22); storage permission is still asked first.
        selectedFeature = EditorFeature.ROSEVIDEOEDITOR;
        requestStoragePermissionAndOpen();
    }

    private void onAllVideosClick(View v){
        // ROSEALLVIDEOS leads to openFeature(21), which starts VideoDownloaderActivity.
        selectedFeature = EditorFeature.ROSEALLVIDEOS;
        requestStoragePermissionAndOpen();
    }

    private void onCameraClick(View v) {
        // requestCameraPermission does not read selectedFeature; after a grant it opens the camera
        // through openFeature(0).
        selectedFeature = EditorFeature.ROSECAMERA;

        requestCameraPermission();
    }
    private void onScrapBookClick(View v) {
        // ROSESCRAPBOOK leads to openFeature(3), the collage gallery with only isScrapBook true.
        selectedFeature = EditorFeature.ROSESCRAPBOOK;
        requestStoragePermissionAndOpen();
    }

    private void onFilterClick(View v) {
        // ROSEFILTER has no branch of its own, so the picker opens; the Filters name then routes
        // the image to openFeature(6), RoseFilterActivity.
        selectedFeature = EditorFeature.ROSEFILTER;
        PrefStore.putString(AppConfig.effectKey,"Filters");
        requestStoragePermissionAndOpen();
    }

    private void onOverlayClick(View v) {
        // ROSECUTOUT also takes the default picker branch; the Overlay name routes the image to
        // openFeature(9), RoseOverlayActivity.
        selectedFeature = EditorFeature.ROSECUTOUT;
        PrefStore.putString(AppConfig.effectKey,"Overlay");
        requestStoragePermissionAndOpen();
    }

    private void onBackDropClick(View v) {
        // ROSEBG_CHANGE takes the picker branch too; BackDrop routes the image to openFeature(8),
        // RoseRemoveBgActivity.
        selectedFeature = EditorFeature.ROSEBG_CHANGE;
        PrefStore.putString(AppConfig.effectKey,"BackDrop");
        requestStoragePermissionAndOpen();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Premium users have the cutout premium badge and the ad area hidden on each resume.
        if(PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
            cutoutPremiumAnimation.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }

        // The folder is rescanned on every resume so images saved by other screens appear on
        // return.
        final ArrayList<File> fileArrayList = loadMyCreationFiles();

        if (fileArrayList.size() > 0) {
            myCreationLayout.setVisibility(View.VISIBLE);
            // The recycler is looked up and given a horizontal layout manager each time, and
            // showMyCreations then sets a new adapter.
            myCreationsRecycler = findViewById(R.id.rvMyCreations);
            myCreationsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            showMyCreations(fileArrayList);
        } else {
            // With no saved images the whole section is hidden.
            myCreationLayout.setVisibility(View.GONE);
        }
    }

    // Requests storage permissions, then opens the selected feature.
    public void requestStoragePermissionAndOpen(){


        // The set depends on SDK level: 33 and up ask for READ_MEDIA_IMAGES and
        // POST_NOTIFICATIONS, 29 to 32 only READ_EXTERNAL_STORAGE, and older levels READ and
        // WRITE_EXTERNAL_STORAGE.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS};
        } else if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // On SDK 33 and up a granted READ_MEDIA_IMAGES is enough, so refusing
                        // notifications does not block the feature. On lower levels that
                        // permission is not requested, the fallback test cannot match, and every
                        // requested permission must be granted.
                        if (report.areAllPermissionsGranted() || isPermissionGranted(report, Manifest.permission.READ_MEDIA_IMAGES)) {
                            // The branch is chosen from selectedFeature at callback time: collage
                            // 2, quotes 20, all videos 21, video editor 22, scrapbook 3, frames
                            // 19, blend the picker or reward dialog, any other value 4. Each
                            // non-premium route except blend shows an interstitial and opens the
                            // feature from onActionAfterClose, while onAdClose preloads the next
                            // one.
                            if(selectedFeature == EditorFeature.ROSECOLLAGE){
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(2,"");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(2, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (selectedFeature == EditorFeature.ROSEQUTOES) {
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(20,"");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(20, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (selectedFeature == EditorFeature.ROSEALLVIDEOS) {
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(21,"");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(21, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (selectedFeature == EditorFeature.ROSEVIDEOEDITOR) {
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(22,"");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(22, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (selectedFeature == EditorFeature.ROSEBLEND) {
                                // ROSEBLEND skips the interstitial: premium users get the picker
                                // with code 102 directly, others get the reward dialog, whose
                                // buttons decide what happens next.
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openImagePicker(102);
                                } else {
                                    showRewardDialog();
                                }
                            } else if (selectedFeature == EditorFeature.ROSESCRAPBOOK) {
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(3, "");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(3, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (selectedFeature == EditorFeature.ROSEFRAMES) {
                                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                    openFeature(19, "");
                                } else {
                                    AdManager.showInterstitial(MainActivity.this,
                                            AdConfig.interstitialMainActivityShow,
                                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                            true, new AdManager.CloseListener() {
                                                @Override
                                                public void onActionAfterClose() {
                                                    openFeature(19, "");
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    AdManager.loadInterstitial(MainActivity.this,
                                                            AdConfig.interstitialGoogleId1,
                                                            AdConfig.interstitialGoogleId2,
                                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                    );
                                                }
                                            });
                                }
                            } else if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)) {
                                openFeature(4, "");
                            } else {
                                AdManager.showInterstitial(MainActivity.this,
                                        AdConfig.interstitialMainActivityShow,
                                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                        true, new AdManager.CloseListener() {
                                            @Override
                                            public void onActionAfterClose() {
                                                openFeature(4, "");
                                            }

                                            @Override
                                            public void onAdClose() {
                                                AdManager.loadInterstitial(MainActivity.this,
                                                        AdConfig.interstitialGoogleId1,
                                                        AdConfig.interstitialGoogleId2,
                                                        AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer
                                                );
                                            }
                                        });
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            // Reached only when access was not granted; a permanently denied
                            // permission opens the app's settings page, while a plain denial does
                            // nothing.
                            ImageUtils.openAppSettings(MainActivity.this, getPackageName());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(MainActivity.this::showPermissionErrorToastContext)
                .onSameThread()
                .check();
    }

    private void showPermissionErrorToastContext(DexterError error) {
        // Same fixed toast as showPermissionErrorToast, but using the activity as context.
        Toast.makeText(MainActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Scans the granted responses for an exact name match; false when the permission was not
     * requested or was not granted.
     */
    private static boolean isPermissionGranted(MultiplePermissionsReport report, String permission) {
        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
            if (permission.equals(response.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    void requestConsentInfo(){
        // The parameters mark the user as not under age and carry the AdMob app id from resources.
        // A successful update loads the form, while a failed one goes to onConsentInfoFailed and
        // is ignored.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().setTagForUnderAge(false).setAdMobAppId(getResources().getString(R.string.admob_app_id)).build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, ()->{
            // did load
            loadConsentForm(consentInformation);
        }, MainActivity::onConsentInfoFailed);
    }

    /**
     * Empty, so a failed consent update leaves the screen unchanged and no form is loaded.
     */
    private static void onConsentInfoFailed(FormError formError) {
    }

    private void loadConsentForm(ConsentInformation consentInformation){
        // A loaded form goes to showConsentForm, which decides whether to display it; a load
        // failure is ignored.
        UserMessagingPlatform.loadConsentForm(this,
                consentForm -> showConsentForm(consentInformation, consentForm),
                MainActivity::onConsentFormFailed);
    }

    private static void onConsentFormFailed(FormError formError) {
    }

    private void showConsentForm(ConsentInformation consentInformation, ConsentForm consentForm){
        // The form shows only when the consent status equals 2; any other status leaves it loaded
        // but unshown, and errors on dismissal are ignored.
        if(consentInformation.getConsentStatus() == 2) {
            consentForm.show(MainActivity.this, MainActivity::onConsentFormDismissed);
        }
    }

    private static void onConsentFormDismissed(FormError formError) {
    }

    /**
     * Maps a code to a screen: 0 camera, 1 and 4 image picker with code 102, 2 collage, 3
     * scrapbook collage, 5 photo editor with the path, 6 to 18 single-image tools, 19 frame menu,
     * 20 quotes, 21 video downloader, 22 video editor; any other code does nothing.
     * handleSelectedImage sets SharedBitmaps.sharedBitmap before it calls codes 5 to 18.
     */
    void openFeature(int type, String path) {
        switch(type) {
            case 0 -> openCamera();
            case 1, 4 -> openImagePicker(102);
            case 2 -> openCollage(false,false,false);
            case 3 -> openCollage(false,true,false);
            case 5 -> {
                final Intent intent = new Intent(this, RosePhotoEditorActivity.class);
                intent.putExtra("SELECTED_PHOTOS", path);
                startActivity(intent);
                // Cases 5 to 18 set the static PhotoGridAdapter.clickLocked to false after
                // starting their screen; the other cases leave it unchanged.
                PhotoGridAdapter.clickLocked = false;
            } case 6 -> {
                final Intent intent = new Intent(this, RoseFilterActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openFilterKey);
                // The extra key is spelled booleanServicfeStatus, so a receiving screen must read
                // that exact key.
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 7 -> {
                Intent intent = new Intent(this, RoseCutOutActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openCutoutKey);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 8 -> {
                Intent intent = new Intent(this, RoseRemoveBgActivity.class);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openBgKey);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 9 -> {
                Intent intent = new Intent(this, RoseOverlayActivity.class);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openOverlayKey);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 10 -> {
                Intent intent = new Intent(this, RoseExposureActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openExposureKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 11 -> {
                Intent intent = new Intent(this, RoseDripActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openDripItemKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 12 -> {
                Intent intent = new Intent(this, RoseNeonActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openNeonKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 13 -> {
                Intent intent = new Intent(this, RoseFrameActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openFrameKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 14 -> {
                // Motion is the one tool case that sends no openFromKey extra.
                Intent intent = new Intent(this, RoseMotionActivity.class);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 15 -> {
                Intent intent = new Intent(this, RosePixActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openPixKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 16 -> {
                Intent intent = new Intent(this, RosePortraitActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openPortraitKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 17 -> {
                Intent intent = new Intent(this, RoseBodyActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openFromToolKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 18 -> {
                Intent intent = new Intent(this, RoseProfileActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openProfileKey);
                intent.putExtra("booleanServicfeStatus", serviceStatus);
                startActivity(intent);
                PhotoGridAdapter.clickLocked = false;
            } case 19 -> startActivity(new Intent(this, MenuActivity.class));
            case 20 -> startActivity(new Intent(this, RoseQuoteActivity.class));
            case 21 -> startActivity(new Intent(this, VideoDownloaderActivity.class));
            case 22 -> startActivity(new Intent(this, VideoEditorActivity.class));
        }
    }

    /**
     * Builds the picker with colors from the current theme and starts it with the given request
     * code, so the selection returns to onActivityResult under that code.
     */
    public void openImagePicker(int code) {
        ArrayList<Image> images = new ArrayList<>();
        String themeActionColor, textColor, iconColor, backGroundColor;

        if (PrefStore.getBoolean("is_dark_mode", false)) {
            // Each color is masked with 0xFFFFFF to drop the alpha byte and printed as six hex
            // digits: 0xFF1A2B3C becomes #1A2B3C.
            backGroundColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.background_color_dark));
            themeActionColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.action_br_color_dark));
            textColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.textColorDark));
            iconColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.iconColorDark));
        } else {
            backGroundColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.background_color_light));
            themeActionColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.action_br_color_light));
            textColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.textColorLight));
            iconColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.iconColorLight));
        }

        // The picker gets a max limit of 1 with multiple selection allowed, an empty preselection
        // list and the caller's request code; the status-bar and accent colors are fixed rather
        // than taken from the theme.
        ImagePickerBuilder.with(this)
                .setActionBarColor(themeActionColor)
                .setStatusBarColor("#080822")
                .setTextColor(textColor)
                .setIconColor(iconColor)
                .setAccentColor("#611B4B")
                .setBackgroundColor(backGroundColor)
                .setShowCamera(false)
                .setShowGifs(false)
                .setShowFolders(true)
                .setOnlyImages(false)
                .setAlbumsLabel(getString(R.string.albums))
                .setGalleriesLabel("Galleries")
                .setDoneLabel("Done")
                .setSelectionLimitMessage("You have reached selection limit")
                .setMaxLimit(1)
                .setEmptyMessage("")
                .setSelectedImages(images)
                .setAllowMultiple(true)
                .setRequestCode(code)
                .setFolderMode(true)
                .start();
    }

    /**
     * Launches the system capture intent with request code 1 and no output file, so
     * onActivityResult receives only the thumbnail Bitmap in the data extra. If no app handles the
     * intent, the exception is caught and printed and the screen stays as it is.
     */
    public void openCamera() {
        try {
            // Flag the app-open ad manager before leaving for the camera.
            AppOpenManagerTopOn.skipNextAd = true;
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onEffectSelected(EditorMode mode) {
        currentEffect = mode;
        switch (mode) {
            case EXPOSURE -> {
                selectedFeature = EditorFeature.ROSEEXPOSURE;
                PrefStore.putString(AppConfig.effectKey, "EXPOSURE");
                requestStoragePermissionAndOpen();
            }
            case DRIP -> {
                selectedFeature = EditorFeature.ROSEDRIP;
                PrefStore.putString(AppConfig.effectKey, "DRIP");
                requestStoragePermissionAndOpen();
            }
            case NEON -> {
                selectedFeature = EditorFeature.ROSENEON;
                PrefStore.putString(AppConfig.effectKey, "NEON");
                requestStoragePermissionAndOpen();
            }
            case FRAME -> {
                selectedFeature = EditorFeature.ROSEFRAME;
                PrefStore.putString(AppConfig.effectKey, "FRAME");
                requestStoragePermissionAndOpen();
            }
            case MOTION -> {
                selectedFeature = EditorFeature.ROSEMOTION;
                PrefStore.putString(AppConfig.effectKey, "MOTION");
                requestStoragePermissionAndOpen();
            }
            case PIX -> {
                selectedFeature = EditorFeature.ROSEPIX;
                PrefStore.putString(AppConfig.effectKey, "PIX");
                requestStoragePermissionAndOpen();
            }
            case PORTRAIT -> {
                selectedFeature = EditorFeature.ROSEPORTRAIT;
                PrefStore.putString(AppConfig.effectKey, "PORTRAIT");
                requestStoragePermissionAndOpen();
            }
            case BODY -> {
                selectedFeature = EditorFeature.ROSEBODY;
                PrefStore.putString(AppConfig.effectKey, "BODY");
                requestStoragePermissionAndOpen();
            }
            case PROFILE -> {
                selectedFeature = EditorFeature.ROSEPROFILE;
                PrefStore.putString(AppConfig.effectKey, "PROFILE");
                requestStoragePermissionAndOpen();
            }
            default -> {}
        }
    }
    /**
     * Flags go as boolean extras; openFeature calls this with all false for the collage and with
     * only isScrapBook true for the scrapbook.
     */
    public void openCollage(boolean isBlur, boolean isScrapBook, boolean isShape) {
        final Intent intent = new Intent(this, RoseCollegeGallery.class);
        intent.putExtra("isBlur", isBlur);
        intent.putExtra("isScrapBook", isScrapBook);
        intent.putExtra("isShape", isShape);
        startActivity(intent);

    }

    /**
     * Redraws every slider item on an ad_update local broadcast; it is registered in onCreate and
     * must be unregistered in onDestroy.
     */
    BroadcastReceiver adUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sliderAdapter.notifyDataSetChanged();
        }
    };

    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        // Feature 1 is the platform's no-title feature and must be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_exit_app);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        Button btnUseNow = dialog.findViewById(R.id.btn_use_now);

        // The tv_cancel view exits the app through onExitConfirm, and btn_use_now opens the video
        // downloader instead.
        tvCancel.setOnClickListener(v -> onExitConfirm(dialog, v));

        btnUseNow.setOnClickListener(v -> onDownloaderClick(dialog, v));

        dialog.show();
        // After show, the window is sized to full width (-1) and content height (-2), given a
        // transparent background and the exit animation, and placed with gravity 80, the
        // platform's bottom gravity.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationExitDialog;
        dialog.getWindow().setGravity(80);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before anything reads resources, so layouts
        // and strings load in the chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the exit dialog is the
        // only way out by back.
        showExitDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate; without this the manager would keep holding
        // the receiver and, through it, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adUpdateReceiver);
        super.onDestroy();
    }
}
