/*
 * Lets the user cut a person out of a photo and place them over a downloaded two-layer style whose
 * layers can be tinted, then captures the composed frame. onCreate wires the views, starts
 * fetching the style list from the API and posts on-device segmentation of the incoming bitmap. A
 * successful segmentation becomes the foreground shown in imageView and is also written to
 * SharedBitmaps.sharedBitmap. Picking a style downloads two images into backgroundImageView and
 * styleImageView, or first opens the eraser screen or a reward prompt, depending on position and
 * the item's pro flag. Saving draws backgroundFrame into a bitmap, stores it in
 * SharedBitmaps.sharedBitmap and finishes with a result for RosePhotoEditorActivity, while static
 * fields carry bitmaps to and from the eraser screen.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DualColorAdapter;
import app.adapters.EffectListAdapter2;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dialogs.LoadingDialogHelper;

import editor.EditMode;

import java.util.ArrayList;
import java.util.Arrays;

import network.ApiCallHelper;

import photoeditor.core.AppConstants;
import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.DoubleEffectModel.DoubleEffectListModel;
import rose.photo.frame.flower.editor.R;

import api.ApiClient;
import api.ApiService;

import com.nostra13.universalimageloader.core.assist.FailReason;

import touch.ImageTouchListener;

/**
 * Receives dual-color picks from the color list adapter, which is created with this activity as
 * its listener.
 */
public class RosePortraitActivity extends BaseActivity implements DualColorAdapter.OnDualColorListener {

    /**
     * Read in onActivityResult after the eraser screen returns; this class never assigns it, so
     * whatever value it holds at that moment is used.
     */
    public static Bitmap processedBitmap;
    public static ImageView styleImageView;
    /**
     * Static, so it keeps the last input bitmap across instances; onCreate replaces it only when
     * SharedBitmaps holds a bitmap.
     */
    private static Bitmap sourceBitmap;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * The resized copy of sourceBitmap that is handed to the segmenter.
     */
    private Bitmap scaledBitmap;
    /**
     * Cut-out person from segmentation or from the eraser screen; it is sent to the eraser screen
     * when the first style item is tapped.
     */
    private Bitmap foregroundBitmap;
    private ImageView imageView;
    private SeekBar smoothSeekBar;
    private ImageView backgroundImageView;
    private FrameLayout backgroundFrame;
    private RecyclerView styleRecyclerView;
    private RecyclerView colorRecyclerView;
    private EffectListAdapter2 styleAdapter;
    private DisplayImageOptions displayOptions;
    ApiService apiService;
    boolean serviceStatus;
    /**
     * Premium state as read in onCreate; onResume compares it with the current preference to
     * notice an upgrade made while this screen was open.
     */
    boolean adFree;
    LinearLayout adContainer;
    private Dialog rewardDialog;
    ShimmerFrameLayout shimmerBanner;
    /**
     * Hidden load targets for the image loader; the loaded bitmaps are copied into the visible
     * views from the listeners.
     */
    private ImageView frontLoadView;
    private ImageView backLoadView;
    /**
     * Guards the delayed segmentation in onCreate so that path runs at most once.
     */
    private boolean pendingSegmentation = true;
    /**
     * Together with editMode, records which way the two picked colors are applied; toggled by the
     * first color item.
     */
    boolean freeMode = false;

