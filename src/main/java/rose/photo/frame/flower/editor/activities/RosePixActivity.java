/*
 * Runs a photo editing screen that lays a downloadable overlay image over a picture handed in
 * through a shared static bitmap. onCreate fetches the overlay list from the API, builds the
 * style, tool, color and adjust lists, and posts the cover load so it runs after layout. Choosing
 * an overlay loads it by URL into the profile view, or opens a reward dialog for pro items when
 * the user is not premium. A seek bar drives one of five color filters on the cover, and picked
 * colors tint the overlay. Saving draws the whole background frame to a bitmap, stores it in the
 * shared slot and finishes with RESULT_OK.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import app.adapters.ColorSelectAdapter;
import app.adapters.EffectListAdapter;
import app.adapters.OperationAdapter;
import app.adapters.ToolAdapter2;

import app.ads.AdConfig;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import editor.ToolItem;
import editor.ToolItemFactory;

import network.ApiCallHelper;

import ads.AdManager;

import dialogs.LoadingDialogHelper;

import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

import touch.ImageTouchListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the color pick callback so the color list can hand each chosen color straight to the
 * overlay view.
 */
public class RosePixActivity extends BaseActivity implements ColorSelectAdapter.OnColorPickListener {

    OperationAdapter optionsAdapter;
    RecyclerView optionsRecycler;

    /**
     * Static, so it outlives this instance; onCreate replaces it only when SharedBitmaps holds a
     * bitmap, otherwise it keeps what an earlier instance stored.
     */
    private static Bitmap cachedBitmap;
    /**
     * Last overlay delivered by loadProfileImage, kept alongside the copy shown in profileImage.
     */
    private Bitmap loadedBitmap = null;
    Dialog rewardDialog;
    private EffectListAdapter effectAdapter;

    /**
     * Result of resizing cachedBitmap with 1024 by 1024 bounds in applyCoverImage; this is what
     * the cover view first shows.
     */
    private Bitmap scaledBitmap;
    /**
     * Guards the first posted cover load so that runnable loads at most once.
     */
    private boolean firstLayout = true;

    /**
     * Assigned in setupSeekBar, so syncSeekBarProgress must not run before that call.
     */
    public SeekBar adjustSeekBar;

    RecyclerView colorRecycler;

    ShimmerFrameLayout shimmerBanner;
    private DisplayImageOptions imageOptions;

    /**
     * Premium flag read once in onCreate; onResume compares it with the current preference to
     * notice a purchase made while away.
     */
    boolean isProUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate and setContentView so the inflated
        // views pick it up.
        if (PrefStore.getBoolean("is_dark_mode",false)){
            setTheme(R.style.darkTheme);
        }else{
            setTheme(R.style.lightTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pix);

        // Restore cached bitmap here
        Bitmap sharedBitmap = SharedBitmaps.sharedBitmap;
        // Only a non-null shared bitmap replaces the static cache, so opening with an empty slot
        // keeps the previous picture.
        if (sharedBitmap != null) {
            cachedBitmap = sharedBitmap;
        }
        CircularRevealUtils.showFeedbackIfNeeded(this);

        // Decides in SaveImageTask whether the editor screen is started again or this screen just
        // finishes.
        launchedForResult = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        apiService = ApiClient.getClient().create(ApiService.class);

        // The request is asynchronous; effectAdapter stays null until its response reaches
        // setupStyleList, which is why onResume checks it for null.
        loadEffectList();

        isProUser = PrefStore.getBoolean(AppConfig.premiumUserKey, false);

        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);

        // The banner and its shimmer placeholder appear only for non-premium users whose pix
        // banner setting names the expected network; in every other case the placeholder is
        // hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey,false)){

