/*
 * Lets the user turn a photo into a tinted silhouette over a chosen background, then hands the
 * finished picture back to the editor. On start it takes the bitmap in SharedBitmaps, resizes it
 * and runs Huawei ML Kit image segmentation. The foreground result goes back into SharedBitmaps
 * and into both the tint and original image views. A style list fetched from the API sets the
 * background image, the color list sets a color filter on the tint layer, and the seek bar sets
 * that layer's opacity. Saving draws the frame layout into a bitmap, stores it in SharedBitmaps
 * and finishes with RESULT_OK. Users who are not premium see a banner ad and an interstitial
 * before saving, and pro styles open a reward dialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorSelectAdapter;
import app.adapters.EffectListAdapter;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import network.ApiCallHelper;

import photoeditor.core.CircularRevealUtils;

import dialogs.LoadingDialogHelper;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

import touch.ImageTouchListener;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.views.RoseSquareLayout;

/**
 * Implements OnColorPickListener so the color adapter can call onColorPicked directly with the
 * tapped swatch.
 */
public class RoseSilhouetteActivity extends BaseActivity implements ColorSelectAdapter.OnColorPickListener {
    ImageView hiddenImage;
    /**
     * Public and static, so code outside this instance can reach the view that shows the segmented
     * foreground.
     */
    public static ImageView originalImage;
    /**
     * Static, so it keeps the last input across instances; onCreate only replaces it when
     * SharedBitmaps holds a bitmap. Segmentation later overwrites SharedBitmaps, so this field
     * still holds the original input.
     */
    private static Bitmap sourceBitmap;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    Bitmap foregroundBitmap;
    ImageView tintImage, backgroundImage;
    RoseSquareLayout frameLayout;
    SeekBar opacitySeekBar;
    RecyclerView styleList, colorList;
    /**
     * Static hand-off slot read in onActivityResult when request 1024 returns; it replaces the
     * current foreground if not null.
     */
    public static Bitmap pendingBitmap;
    Bitmap cachedBitmap = null;
    Bitmap previousBitmap = null;
    /**
     * Guards the delayed first segmentation in onCreate so that runnable starts prepareAndSegment
     * at most once.
     */
    boolean needsInitialMask = true;
    /**
     * Set once a bitmap from the 1024 request result replaces the segmented foreground.
     */
    boolean hasEdited = false;
    ArrayList<String> dripNames = new ArrayList<>();
    EffectListAdapter styleAdapter;
    ApiService apiService;
    /**
     * isPremium is read once in onCreate; onResume compares it with the stored flag to spot a
     * purchase made while this screen was in the background.
     */
    boolean isPremium, finishToEditor;
    private DisplayImageOptions displayOptions;
    LinearLayout adContainer;
    ShimmerFrameLayout bannerShimmer;
    Bitmap resizedBitmap;
    Dialog rewardDialog;