    EditMode editMode = EditMode.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views would not pick it up.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            this.setTheme(R.style.darkTheme);
        } else {
            this.setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);

        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        adFree = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        // The banner is only requested for non-premium users when the config value is "Google"; in
        // every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerPortraitActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerPortraitActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        apiService = ApiClient.getClient().create(ApiService.class);
        // Decides in SaveImageTask whether the editor activity is started again or this screen
        // only returns its result.
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);
        loadEffects();
        // PRO is the starting mode, matching the color adapter created below with true.
        editMode = EditMode.PRO;
        CircularRevealUtils.showFeedbackIfNeeded(this);

        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.iv_transparent).showImageForEmptyUri(R.drawable.iv_transparent).showImageOnFail(R.drawable.iv_transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        frontLoadView = findViewById(R.id.ivGone);
        backLoadView = findViewById(R.id.ivGone2);

        styleImageView = findViewById(R.id.ivStyle);
        imageView = findViewById(R.id.ivImage);
        backgroundImageView = findViewById(R.id.ivBg);
        backgroundFrame = findViewById(R.id.frameLayoutBackground);
        imageView.setOnTouchListener(new ImageTouchListener(this, true));

        smoothSeekBar = findViewById(R.id.sbSmooth);
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps seek progress to a uniform scale of 1 plus progress/20, applied to both
                // style layers but not to the person view; for example progress 0 gives 1.0 and
                // progress 10 gives 1.5.
                Float progessValue = (1.0f + (progress / 20.0f));
                styleImageView.setScaleX(progessValue);
                backgroundImageView.setScaleX(progessValue);
                styleImageView.setScaleY(progessValue);
                backgroundImageView.setScaleY(progessValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Waits 10 ms, then posts to imageView so segmentation runs after the view is laid out;
        // the flag stops this path from running twice, while the post at the end of onCreate calls
        // segmentCurrentImage without checking it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingSegmentation) {
                            pendingSegmentation = false;
                            segmentCurrentImage();
                        }
                    }
                });
            }
        }, 10);

        styleRecyclerView = findViewById(R.id.recyclerViewStyle);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        colorRecyclerView = findViewById(R.id.recyclerViewColor);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // true here matches the starting PRO mode; onDualColorPicked rebuilds the adapter with
        // false for FREE.
        colorRecyclerView.setAdapter(new DualColorAdapter(this, this, true));

        findViewById(R.id.imageViewClose).setOnClickListener(v -> {
            onBackPressed();
            // Resets the stored effect key before the screen closes.
            PrefStore.putString(AppConfig.effectKey, "");
            finish();
        });

        findViewById(R.id.imageViewSave).setOnClickListener(v -> {
            // Premium users save at once; others see an interstitial first, saving waits for
            // onAdClose, and the next interstitial is then preloaded. The loader time defaults to
            // 1500 when no value is stored.
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                saveImage();
            } else {
                AdManager.showInterstitial(this, AdConfig.interstitialPortraitActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onAdClose() {
                        saveImage();
                        AdManager.loadInterstitial(RosePortraitActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }

                    @Override
                    public void onActionAfterClose() {
                    }
                });
            }
        });
        imageView.post(new Runnable() {
            @Override
            public void run() {
                segmentCurrentImage();
            }
        });
        LocaleManager.applySavedLocale(this);
    }

    private void segmentCurrentImage() {
        if (sourceBitmap != null) {
            // Passes 1024 and 1024 as the target size so segmentation input stays bounded; nothing
            // happens while no source bitmap has arrived.
            scaledBitmap = BitmapUtils.resizeBitmap(this, sourceBitmap, 1024, 1024);
            segmentPortrait(scaledBitmap);
        }
    }

    /**
     * The analyzer is created on the first call and kept in segmentationAnalyzer for later calls.
     */
    private void segmentPortrait(Bitmap bitmap) {
        if (segmentationAnalyzer == null) {
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        }

        // A null bitmap shows the no-human message instead of being analysed.
        if (hasBitmap(bitmap)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            // The analysis runs asynchronously and the listeners fire later, so foregroundBitmap
            // stays null until a success arrives.
            Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                    if (mlImageSegmentation != null) {
                        // The cut-out replaces the shared bitmap, so code reading SharedBitmaps
                        // afterwards sees it instead of the original photo.
                        foregroundBitmap = mlImageSegmentation.getForeground();
                        SharedBitmaps.sharedBitmap = foregroundBitmap;
                        imageView.setImageBitmap(SharedBitmaps.sharedBitmap);
                    } else {
                        // A null result and a task failure both end in the same short "Fail"
                        // toast, and imageView keeps its previous content.
                        showSegmentationFailed();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    showSegmentationFailed();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSegmentationFailed() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    private boolean hasBitmap(Bitmap bitmap) {
        return bitmap != null;
    }

    private void loadEffects() {
        // Requests the portrait folder list with the stored API key and the package name; the
        // response is a JSON array parsed by Gson into DoubleEffectListModel items for
        // setupStyleList. On failure no adapter is set, so the style row stays empty.
        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""),
                AppConfig.portraitFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String calledApiResponse) {
                super.onResponse(calledApiResponse);
                Gson gson = new Gson();
                DoubleEffectListModel[] styles = gson.fromJson(calledApiResponse, DoubleEffectListModel[].class);
                ArrayList<DoubleEffectListModel> arrayList = new ArrayList<>(Arrays.asList(styles));
                setupStyleList(arrayList);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    private void setupStyleList(ArrayList<DoubleEffectListModel> models) {
        styleAdapter = new EffectListAdapter2(this, models, true, new EffectListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getFront becomes backgroundUrl and getBack becomes foregroundUrl, each prefixed
                // with the stored domain. They reach loadStyleImages in the order
                // newForegroundUrl, newBackgroundUrl, so the getBack image ends up in
                // backgroundImageView and the getFront image in styleImageView.
                String backgroundUrl = models.get(position).getFront();
                String foregroundUrl = models.get(position).getBack();
                int isPro = models.get(position).getIsPro();
                String newBackgroundUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + backgroundUrl;
                String newForegroundUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + foregroundUrl;
                // An item with isPro 1 needs premium, otherwise the reward dialog is shown. Free
                // items and premium users take the same path: position 0 opens the eraser, any
                // other position loads the style.
                if (isPro == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (position == 0) {
                            // The cut-out goes over through a static field rather than the intent;
                            // request code 1024 is the one onActivityResult checks. If
                            // segmentation has not finished, foregroundBitmap is still null here.
                            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                            Intent intent = new Intent(RosePortraitActivity.this, RoseEraserBgActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromArtKey);
                            startActivityForResult(intent, 1024);
                        } else {
                            loadStyleImages(newForegroundUrl, newBackgroundUrl);
                        }
                    } else {
                        showRewardDialog(newForegroundUrl, newBackgroundUrl);
                    }
                } else {
                    if (position == 0) {
                        RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                        Intent intent = new Intent(RosePortraitActivity.this, RoseEraserBgActivity.class);
                        intent.putExtra(AppConstants.openFromKey, AppConstants.openFromArtKey);
                        startActivityForResult(intent, 1024);
                    } else {
                        loadStyleImages(newForegroundUrl, newBackgroundUrl);
                    }
                }
            }
        });
        styleRecyclerView.setAdapter(styleAdapter);
    }

    final void loadStyleImages(String backgroundUrl, String foregroundUrl) {
        // Each of the two downloads shows the loading dialog on start and hides it on completion
        // or failure, so one style pick can show and hide it twice. displayOptions caches in
        // memory and on disk and shows a transparent drawable while loading, for an empty URI or
        // on failure.
        ImageLoader.getInstance().displayImage(backgroundUrl, frontLoadView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LoadingDialogHelper.hideLoading(RosePortraitActivity.this);
                backgroundImageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LoadingDialogHelper.showLoading(RosePortraitActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LoadingDialogHelper.hideLoading(RosePortraitActivity.this);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        ImageLoader.getInstance().displayImage(foregroundUrl, backLoadView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LoadingDialogHelper.hideLoading(RosePortraitActivity.this);
                styleImageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LoadingDialogHelper.showLoading(RosePortraitActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LoadingDialogHelper.hideLoading(RosePortraitActivity.this);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    private void showRewardDialog(String foreGround, String background) {
        // Not cancelable, so it closes only through one of its three buttons.
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(1024, 1024);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        View backButton = rewardDialog.findViewById(R.id.btn_close_reward_dialog);

        rewardDialog.findViewById(R.id.tv_premium).setOnClickListener(v -> openPurchase(v));
        backButton.setOnClickListener(v -> closeRewardDialog(v));

        rewardDialog.findViewById(R.id.btn_watch_reward).setOnClickListener(v -> watchRewardAd(foreGround, background, v));
        rewardDialog.show();
    }

    private void openPurchase(View view) {
        rewardDialog.dismiss();
        startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
    }

    private void watchRewardAd(String foreGround, String background, View view) {
        rewardDialog.dismiss();
        // The loader stays up until RewardAdListenerPortrait dismisses it when the ad loads or fails.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        // The style URLs and the loader dialog are passed to the listener so they are at hand when
        // the ad reports back.
        AdManager.requestRewardAd(this, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardPortraitActivityShow, new RewardAdListenerPortrait(RosePortraitActivity.this, foreGround, background, dialog));
    }

    private void closeRewardDialog(View view) {
        rewardDialog.dismiss();
    }

    @Override
    public void onDualColorPicked(DualColorAdapter.FirstColor firstColor, DualColorAdapter.SecondColor secondColor, int position) {
        // The first item swaps which color goes to the images and which to the background
        if (position == 0) {
            // Each toggle replaces the adapter, true for PRO and false for FREE, and does not
            // recolor the images already shown.
            if (freeMode) {
                freeMode = false;
                editMode = EditMode.PRO;
                colorRecyclerView.setAdapter(new DualColorAdapter(this, this, true));
            } else {
                freeMode = true;
                editMode = EditMode.FREE;
                colorRecyclerView.setAdapter(new DualColorAdapter(this, this, false));
            }
        } else {
            // PRO tints both style layers with the first color and fills backgroundFrame with the
            // second; FREE reverses this, and any other mode applies nothing.
            if (editMode == EditMode.PRO) {
                backgroundImageView.setColorFilter(firstColor.color);
                styleImageView.setColorFilter(firstColor.color);
                backgroundFrame.setBackgroundColor(secondColor.color);
            } else if (editMode == EditMode.FREE) {
                backgroundImageView.setColorFilter(secondColor.color);
                styleImageView.setColorFilter(secondColor.color);
                backgroundFrame.setBackgroundColor(firstColor.color);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the eraser screen's request code with RESULT_OK is handled; a null processedBitmap
        // leaves the current foreground in place.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (processedBitmap != null) {
                foregroundBitmap = processedBitmap;
                imageView.setImageBitmap(foregroundBitmap);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        // Refreshes the style list once after the user turns premium while this screen was alive,
        // for example after the purchase screen. adFree is set only when the adapter exists, so an
        // upgrade before the list loads is picked up on a later resume.
        if (!adFree && PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (styleAdapter != null) {
                adFree = true;
                styleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The view capture happens in onPreExecute on the main thread, where views must be drawn;
     * doInBackground only passes the captured bitmap on to onPostExecute.
     */
    private class SaveImageTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap capturedBitmap;

        @Override
        protected Bitmap doInBackground(String... strings) {
            return capturedBitmap;
        }

        public Bitmap captureView(View view) {
            // A width or height of zero makes createBitmap throw; that and an OutOfMemoryError are
            // swallowed in onPreExecute, leaving capturedBitmap null so onPostExecute shows
            // "Fail".
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                SharedBitmaps.sharedBitmap = result;
            } else {
                Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both branches set RESULT_OK with MESSAGE "done" and finish; only when serviceStatus
            // is true is the editor activity also started with that intent.
            if (serviceStatus) {
                Intent intent = new Intent(RosePortraitActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RosePortraitActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache is enabled only around the capture and disabled in finally, even
            // when drawing fails.
            backgroundFrame.setDrawingCacheEnabled(true);
            try {
                capturedBitmap = captureView(backgroundFrame);
            } catch (Exception | OutOfMemoryError ignored) {
            } finally {
                backgroundFrame.setDrawingCacheEnabled(false);
            }
        }
    }

    void saveImage() {
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        new SaveImageTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analyzer is passed on even if segmentation never ran and it is still null.
        stopAnalyzer(segmentationAnalyzer);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale so resources resolve in that language from
        // the first inflation; onCreate calls applySavedLocale again and ignores its return value.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