            if (AdConfig.bannerPixActivityShow.equals("Google")){
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(RosePixActivity.this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,AdConfig.bannerPixActivityShow,null);
            }else{
                shimmerBanner.setVisibility(View.GONE);
            }

        }else{
            shimmerBanner.setVisibility(View.GONE);
        }

        // Loading, empty-URI and failure states all show a transparent drawable, so a failed
        // overlay download leaves nothing visible; results are cached in memory and on disk, and
        // EXIF orientation is honored.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        hiddenImage = (ImageView) findViewById(R.id.ivGone);
        toolsRecycler = (RecyclerView) findViewById(R.id.rvTools);
        optionsRecycler = (RecyclerView) findViewById(R.id.rvOptions);
        coverImage = (ImageView) findViewById(R.id.ivCover);
        profileImage = (ImageView) findViewById(R.id.ivProfile);
        styleRecycler = (RecyclerView) findViewById(R.id.rvStyle);

        coverImage.setOnTouchListener(new ImageTouchListener( this, true));
        backgroundLayout = (FrameLayout) findViewById(R.id.frameLayoutBackground);

        // Posting defers the load until the cover view is attached and laid out; firstLayout stops
        // this runnable from loading a second time.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                if (firstLayout) {
                    firstLayout = false;
                    applyCoverImage();
                }
            }
        });

        toolsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsRecycler.setHasFixedSize(true);
        List<ToolItem> toolItemList = ToolItemFactory.loadPixItems(this);
        toolsAdapter = new ToolAdapter2(this, toolItemList);
        toolsRecycler.setAdapter(toolsAdapter);
        toolsAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int i, View view) {

                // Position 0 reveals the style panel and hides the adjust panel, position 1 does
                // the reverse; any other position changes nothing.
                if (i == 0) {
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.rlStyle));
                    findViewById(R.id.llAdjustOps).setVisibility(View.GONE);
                } else if (i == 1) {
                    findViewById(R.id.rlStyle).setVisibility(View.GONE);
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.llAdjustOps));
                }

            }
        });

        colorRecycler = (RecyclerView) findViewById(R.id.rvColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setAdapter(new ColorSelectAdapter(this, this));

        optionsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optionsRecycler.setHasFixedSize(true);
        List<ToolItem> items = ToolItemFactory.loadAdjustItems(this);
        optionsAdapter = new OperationAdapter(this, items);
        optionsRecycler.setAdapter(optionsAdapter);
        optionsAdapter.setClickListener(new OperationAdapter.OnOperationClickListener() {
            @Override
            public void onOperationClick(int i, View view) {

                // Positions 0 to 4 follow the AdjustMode order; any other position keeps the
                // current mode but still bakes the filter and resyncs the bar.
                if (i == 0) {
                    adjustMode = AdjustMode.BRIGHTNESS;
                } else if (i == 1) {
                    adjustMode = AdjustMode.CONTRAST;
                } else if (i == 2) {
                    adjustMode = AdjustMode.SATURATION;
                } else if (i == 3) {
                    adjustMode = AdjustMode.EXPOSURE;
                } else if (i == 4) {
                    adjustMode = AdjustMode.HUE;
                }
                // Baking the visible result into a new bitmap before switching keeps the previous
                // mode's effect, and the next mode then starts from its own stored progress.
                resetCoverFilter();
                syncSeekBarProgress();
            }
        });

        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the stored effect key to an empty string before leaving, so a stale
                // effect is not carried over.
                PrefStore.putString(AppConfig.effectKey,"");
                onBackPressed();
            }
        });

        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Premium users save at once; others see an interstitial first, and the save runs
                // in its close callback, which also preloads the next ad.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
                    saveImage();
                }else{
                    AdManager.showInterstitial(RosePixActivity.this, AdConfig.interstitialPixActivityShow,PrefStore.getBoolean(AppConfig.showLoaderInAdsKey,false),R.layout.dialog_ad_loader,  PrefStore.getInt(AppConfig.adsLoaderTimeKey,1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            saveImage();
                            // Load next interstitial ad
                            AdManager.loadInterstitial(RosePixActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }

                        @Override
                        public void onActionAfterClose() {

                        }
                    });

                }
            }
        });

        coverImage.post(new Runnable() {
            @Override
            public void run() {
                applyCoverImage();
            }
        });
        // setupSeekBar assigns adjustSeekBar, so it has to come before the resetCoverFilter and
        // syncSeekBarProgress calls that follow.
        setupSeekBar();

        resetCoverFilter();
        syncSeekBarProgress();
        // The field default is already BRIGHTNESS, so the sync above has read brightnessValue;
        // this assignment leaves that mode in place.
        adjustMode = AdjustMode.BRIGHTNESS;

        // The same saved locale is also applied to the base context in attachBaseContext.
        LocaleManager.applySavedLocale(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the banner once the user is premium, for example after returning from the purchase
        // screen.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }

        // A purchase made while away flips the snapshot and redraws the list, but only when the
        // adapter exists; if the list has not loaded yet, the flag stays false and the check
        // repeats on the next resume.
        if (isProUser==false && PrefStore.getBoolean(AppConfig.premiumUserKey,false)==true){
            if (effectAdapter != null) {

                isProUser=true;

                effectAdapter.notifyDataSetChanged(); // Notify the adapter that the dataset has changed
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context applies the saved locale before any resource is resolved for
        // this screen.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    /**
     * Every mode uses a 0 to 200 range whose midpoint, 100, is neutral; restoring the current
     * mode's stored progress lets each mode show its own position when the user switches.
     */
    public void syncSeekBarProgress() {
        adjustSeekBar.setMax(brightnessMax * 2);
        if (adjustMode == AdjustMode.BRIGHTNESS) {
            adjustSeekBar.setProgress(brightnessValue);
        } else if (adjustMode == AdjustMode.CONTRAST) {
            adjustSeekBar.setProgress(contrastValue);
        } else if (adjustMode == AdjustMode.SATURATION) {
            adjustSeekBar.setProgress(saturationValue);
        } else if (adjustMode == AdjustMode.EXPOSURE) {
            adjustSeekBar.setProgress(exposureValue);
        } else if (adjustMode == AdjustMode.HUE) {
            adjustSeekBar.setProgress(hueValue);
        }
    }

    /**
     * Copies the drawing cache because destroyDrawingCache releases the cached bitmap. If a
     * zero-sized view yields no cache, createBitmap throws, and the method returns null.
     */
    public static Bitmap captureImage(ImageView imageView) {
        try {
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            Bitmap copy = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.destroyDrawingCache();
            imageView.setDrawingCacheEnabled(false);
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The capture includes the current color filter, so clearing the filter and showing the
     * capture keeps the look while making it permanent; a null capture leaves the view without an
     * image.
     */
    public void resetCoverFilter() {
        Bitmap capturedBitmap = captureImage(coverImage);
        coverImage.setColorFilter((ColorFilter) null);
        coverImage.setImageBitmap(capturedBitmap);
    }

    public void setupSeekBar() {
        adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }


            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // The offset is progress minus 100 and stays 0 at the midpoint: progress 150 gives
                // 50, progress 30 gives -70, so the range is -100 to 100.
                int i2 = 0;
                // Only user drags apply a filter; setProgress calls from syncSeekBarProgress
                // arrive with fromUser false, so restoring a mode's position does not refilter.
                if (z) {
                    if (adjustMode == AdjustMode.BRIGHTNESS) {
                        if (i != brightnessMax) {
                            i2 = i - brightnessMax;
                        }
                        // Stores the raw progress rather than the offset so syncSeekBarProgress
                        // can pass it straight back to setProgress.
                        brightnessValue = i;
                        
                        // Each branch replaces the view's filter instead of combining with it, so
                        // only the current mode's filter is live; earlier modes survive only in
                        // the bitmap baked by resetCoverFilter.
                        coverImage.setColorFilter(ColorFilters.brightnessFilter(i2));
                    } else if (adjustMode == AdjustMode.CONTRAST) {
                        if (i != brightnessMax) {
                            i2 = i - brightnessMax;
                        }
                        contrastValue = i;
                        
                        coverImage.setColorFilter(ColorFilters.contrastFilter(i2));
                    } else if (adjustMode == AdjustMode.SATURATION) {
                        if (i != brightnessMax) {
                            i2 = i - brightnessMax;
                        }
                        saturationValue = i;
                        
                        coverImage.setColorFilter(ColorFilters.sepiaFilter(i2));
                    } else if (adjustMode == AdjustMode.EXPOSURE) {
                        if (i != brightnessMax) {
                            i2 = i - brightnessMax;
                        }
                        exposureValue = i;
                        
                        coverImage.setColorFilter(ColorFilters.tintFilter(i2));
                    } else if (adjustMode == AdjustMode.HUE) {
                        if (i != brightnessMax) {
                            i2 = i - brightnessMax;
                        }
                        hueValue = i;
                        
                        coverImage.setColorFilter(ColorFilters.hueFilter(i2));
                    }
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted on RESULT_OK; the chosen image is decoded at full size, and
        // try-with-resources closes the stream before the overlay is set.
        if (resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                profileImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                // An unreadable URI or stream ends here with a long toast, and the overlay stays
                // as it was.
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void applyCoverImage() {
        // Without a cached bitmap the cover is left unchanged.
        if (cachedBitmap != null) {
            scaledBitmap = BitmapUtils.resizeBitmap(this, cachedBitmap, 1024, 1024);
            
            coverImage.setImageBitmap(scaledBitmap);
        }
    }

    /**
     * The declaration order matches option positions 0 to 4 in the adjust list handler.
     */
    enum AdjustMode {
        BRIGHTNESS,
        CONTRAST,
        SATURATION,
        EXPOSURE,
        HUE
    }

    final void loadProfileImage(String downloadUrl) {
        // The hidden view serves only as the loader's display target; the loaded bitmap is copied
        // to the visible profile view in onLoadingComplete.
        ImageLoader.getInstance().displayImage(
                downloadUrl,
                hiddenImage,
                imageOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {

                        // The dialog opened in onLoadingStarted is hidden again on both success
                        // and failure.
                        LoadingDialogHelper.hideLoading(RosePixActivity.this);
                        loadedBitmap = loadedImage;
                        profileImage.setImageBitmap(loadedBitmap);

                    }

                    @Override
                    public void onLoadingStarted(String uri, View view) {

                        LoadingDialogHelper.showLoading(RosePixActivity.this);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                        LoadingDialogHelper.hideLoading(RosePixActivity.this);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }
        );
    }

    /**
     * Drawing a view has to happen on the UI thread, so the capture is done in onPreExecute and
     * doInBackground simply returns it to onPostExecute.
     */
    private class SaveImageTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap captured;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            backgroundLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap=null;

            try {

                bitmap = createViewBitmap(backgroundLayout);
            } catch (Exception e) {
                // on failure the result stays null
            }finally {
                // The finally block turns the cache flag off again even when the capture throws.
                backgroundLayout.setDrawingCacheEnabled(false);

            }
            captured = bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... strArr) {
            return captured;
        }

        public Bitmap createViewBitmap(View v) {
            // A zero width or height makes createBitmap throw. onPreExecute catches that and
            // the task returns null.
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null capture leaves the previous shared bitmap in place, so the next screen still
            // finds the earlier picture.
            if (bitmap != null) {
                SharedBitmaps.sharedBitmap = bitmap;
            }
            // Both branches set RESULT_OK with MESSAGE set to "done" and finish; only the
            // launchedForResult branch also starts the editor activity.
            if (launchedForResult) {
                Intent intent = new Intent(RosePixActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RosePixActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
            resetCoverFilter();
        }
    }

    void saveImage() {
        // An empty argument array is passed because the task never reads its parameters.
        new SaveImageTask().execute(new String[0]);
    }

    private void showRewardDialog(String imageUrl) {

        // A fullscreen, non-cancelable dialog, so the back key and outside taps do not close it;
        // the close, premium and watch buttons handle it instead.
        rewardDialog = new Dialog(RosePixActivity.this, R.style.ThemeWithCorners_reward);

        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);

        rewardDialog.setCancelable(false);

        View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView tvProDialog = (TextView) rewardDialog.findViewById(R.id.tv_premium);
        tvProDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPremiumClicked(v);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });

        Button btnWatchReward = (Button) rewardDialog.findViewById(R.id.btn_watch_reward);

        // The watch button's listener receives the overlay URL so the chosen item can follow the
        // reward.
        btnWatchReward.setOnClickListener(new RewardClickListenerPix(this, imageUrl));

        rewardDialog.show();
    }

    private void loadEffectList() {

        // Sends the stored API key, with an empty string when none is saved, together with the pix
        // folder and the package name.
        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.pixLabFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                Gson gson = new Gson();
                // The response is parsed as a JSON array of effect models, and the copy into an
                // ArrayList keeps the adapter's list independent of the fixed-size array view.
                EffectListModel[] modelArr = gson.fromJson(response, EffectListModel[].class);
                ArrayList<EffectListModel> list = new ArrayList<>(Arrays.asList(modelArr));

                setupStyleList(list);

            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    private void onPremiumClicked(View view) {
        // The dialog is dismissed before the purchase screen starts so it is gone when the user
        // returns.
        rewardDialog.dismiss();
        startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
    }

    @Override
    public void onColorPicked(ColorSelectAdapter.ColorItem colorItem, int pos) {
        // setColorFilter with a plain color uses SRC_ATOP, so the color tints only the overlay's
        // non-transparent pixels.
        profileImage.setColorFilter(colorItem.color);
    }

    private void setupStyleList(ArrayList<EffectListModel> effectListModels) {
        styleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecycler.setLayoutManager(styleLayoutManager);
        styleRecycler.setHasFixedSize(true);
        effectAdapter = new EffectListAdapter(this, effectListModels, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {

                String preview = effectListModels.get(position).getPreview();
                int isPro = effectListModels.get(position).getIsPro();

                // The preview path is appended to the domain stored in preferences, giving the
                // full download URL.
                String downloadUrl = PrefStore.getString(AppConfig.domainUrlKey, "")+preview;

                // Pro items need premium, otherwise the reward dialog opens with that URL; for
                // example, a non-premium tap on a pro item at position 3 opens the dialog.
                // Position 0 clears the overlay, and any other position downloads it.
                if (isPro==1){
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
                        if (position==0){
                            profileImage.setImageResource(0);
                        }else{
                            loadProfileImage(downloadUrl);
                        }
                    }else{
                        showRewardDialog(downloadUrl);
                    }
                }else{
                    if (position==0){
                        profileImage.setImageResource(0);
                    }else{
                        loadProfileImage(downloadUrl);
                    }
                }

            }
        });
        styleRecycler.setAdapter(effectAdapter);
    }

    ImageView hiddenImage;
    ToolAdapter2 toolsAdapter;
    ImageView coverImage;
    ImageView profileImage;
    FrameLayout backgroundLayout;

    boolean launchedForResult;
    ApiService apiService;

    LinearLayoutManager styleLayoutManager;
    RecyclerView styleRecycler;

    /**
     * Half of the seek bar range, shared by all five modes, and therefore also the neutral
     * midpoint.
     */
    private static final int brightnessMax = 100;

    AdjustMode adjustMode = AdjustMode.BRIGHTNESS;

    /**
     * Each mode starts at 100, the neutral midpoint, so the first drag in any mode starts from no
     * change.
     */
    int brightnessValue = 100;
    int contrastValue = 100;
    int saturationValue = 100;
    int exposureValue = 100;
    int hueValue = 100;

    RecyclerView toolsRecycler;

    LinearLayout adContainer;

}
