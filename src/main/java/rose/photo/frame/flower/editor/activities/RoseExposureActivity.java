/*
 * Screen that blends a tinted copy of the photo's segmented foreground with the untinted
 * foreground, or with a gallery image, through GPU blend filters, then saves the composed view.
 * onCreate takes the photo from SharedBitmaps, starts the style list download and posts
 * applyInitialImage. Once the views are laid out, that method resizes the photo and runs Huawei ML
 * image segmentation on it. The foreground is tinted and snapshotted into filterBitmap, and each
 * style choice rebuilds the filter for blendMode with foreground as its bitmap, then renders
 * filterBitmap into mainImage. Saving snapshots saveLayout into SharedBitmaps and returns to the
 * editor; non-premium users see an interstitial first.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectListAdapter;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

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

import ads.AdManager;

import network.ApiCallHelper;

import photoeditor.core.CircularRevealUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import filters.AddBlendFilter;
import filters.DarkenBlendFilter;
import filters.DissolveBlendFilter;
import filters.HardLightBlendFilter;
import filters.LightenBlendFilter;
import filters.MultiplyBlendFilter;
import filters.NormalBlendFilter;
import filters.OverlayBlendFilter;
import filters.ScreenBlendFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.ads.AppOpenManagerTopOn;

import api.ApiClient;
import api.ApiService;

public class RoseExposureActivity extends BaseActivity {

    /**
     * This is the current blend choice; reapplyFilter rebuilds the filter from blendMode, so
     * blendMode must be set before that call.
     */
    enum BlendMode {
        NORMAL, SCREEN, LIGHTEN, DARKEN, OVERLAY, ADD, HARDLIGHT, MULTIPLY, DISSOLVE
    }

    BlendMode blendMode = BlendMode.NORMAL;
    /**
     * Static, so it outlives this instance: when SharedBitmaps holds no bitmap, the photo from an
     * earlier visit is used again.
     */
    private static Bitmap sourceImage;
    NormalBlendFilter normalFilter;
    ScreenBlendFilter screenFilter;
    LightenBlendFilter lightenFilter;
    DarkenBlendFilter darkenFilter;
    OverlayBlendFilter overlayFilter;
    AddBlendFilter addFilter;
    HardLightBlendFilter hardLightFilter;
    MultiplyBlendFilter multiplyFilter;
    DissolveBlendFilter dissolveFilter;
    Context activityContext;
    GPUImage gpuImage;
    /**
     * The overlay bitmap passed to every blend filter through setBitmap. Segmentation sets it and
     * a gallery pick replaces it; being static, it keeps its value across instances.
     */
    public static Bitmap foreground = null;
    /**
     * filterBitmap is a snapshot of the tinted foreground view and is the image the filters
     * render. currentBitmap is the photo resized to fit filterImage.
     */
    Bitmap filterBitmap, currentBitmap;
    private DisplayImageOptions imageOptions;
    ImageView filterImage;
    /**
     * Makes applyInitialImage resize and segment the photo at most once.
     */
    boolean needsLayout = true;
    LinearLayoutManager layoutManager;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    private RecyclerView styleRecycler;
    private EffectListAdapter styleAdapter;
    ImageView mainImage, compareImage;
    SeekBar opacitySeekBar;
    RelativeLayout saveLayout;
    ProgressBar loadingBar;
    ApiService apiService;
    /**
     * Premium state as of creation or the last resume; onResume compares it with PrefStore to
     * notice a purchase.
     */
    boolean isPremium;
    Dialog rewardDialog;
    ShimmerFrameLayout shimmerBanner;
    LinearLayout adContainer;
    /**
     * Read from the launching intent; it decides whether saving also starts the editor or only
     * finishes this screen.
     */
    boolean serviceEnabled;

    /**
     * Both listener paths hide loadingBar. applyStyle checks loadingBar to block the gallery pick
     * until segmentation has ended, whether it succeeded or failed.
     */
    private void segmentImage(Bitmap image) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        if (hasBitmap(image)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(image).create();
            Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation segmentation) {
                    loadingBar.setVisibility(View.GONE);
                    if (segmentation != null) {
                        foreground = segmentation.getForeground();
                        filterImage.setImageBitmap(foreground);
                        filterImage.setBackgroundColor(Color.WHITE);
                        filterImage.setColorFilter(ColorFilters.sepiaFilter(-100));
                        // filterImage must already be laid out here, because createBitmap rejects
                        // a zero width or height; applyInitialImage defers the call for that
                        // reason. Drawing the view bakes its white background and sepia color
                        // filter into filterBitmap.
                        filterBitmap = Bitmap.createBitmap(filterImage.getWidth(), filterImage.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(filterBitmap);
                        filterImage.draw(c);
                        compareImage.setImageBitmap(filterBitmap);
                        // Renders the current blendMode (NORMAL unless a style was picked
                        // meanwhile) into mainImage, now that filterBitmap exists.
                        reapplyFilter();
                        filterImage.setVisibility(View.GONE);
                    } else showFailure();

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    loadingBar.setVisibility(View.GONE);
                    showFailure();
                }
            });

        } else {
            // A null photo never reaches the analyzer. The user gets a message, and the static
            // foreground stays null or keeps an earlier value.
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    private void showFailure() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    private boolean hasBitmap(Bitmap photo) {
        return photo != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure);
        activityContext = RoseExposureActivity.this;

        // Only a non-null shared bitmap replaces sourceImage; otherwise the static keeps the
        // earlier photo.
        Bitmap sharedBitmap = SharedBitmaps.sharedBitmap;
        if (sharedBitmap != null) {
            sourceImage = sharedBitmap;
        }

        isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);

        loadingBar = findViewById(R.id.pbLoading);
        // The banner loads only for non-premium users, and only when the configured network is the
        // string Google.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerExposureActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerExposureActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        CircularRevealUtils.showFeedbackIfNeeded(this);

        serviceEnabled = getIntent().getBooleanExtra("booleanServicfeStatus", false);
        apiService = ApiClient.getClient().create(ApiService.class);
        // Starts the asynchronous style list request. Its callback calls setupStyleList, which
        // uses styleRecycler, assigned further down in this method.
        loadEffects();

        // currentBitmap starts as the unscaled photo, and applyInitialImage does nothing while it
        // is null.
        currentBitmap = sourceImage;

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        styleRecycler = findViewById(R.id.rvStyle);
        mainImage = findViewById(R.id.imgMain);
        filterImage = findViewById(R.id.ivFilter);
        compareImage = findViewById(R.id.imgMain2);
        saveLayout = findViewById(R.id.rlSave);
        // Deferred so that filterImage has its laid-out size before the photo is resized to it.
        new Handler().postDelayed(this::applyInitialImage, 10);

        findViewById(R.id.imageViewClose).setOnClickListener(v -> {
            PrefStore.putString(AppConfig.effectKey, "");
            onBackPressed();
        });
        findViewById(R.id.imageViewSave).setOnClickListener(this::onSaveClicked);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setHasFixedSize(true);

        normalFilter = new NormalBlendFilter();
        gpuImage = new GPUImage(this);
        opacitySeekBar = findViewById(R.id.sbOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mainImage != null){
                    mainImage.setAlpha(progress * 0.01f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);

    }

    /**
     * Resizes sourceImage to filterImage's bounds and sizes saveLayout to the result, so the saved
     * snapshot covers just the photo, then starts segmentation.
     */
    private void applyInitialImage() {
        filterImage.post(() -> {
            if (needsLayout && currentBitmap != null) {
                // The flag is cleared before the work runs, so later calls do nothing even if
                // segmentation fails.
                needsLayout = false;
                if (sourceImage != null) {
                    currentBitmap = BitmapUtils.resizeToFit(activityContext, sourceImage, filterImage.getWidth(), filterImage.getHeight());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                            (currentBitmap.getWidth(), currentBitmap.getHeight());
                    saveLayout.setLayoutParams(layoutParams);
                    segmentImage(currentBitmap);
                }
            }
        });
    }

    /**
     * Hides the banner on every resume once premium is stored, including the return from the
     * purchase screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        // Notices a purchase made since creation. isPremium only flips once an adapter exists to
        // refresh; until then, a later resume checks again.
        if (!isPremium) {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (styleAdapter != null) {
                    isPremium = true;
                    styleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fetches the style list as a JSON array string and builds the adapter from it. The failure
     * path adds nothing, so no adapter exists and onResume skips its refresh.
     */
    private void loadEffects() {
        Call<String> call = apiService.getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.exposureFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Gson gson = new Gson();
                EffectListModel[] effectModel = gson.fromJson(response, EffectListModel[].class);
                ArrayList<EffectListModel> effects = new ArrayList<>(Arrays.asList(effectModel));
                setupStyleList(effects);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Item positions go straight to applyStyle's cases, so the order of the server list decides
     * what each row does: row 0 opens the gallery and rows 1 to 9 pick blend modes.
     */
    private void setupStyleList(ArrayList<EffectListModel> list) {
        styleAdapter = new EffectListAdapter(this, list, false, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // A pro item (isPro 1) applies at once only for premium users. Other users get the
                // reward dialog, whose reward path calls applyStyle with the same position.
                if (list.get(position).getIsPro() == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        applyStyle(position);
                    } else {
                        showRewardDialog(position);
                    }
                } else {
                    applyStyle(position);
                }
            }
        });
        styleRecycler.setAdapter(styleAdapter);
        LocaleManager.applySavedLocale(this);
    }

    // Hides the blended result while pressed so the original shows through
    View.OnTouchListener compareTouchListener = (view, event) -> {
        int action = event.getAction();
        switch (action) {
            // Returning true keeps this view receiving the rest of the gesture until up or cancel.
            case MotionEvent.ACTION_DOWN:
                mainImage.setAlpha(0.0f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mainImage.setAlpha(1.0f);
                // On release, a slider at 0 puts the result back to fully hidden.
                if (opacitySeekBar.getProgress() == 0.0f) {
                    mainImage.setAlpha(0.0f);
                }
                return false;
            default:
                return true;
        }
    };

    /**
     * Premium users save at once. Others see an interstitial, and AdCloseListener starts the save
     * when the ad closes.
     */
    private void onSaveClicked(final View view) {
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            startSaveTask();
        } else {
            AdManager.showInterstitial(this, AdConfig.interstitialExposureBgActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                    true, new AdCloseListener(RoseExposureActivity.this));
        }
    }

    /**
     * Opens the purchase screen; onResume picks up the premium flag when the user returns.
     */
    private void onPremiumClicked(final View view) {
        rewardDialog.dismiss();
        startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
    }

    /**
     * Position 0 opens the gallery to replace foreground. Positions 1 to 9 set blendMode and a new
     * filter for it, and any other position only re-renders. Rendering needs filterBitmap, so
     * before segmentation succeeds only blendMode is stored.
     */
    final void applyStyle(int position) {
        if (position == 0) {
            // The gallery pick is allowed only once segmentation has ended and hidden loadingBar.
            if (loadingBar.getVisibility() == View.GONE) {
                AppOpenManagerTopOn.skipNextAd = true;
                Intent intent_gallery = new Intent(Intent.ACTION_PICK);
                intent_gallery.setType("image/*");
                // onActivityResult handles any RESULT_OK result as the picked image.
                startActivityForResult(intent_gallery, 20);
            } else {
                Toast.makeText(activityContext, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 1) {
            blendMode = BlendMode.NORMAL;
            normalFilter = new NormalBlendFilter();
            normalFilter.setBitmap(foreground);
            gpuImage.setFilter(normalFilter);
        } else if (position == 2) {
            blendMode = BlendMode.SCREEN;
            screenFilter = new ScreenBlendFilter();
            screenFilter.setBitmap(foreground);
            gpuImage.setFilter(screenFilter);
        } else if (position == 3) {
            blendMode = BlendMode.MULTIPLY;
            multiplyFilter = new MultiplyBlendFilter();
            multiplyFilter.setBitmap(foreground);
            gpuImage.setFilter(multiplyFilter);
        } else if (position == 4) {
            blendMode = BlendMode.ADD;
            addFilter = new AddBlendFilter();
            addFilter.setBitmap(foreground);
            gpuImage.setFilter(addFilter);
        } else if (position == 5) {
            blendMode = BlendMode.OVERLAY;
            overlayFilter = new OverlayBlendFilter();
            overlayFilter.setBitmap(foreground);
            gpuImage.setFilter(overlayFilter);
        } else if (position == 6) {
            blendMode = BlendMode.DISSOLVE;
            dissolveFilter = new DissolveBlendFilter();
            dissolveFilter.setBitmap(foreground);
            gpuImage.setFilter(dissolveFilter);
        } else if (position == 7) {
            blendMode = BlendMode.HARDLIGHT;
            hardLightFilter = new HardLightBlendFilter();
            hardLightFilter.setBitmap(foreground);
            gpuImage.setFilter(hardLightFilter);
        } else if (position == 8) {
            blendMode = BlendMode.LIGHTEN;
            lightenFilter = new LightenBlendFilter();
            lightenFilter.setBitmap(foreground);
            gpuImage.setFilter(lightenFilter);
        } else if (position == 9) {
            blendMode = BlendMode.DARKEN;
            darkenFilter = new DarkenBlendFilter();
            darkenFilter.setBitmap(foreground);
            gpuImage.setFilter(darkenFilter);
        }
        // Before segmentation succeeds filterBitmap is null, so nothing renders.
        if (filterBitmap != null) {
            gpuImage.setImage(filterBitmap);
            gpuImage.requestRender();
            mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
        // Builds the filter for the same blendMode again and renders a second time.
        reapplyFilter();
    }

    /**
     * Rebuilds the filter for blendMode around the current foreground and renders filterBitmap
     * through it into mainImage. It runs after segmentation, after each style pick and after a
     * gallery pick, so a new foreground takes effect without changing the mode.
     */
    private void reapplyFilter() {
        if (blendMode == BlendMode.NORMAL) {
            normalFilter = new NormalBlendFilter();
            normalFilter.setBitmap(foreground);
            gpuImage.setFilter(normalFilter);
        } else if (blendMode == BlendMode.SCREEN) {
            screenFilter = new ScreenBlendFilter();
            screenFilter.setBitmap(foreground);
            gpuImage.setFilter(screenFilter);
        } else if (blendMode == BlendMode.LIGHTEN) {
            lightenFilter = new LightenBlendFilter();
            lightenFilter.setBitmap(foreground);
            gpuImage.setFilter(lightenFilter);
        } else if (blendMode == BlendMode.DARKEN) {
            darkenFilter = new DarkenBlendFilter();
            darkenFilter.setBitmap(foreground);
            gpuImage.setFilter(darkenFilter);
        } else if (blendMode == BlendMode.OVERLAY) {
            overlayFilter = new OverlayBlendFilter();
            overlayFilter.setBitmap(foreground);
            gpuImage.setFilter(overlayFilter);
        } else if (blendMode == BlendMode.ADD) {
            addFilter = new AddBlendFilter();
            addFilter.setBitmap(foreground);
            gpuImage.setFilter(addFilter);
        } else if (blendMode == BlendMode.HARDLIGHT) {
            hardLightFilter = new HardLightBlendFilter();
            hardLightFilter.setBitmap(foreground);
            gpuImage.setFilter(hardLightFilter);
        } else if (blendMode == BlendMode.MULTIPLY) {
            multiplyFilter = new MultiplyBlendFilter();
            multiplyFilter.setBitmap(foreground);
            gpuImage.setFilter(multiplyFilter);
        } else if (blendMode == BlendMode.DISSOLVE) {
            dissolveFilter = new DissolveBlendFilter();
            dissolveFilter.setBitmap(foreground);
            gpuImage.setFilter(dissolveFilter);
        }
        if (filterBitmap != null) {
            gpuImage.setImage(filterBitmap);
            gpuImage.requestRender();
            mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its close, premium or watch
     * button. The watch button carries position so that a reward applies the chosen style.
     */
    private void showRewardDialog(int position) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        View closeReward = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView premium = rewardDialog.findViewById(R.id.tv_premium);

        premium.setOnClickListener(this::onPremiumClicked);
        closeReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardDialog.dismiss();
            }
        });
        Button buttonWatch = rewardDialog.findViewById(R.id.btn_watch_reward);
        buttonWatch.setOnClickListener(new RewardClickListener(RoseExposureActivity.this, position));

        rewardDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a picked image, and that image becomes the new foreground
        // overlay.
        if (resultCode == RESULT_OK) {
            try {
                final Uri imgUri = data.getData();
                try (InputStream imgStream = getContentResolver().openInputStream(imgUri)) {
                    // The image is decoded at full size. BitmapFactory returns null for a stream
                    // it cannot decode, which leaves foreground null.
                    foreground = BitmapFactory.decodeStream(imgStream);
                }
                // reapplyFilter replaces this image with filterBitmap whenever filterBitmap
                // exists.
                gpuImage.setImage(sourceImage);
                reapplyFilter();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(RoseExposureActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Captures saveLayout on the UI thread in onPreExecute, where views may be drawn.
     * doInBackground only passes the snapshot on, and onPostExecute publishes it through
     * SharedBitmaps and leaves the screen.
     */
    private class SaveImageTask extends AsyncTask<String, Bitmap, Bitmap> {

        private Bitmap snapshot;

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                SharedBitmaps.sharedBitmap = bitmap;
            }
            // Both branches set RESULT_OK with MESSAGE done and then finish; only the
            // serviceEnabled branch also starts RosePhotoEditorActivity itself.
            if (serviceEnabled) {
                Intent intent = new Intent(RoseExposureActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RoseExposureActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveLayout.setDrawingCacheEnabled(true);
            snapshot = renderView(saveLayout);
            saveLayout.setDrawingCacheEnabled(false);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return snapshot;
        }

        /**
         * Draws the view into a new ARGB_8888 bitmap at its current size; a view with zero width
         * or height makes createBitmap throw.
         */
        public Bitmap renderView(View view) {
            final Bitmap bitmap = Bitmap.createBitmap(
                    view.getWidth(),
                    view.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            view.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * Called from onSaveClicked and AdCloseListener. Each call builds a new task, because an
     * AsyncTask can run only once.
     */
    void startSaveTask() {
        new SaveImageTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // segmentationAnalyzer is still null here if segmentImage never ran.
        stopAnalyzer(segmentationAnalyzer);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