    /**
     * Runs asynchronously. The result listeners run later, so the image views stay unchanged until
     * the task completes. Each call builds a new analyzer and stores it in segmentationAnalyzer,
     * which onDestroy stops.
     */
    private void segmentImage(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // A null bitmap never reaches the analyzer. The user sees the no-human-detected message
        // instead.
        if (hasBitmap(bitmap)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation mlImageSegmentationResults) {
                    // Both a null result and a failed task end in the same "Fail" toast, and the
                    // views keep whatever they showed before.
                    if (mlImageSegmentationResults != null) {
                        foregroundBitmap = mlImageSegmentationResults.getForeground();
                        // Publishes the cut-out foreground so other screens and the save step
                        // share it; this replaces the input bitmap that onCreate read.
                        SharedBitmaps.sharedBitmap = foregroundBitmap;
                        tintImage.setImageBitmap(SharedBitmaps.sharedBitmap);
                        originalImage.setImageBitmap(SharedBitmaps.sharedBitmap);
                    } else {
                        showSegmentationFailure();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    showSegmentationFailure();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1024 with RESULT_OK. Any other result, or a null
        // pendingBitmap, leaves the current foreground as it is.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (pendingBitmap != null) {
                foregroundBitmap = pendingBitmap;
                tintImage.setImageBitmap(pendingBitmap);
                originalImage.setImageBitmap(pendingBitmap);
                hasEdited = true;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView, or the layout
        // inflates with the default theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else
            setTheme(R.style.lightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silhouette);
        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }
        // apiService is created here, but loadEffects builds its own ApiService from the same
        // client.
        apiService = ApiClient.getClient().create(ApiService.class);
        isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        // Starts the network request early. Its callback later calls setupStyles, which needs
        // styleList, so the response is expected after the view lookups below have run.
        loadEffects();
        CircularRevealUtils.showFeedbackIfNeeded(this);

        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        bannerShimmer = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);
        // The banner loads only for users who are not premium and only when the banner setting for
        // this screen matches the value checked here; in every other case the shimmer placeholder
        // is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerSilhouetteActivityShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(
                        RoseSilhouetteActivity.this,
                        adContainer,
                        bannerShimmer,
                        AdConfig.bannerGoogleId1,
                        AdConfig.bannerGoogleId2,
                        AdConfig.bannerGoogleId3,
                        AdConfig.bannerSilhouetteActivityShow,
                        null
                );
            } else {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }

        // One set of options is reused for every style download: a transparent drawable shows
        // while loading, for an empty URI and on failure, and results are cached in memory and on
        // disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        originalImage = findViewById(R.id.ivOriginal);
        tintImage = findViewById(R.id.ivTint);
        hiddenImage = findViewById(R.id.ivGone);
        backgroundImage = findViewById(R.id.ivBg);
        frameLayout = findViewById(R.id.frameLayoutBackground);

        // Lets the user move the tint layer by touch, so the silhouette can be positioned over the
        // background.
        tintImage.setOnTouchListener(new ImageTouchListener(RoseSilhouetteActivity.this, true));

        opacitySeekBar = findViewById(R.id.sbOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (tintImage != null) {
                    // Maps seek bar progress to alpha at one hundredth per step: progress 50 gives
                    // alpha 0.5, and progress 100 gives a fully opaque tint layer.
                    tintImage.setAlpha(progress * 0.01f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Run the first segmentation once, shortly after layout, on the image view's queue
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tintImage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needsInitialMask) {
                            needsInitialMask = false;
                            prepareAndSegment();
                        }
                    }
                });
            }
        }, 10);


        // Premium users save at once. Other users first see an interstitial: saving runs in
        // onActionAfterClose, and onAdClose loads the next interstitial for a later save.
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveImage();
                } else {
                    AdManager.showInterstitial(
                            RoseSilhouetteActivity.this,
                            AdConfig.interstitialSilhouetteActivityShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                            new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    saveImage();
                                }

                                @Override
                                public void onAdClose() {
                                    AdManager.loadInterstitial(RoseSilhouetteActivity.this,
                                            AdConfig.interstitialGoogleId1,
                                            AdConfig.interstitialGoogleId2,
                                            AdConfig.interstitialGoogleId3,
                                            AdConfig.interstitialTimer);
                                }
                            });
                }
            }
        });

        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fills dripNames with twenty entries, drip_1 through drip_20.
        for (int i = 1; i <= 20; i++) {
            dripNames.add("drip_" + i);
        }

        styleList = findViewById(R.id.rvStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        colorList = findViewById(R.id.rvColor);
        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Passes this activity both as context and as the OnColorPickListener that receives taps.
        colorList.setAdapter(new ColorSelectAdapter(this, this));

        // Runs after the tint view is laid out, so segmentation results land in views that already
        // have a size.
        tintImage.post(new Runnable() {
            @Override
            public void run() {
                prepareAndSegment();
            }
        });
        LocaleManager.applySavedLocale(this);
    }

    /**
     * Stops the analyzer created by the most recent segmentImage call once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnalyzer(segmentationAnalyzer);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a purchase made on another screen: both the shimmer and the ad container are
        // hidden on return.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            bannerShimmer.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        // Refreshes the style list only when premium status changed from false to true while an
        // adapter exists. If the effects have not loaded yet, isPremium stays false, so a later
        // resume can still refresh.
        if (!isPremium && PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (styleAdapter != null) {
                isPremium = true;
                styleAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showSegmentationFailure() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    private boolean hasBitmap(Bitmap bitmap) {
        return bitmap != null;
    }

    /**
     * Sends the stored API key, the silhouette folder and the package name. The reply is a JSON
     * array that Gson maps to EffectListModel[] and hands to setupStyles. A failed call only runs
     * the helper's default handling, so the style list stays empty.
     */
    private void loadEffects() {
        String key = PrefStore.getString(AppConfig.apiKey, "");
        Call<String> stringCall = ApiClient.getClient().create(ApiService.class)
                .getEffectList(key, AppConfig.silhouetteFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, stringCall,
                new ApiCallHelper.ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        EffectListModel[] selectedFrameModel = new Gson().fromJson(response, EffectListModel[].class);
                        ArrayList<EffectListModel> arrayList = new ArrayList<>(Arrays.asList(selectedFrameModel));
                        setupStyles(arrayList);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                });
    }

    /**
     * Position 0 always clears the background by setting resource 0. Any other item loads the
     * domain prefix plus the item's preview path. A pro item, where isPro is 1, needs the premium
     * flag; otherwise its URL goes to the reward dialog instead.
     */
    private void setupStyles(ArrayList<EffectListModel> effects) {
        styleAdapter = new EffectListAdapter(this, effects, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                String preview = effects.get(position).getPreview();
                int isPro = effects.get(position).getIsPro();
                // The domain prefix comes from preferences with an empty default, so an unset
                // prefix leaves only the preview path as the URL.
                String imageUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + preview;
                if (isPro == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (position == 0) {
                            backgroundImage.setImageResource(0);
                        } else {
                            loadStyleImage(imageUrl);
                        }
                    } else {
                        showRewardDialog(imageUrl);
                    }
                } else {
                    if (position == 0) {
                        backgroundImage.setImageResource(0);
                    } else {
                        loadStyleImage(imageUrl);
                    }
                }
            }
        });
        styleList.setAdapter(styleAdapter);
        // Puts the adapter's selection into its starting state, so no style is marked as chosen
        // yet.
        styleAdapter.resetSelection();
    }

    /**
     * Downloads into hiddenImage as the loader's target view, then copies the finished bitmap onto
     * backgroundImage. A loading dialog covers the download and is dismissed on failure or
     * completion.
     */
    final void loadStyleImage(String url) {
        ImageLoader.getInstance().displayImage(url, hiddenImage, displayOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LoadingDialogHelper.show(RoseSilhouetteActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LoadingDialogHelper.dismiss(RoseSilhouetteActivity.this);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LoadingDialogHelper.dismiss(RoseSilhouetteActivity.this);
                backgroundImage.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onColorPicked(ColorSelectAdapter.ColorItem item, int position) {
        // Applies the picked color as a color filter on the tint layer, so the foreground shape
        // shows in that single color.
        tintImage.setColorFilter(item.color);
    }

    void saveImage() {
        new SaveImageTask().execute();
    }

    /**
     * Does nothing until a source bitmap exists. The input is resized with 1024 by 1024 as the
     * target before segmentation, and the result is kept in resizedBitmap.
     */
    private void prepareAndSegment() {
        if (sourceBitmap != null) {
            resizedBitmap = BitmapUtils.resize(this, sourceBitmap, 1024, 1024);
            previousBitmap = cachedBitmap;
            segmentImage(resizedBitmap);
        }
    }

    /**
     * Closes the reward dialog before opening the purchase screen, so the dialog does not remain
     * on return.
     */
    private void onPremiumClick(View v) {
        rewardDialog.dismiss();
        startActivity(new Intent(RoseSilhouetteActivity.this, RoseInAppPurchaseActivity.class));
    }

    /**
     * Builds a new full-screen dialog for each call that cannot be dismissed by back or outside
     * touch, so the user must pick close, premium or watch. The watch button's listener receives
     * the style URL.
     */
    private void showRewardDialog(String url) {
        rewardDialog = new Dialog(RoseSilhouetteActivity.this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);
        View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView getPremium = (TextView) rewardDialog.findViewById(R.id.tv_premium);
        getPremium.setOnClickListener(v -> RoseSilhouetteActivity.this.onPremiumClick(v));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        ((Button) rewardDialog.findViewById(R.id.btn_watch_reward)).setOnClickListener(new RewardWatchClickListenerSilhouette(RoseSilhouetteActivity.this, url));
        rewardDialog.show();
    }

    /**
     * The capture happens in onPreExecute on the UI thread, where views may be drawn.
     * doInBackground only passes that bitmap on to onPostExecute.
     */
    private class SaveImageTask extends AsyncTask<String, Bitmap, Bitmap> {

        private Bitmap capturedBitmap;

        @Override
        protected Bitmap doInBackground(String... voids) {
            return capturedBitmap;
        }

        public Bitmap captureView(View view) {
            // Bitmap.createBitmap throws for a zero width or height, for example before layout.
            // onPreExecute catches that and the task returns null.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // Drawing the view into a canvas backed by the new bitmap renders frameLayout and its
            // children as they currently appear on screen.
            Canvas c = new Canvas(bitmap);
            view.draw(c);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                // A null capture leaves SharedBitmaps unchanged, so the editor still receives the
                // segmented foreground.
                SharedBitmaps.sharedBitmap = bitmap;
            }
            // Both branches return RESULT_OK with MESSAGE set to "done" and finish. Only the
            // finishToEditor branch also starts RosePhotoEditorActivity itself.
            if (finishToEditor) {
                Intent intent = new Intent(RoseSilhouetteActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                RoseSilhouetteActivity.this.finish();
            } else {
                Intent intent = new Intent(RoseSilhouetteActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                RoseSilhouetteActivity.this.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache is switched on only for the capture, and the finally block
            // switches it off again even when createBitmap throws.
            frameLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = null;
            try {
                bitmap = captureView(frameLayout);
            } catch (Exception e) {

            } finally {
                frameLayout.setDrawingCacheEnabled(false);
            }
            capturedBitmap = bitmap;
        }
    }
}
