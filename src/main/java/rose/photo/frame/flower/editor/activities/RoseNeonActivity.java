/*
 * Shows one photo with a neon effect around the person in it. The photo comes in through
 * SharedBitmaps, is scaled to the preview and drawn as the background, and the person is cut out
 * with the ML image segmentation analyzer and drawn on top. Effect pairs come from a remote list;
 * each pair is a back image drawn behind the person and a front image drawn over them, and sliders
 * change their opacity, hue and the background blur. Tabs and the horizontal style list scroll
 * each other. Saving captures the composed view, scales it to the source size, stores it back in
 * SharedBitmaps and finishes.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectListAdapter2;
import app.adapters.ToolAdapter2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import network.ApiCallHelper;

import editor.ToolItem;
import editor.ToolItemFactory;

import dialogs.LoadingDialogHelper;

import photoeditor.core.AppConstants;
import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.DoubleEffectModel.DoubleEffectListModel;
import rose.photo.frame.flower.editor.R;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import touch.ImageTouchListener;

public class RoseNeonActivity extends BaseActivity {
    /**
     * Filled from outside this class; onActivityResult reads it after the eraser screen returns
     * with request code 1024 and uses it as the new foreground.
     */
    public static Bitmap eraserBitmap;
    public static ImageView fontImageView;
    /**
     * Holds whichever effect layer finished loading last; the front and back listeners in
     * loadEffectImages both overwrite it.
     */
    public static Bitmap loadedBitmap;
    /**
     * Static, so it outlives this activity; when SharedBitmaps holds no bitmap in onCreate, the
     * value from an earlier instance is kept.
     */
    private static Bitmap cachedBitmap;
    private ArrayList<String> tabList = new ArrayList<>();
    ApiService adService;
    LinearLayout adLinearLayout;
    ShimmerFrameLayout shimmerBanner;
    /**
     * Guards the delayed start in onCreate so showSourceImage runs from that path at most once.
     */
    boolean firstLoad = true;
    Dialog rewardDialog;
    /**
     * Premium state seen at creation; onResume compares it with the stored preference to notice a
     * purchase made while away.
     */
    boolean isPro;
    LinearLayoutManager layoutManager;
    ToolAdapter2 optionsAdapter;
    /**
     * Read from the launching intent; when true, saving also starts the photo editor screen
     * instead of only returning a result.
     */
    boolean serviceStatus;
    private DisplayImageOptions frontDisplayOptions;
    private DisplayImageOptions backDisplayOptions;
    private ImageView bgImageView;
    private RelativeLayout contentRootView;
    private ImageView backImageView;
    private TextView opacityText;
    private TextView blurText;
    private SeekBar blurSeekBar;
    private TextView colorText;
    private SeekBar colorSeekBar;
    private ImageView coverImageView;
    /**
     * Hidden targets for the image loader; loaded bitmaps are copied from the listeners onto the
     * visible front and back layers.
     */
    private ImageView goneImageView;
    private ImageView goneImageView2;
    private RecyclerView styleRecyclerView;
    private EffectListAdapter2 styleAdapter;
    private SeekBar opacitySeekBar;
    private Context context;
    private MLImageSegmentationAnalyzer segmenter;
    /**
     * Person cut-out shown in coverImageView; set from segmentation or from the eraser screen, and
     * handed to the eraser when style 0 is tapped.
     */
    private Bitmap foregroundBitmap;
    /**
     * Source image scaled to the preview; the blur slider always blurs this copy, so blurs never
     * stack.
     */
    private Bitmap baseBitmap;
    /**
     * True while the style list is being dragged or flung; it stops a tab selection from jumping
     * the list back while the list itself is moving the tab.
     */
    private boolean userScrolling = false;
    /**
     * Index in the style list where each tab's section starts, by tab order; for example tab 2
     * starts at item 52.
     */
    private int[] tabOffsets = {0, 34, 52, 59, 90, 110, 126, 148, 174, 187, 228};
    private TabLayout tabLayout;
    private RecyclerView optionsRecyclerView;
    View.OnTouchListener compareTouchListener = this::onCompareTouch;

    // Copies the pixels into a new ARGB_8888 bitmap
    private static Bitmap copyBitmap(Bitmap bitmap) {
        // Needs width times height ints at once; a 1080 by 1440 image takes 1,555,200 ints, about
        // 6.2 MB, on top of both bitmaps.
        int[] array = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(array, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap2.setPixels(array, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        return bitmap2;
    }

    /**
     * Returns a new blurred ARGB_8888 bitmap the size of the input; the input itself is not
     * changed.
     */
    private Bitmap blurBitmap(Bitmap bitmap, float radius) {

        // The intrinsic blur only accepts a radius above 0 and up to 25, so slider value 0 becomes
        // 0.1 and 40 becomes 25.
        if (radius <= 0.0f) {
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        // The copy gives the U8_4 allocation an ARGB_8888 source; if copying throws, the original
        // bitmap is used as it is.
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // A RenderScript context is created and destroyed on each call, so every slider step pays
        // this setup cost on the UI thread.
        RenderScript renderScript = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;

    }

    /**
     * Creates a new analyzer on each call and stores it in segmenter, which onDestroy later stops;
     * the result comes back through onSegmentationResult or a failure toast.
     */
    private void segmentHuman(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // With no bitmap nothing is analysed and a toast says no person was found.
        if (hasBitmap(bitmap)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            segmenter.asyncAnalyseFrame(frame)
                    .addOnSuccessListener(this::onSegmentationResult)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            showFailToast();
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the effect list for the neon folder with the stored API key and package name; on
     * success the JSON is turned into models and handed to showStyles, and on failure nothing more
     * happens here.
     */
    private void loadStyles() {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<String> call = service.getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.neonFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this,call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);

                Gson gson = new Gson();
                // The response is parsed as a JSON array of effect entries, kept in server order,
                // since showStyles gives positions 0 and 1 special meanings.
                DoubleEffectListModel[] models = gson.fromJson(result, DoubleEffectListModel[].class);
                ArrayList<DoubleEffectListModel> modelList = new ArrayList<>(Arrays.asList(models));
                showStyles(modelList);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Builds the style list adapter; a tap checks the entry's pro flag first, and both branches
     * then do the same thing by position.
     */
    private void showStyles(ArrayList<DoubleEffectListModel> models) {
        styleAdapter = new EffectListAdapter2(this, models, false, new EffectListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                String front = models.get(position).getFront();
                String back = models.get(position).getBack();
                int isPro = models.get(position).getIsPro();
                // Front and back are relative paths; the stored domain prefix is joined on as
                // plain text.
                String frontUrl = PrefStore.getString(AppConfig.domainUrlKey,"")+front;
                String backUrl = PrefStore.getString(AppConfig.domainUrlKey,"")+back;

                // A pro entry runs its action only for premium users; others get the reward
                // dialog, which carries this entry's URLs.
                if (isPro == 1){
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
                        // Position 0 opens the eraser with the current cut-out; the result comes
                        // back to onActivityResult under request code 1024.
                        if (position == 0){
                            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                            Intent intent = new Intent(RoseNeonActivity.this, RoseEraserBgActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromNeonKey);
                            startActivityForResult(intent,1024);
                        }else if (position == 1){
                            // Position 1 clears both effect layers, leaving only the background
                            // and the person.
                            backImageView.setImageResource(0);
                            fontImageView.setImageResource(0);
                        }
                        else {
                            loadEffectImages(frontUrl,backUrl);
                        }
                    }else {
                        showRewardDialog(frontUrl,backUrl);
                    }
                }
                else {
                    if (position == 0){
                        RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                        Intent intent = new Intent(RoseNeonActivity.this, RoseEraserBgActivity.class);
                        intent.putExtra(AppConstants.openFromKey, AppConstants.openFromNeonKey);
                        startActivityForResult(intent,1024);
                    }else if (position == 1){
                        backImageView.setImageResource(0);
                        fontImageView.setImageResource(0);
                    }
                    else {
                        loadEffectImages(frontUrl,backUrl);
                    }
                }


            }

        });
        // Only the back layer gets the touch listener, so only the behind-the-person effect can be
        // moved by touch.
        ImageTouchListener imageTouchListener = new ImageTouchListener(this, Boolean.TRUE);

        backImageView.setOnTouchListener(imageTouchListener);
        styleRecyclerView.setAdapter(styleAdapter);
    }

    /**
     * Needs coverImageView to be laid out, since its size sets the scale, so it is only called
     * from posted runnables.
     */
    private void showSourceImage() {
        if (cachedBitmap != null) {
            // Scales to fit the preview view's width and height; this result is what the blur
            // slider and segmentation use from now on.
            baseBitmap = BitmapUtils.scaleToFit(context, cachedBitmap, coverImageView.getWidth(), coverImageView.getHeight());
            // Sizing the root to the scaled image makes the saved capture hold just the image
            // area, with no empty margins.
            contentRootView.setLayoutParams(new LinearLayout.LayoutParams(baseBitmap.getWidth(), baseBitmap.getHeight()));
            if (baseBitmap != null && bgImageView != null) {
                bgImageView.setImageBitmap(baseBitmap);
            }
            // Segmentation runs on the scaled image, so the cut-out lines up pixel for pixel with
            // the background.
            segmentHuman(baseBitmap);
        }
    }

    /**
     * Also puts the cut-out into SharedBitmaps; saving later replaces it there with the finished
     * image.
     */
    private void onSegmentationResult(MLImageSegmentation segmentation) {

        if (segmentation != null) {
            foregroundBitmap = segmentation.getForeground();
            SharedBitmaps.sharedBitmap = foregroundBitmap;

            coverImageView.setImageBitmap(foregroundBitmap);
        } else {
            showFailToast();
        }
    }

    // Hides the effect layers while the compare button is pressed
    private boolean onCompareTouch(View view, MotionEvent event) {
        // While pressed, both effect layers are hidden so the plain photo shows; lifting or a
        // cancel brings them back at full alpha.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                backImageView.setAlpha(0f);
                fontImageView.setAlpha(0f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                backImageView.setAlpha(1f);
                fontImageView.setAlpha(1f);
                // Releasing resets alpha to 1, not to the opacity slider's value.
                return false;
            default:
                return true;
        }
    }

    /**
     * Closes the reward dialog before opening the purchase screen; it must already have been
     * created by showRewardDialog.
     */
    private void onPremiumClick(View v) {
        rewardDialog.dismiss();
        startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
    }

    /**
     * Loads the front and back images on their own; each listener shows the loading dialog while
     * it runs and hides it when done or failed.
     */
    final void loadEffectImages(String imageRes, String neonBack) {

        ImageLoader.getInstance().displayImage(imageRes, goneImageView, frontDisplayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view1) {
                LoadingDialogHelper.show(RoseNeonActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view1, FailReason failReason) {
                LoadingDialogHelper.hide(RoseNeonActivity.this);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view1, Bitmap loadedBitmap12) {
                LoadingDialogHelper.hide(RoseNeonActivity.this);
                // On success the front image goes on the layer above the person, with the hue
                // filter cleared.
                loadedBitmap = loadedBitmap12;
                fontImageView.setImageBitmap(loadedBitmap);
                fontImageView.setColorFilter(0);
                // The hue slider goes back to its middle value of 100, which stands for no shift.
                colorSeekBar.setProgress(100);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view1) {

            }
        });

        // Same steps for the back image, which goes on the layer behind the person.
        ImageLoader.getInstance().displayImage(neonBack, goneImageView2, backDisplayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view1) {
                LoadingDialogHelper.show(RoseNeonActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view1, FailReason failReason) {
                LoadingDialogHelper.hide(RoseNeonActivity.this);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view1, Bitmap loadedBitmap1) {
                LoadingDialogHelper.hide(RoseNeonActivity.this);
                loadedBitmap = loadedBitmap1;
                backImageView.setImageBitmap(loadedBitmap);
                backImageView.setColorFilter(0);
                colorSeekBar.setProgress(100);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view1) {

            }
        });
    }

    /**
     * Holds the URLs of the locked entry, so the reward listener can load that effect once an ad
     * has been watched.
     */
    private void showRewardDialog(String frontUrl,String backUrl) {
        // Stored in a field because RewardClickListenerNeon and onPremiumClick dismiss it.
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so the dialog hides the status bar.
        rewardDialog.getWindow().setFlags(1024, 1024);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        // Cannot be closed with back or an outside tap; the close, premium and reward buttons are
        // the only way out.
        rewardDialog.setCancelable(false);
        View closeImage = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView premiumButton = rewardDialog.findViewById(R.id.tv_premium);
        premiumButton.setOnClickListener(this::onPremiumClick);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        ((Button) rewardDialog.findViewById(R.id.btn_watch_reward)).setOnClickListener(new RewardClickListenerNeon(this,frontUrl,backUrl));
        rewardDialog.show();

    }

    /**
     * Binds views and wires the save and close buttons; showSourceImage is posted to
     * coverImageView so it runs once the view has a size.
     */
    public void initViews() {
        contentRootView = findViewById(R.id.mContentRootView);
        fontImageView = findViewById(R.id.imageViewFont);
        backImageView = findViewById(R.id.imageViewBack);
        bgImageView = findViewById(R.id.ivBg);
        opacityText = findViewById(R.id.tvOpacity);
        blurText = findViewById(R.id.tvBlur);
        colorText = findViewById(R.id.tvColor);
        coverImageView = findViewById(R.id.imageViewCover);
        blurSeekBar = findViewById(R.id.sbBlur);
        styleRecyclerView = findViewById(R.id.rvStyle);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecyclerView.setLayoutManager(layoutManager);
        styleRecyclerView.setHasFixedSize(true);
        opacitySeekBar = findViewById(R.id.sbOpacity);
        bgImageView.setRotationY(0.0f);
        coverImageView.post(new Runnable() {
            @Override
            public void run() {
                showSourceImage();
            }
        });
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users save at once; others see an interstitial first, and the save runs
                // when it closes.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveImage();
                }else {
                    AdManager.showInterstitial(RoseNeonActivity.this, AdConfig.interstitialNeonActivityShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                            true, new AdManager.CloseListener() {
                                @Override
                                public void onAdClose() {
                                    saveImage();
                                    // Once the ad closes, the next interstitial is requested so a
                                    // later save can show one.
                                    AdManager.loadInterstitial(RoseNeonActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                                }

                                @Override
                                public void onActionAfterClose() {

                                }
                            });
                }


            }
        });
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoseNeonActivity.this.finish();
                // Clears the stored effect choice when leaving without saving.
                PrefStore.putString(AppConfig.effectKey, "");
            }
        });
    }


    /**
     * Request 1024 is the eraser; any other successful result is read as a picked image whose URI
     * goes onto the back layer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024){
            // If the eraser returned no bitmap, the current cut-out is kept.
            if (eraserBitmap != null){

                foregroundBitmap = eraserBitmap;
                coverImageView.setImageBitmap(foregroundBitmap);
            }
        }
        else if (resultCode == RESULT_OK){

            // Decodes the whole image at full size; the stream is closed by try-with-resources
            // even when decoding fails.
            Uri imageUri = data.getData();
            try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                Bitmap image = BitmapFactory.decodeStream(inputStream);
                backImageView.setImageBitmap(image);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(RoseNeonActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so views inflate with it.
        if (PrefStore.getBoolean("is_dark_mode",false)){
            setTheme(R.style.darkTheme);

        }else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon);
        context = this;
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        // A null shared bitmap does not clear cachedBitmap, so an image from an earlier visit may
        // be shown.
        if (SharedBitmaps.sharedBitmap != null) {
            cachedBitmap = SharedBitmaps.sharedBitmap;
        }
        baseBitmap = cachedBitmap;
        CircularRevealUtils.showFeedbackIfNeeded(this);
        isPro = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        adService = ApiClient.getClient().create(ApiService.class);
        loadStyles();
        adLinearLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
            // The banner is loaded only for users without premium, and only when the config names
            // that network; otherwise its shimmer is hidden.
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                if (AdConfig.bannerNeonActivityShow.equals("Google")){
                    shimmerBanner.setVisibility(View.VISIBLE);
                    AdManager.loadBannerAd(this,adLinearLayout,shimmerBanner,AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,AdConfig.bannerNeonActivityShow,null);
                }else {
                    shimmerBanner.setVisibility(View.GONE);
                }

            }else {
                shimmerBanner.setVisibility(View.GONE);
            }

        // Both layers show a transparent image while loading, for an empty URI or on failure, and
        // results are cached in memory and on disk.
        frontDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        backDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        goneImageView = findViewById(R.id.ivGone);
        goneImageView2 = findViewById(R.id.ivGone2);



        // A second, delayed way to start showing the source image; firstLoad and a non-null
        // baseBitmap decide whether it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                coverImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RoseNeonActivity.this.firstLoad && RoseNeonActivity.this.baseBitmap != null) {
                            RoseNeonActivity.this.firstLoad = false;
                            RoseNeonActivity.this.showSourceImage();

                        }
                    }
                });
            }
        }, 10);




        // initViews must run before the listeners below, since they use the seek bars and image
        // views it binds.
        initViews();
        LocaleManager.applySavedLocale(this);
        optionsRecyclerView = findViewById(R.id.rvOptions);
        colorSeekBar = (SeekBar) findViewById(R.id.sbColor);

        LinearLayoutManager llmOptions = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        optionsRecyclerView.setLayoutManager(llmOptions);
        optionsRecyclerView.setHasFixedSize(true);

        // Two tools are handled: 0 opens the style panel, 1 the adjust panel; showing one hides
        // the other, and 8 is View.GONE.
        List<ToolItem> mToolList = ToolItemFactory.loadNeonItems(this);

        optionsAdapter = new ToolAdapter2(this, mToolList);
        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int position, View view) {
                if (position == 0) {
                    findViewById(R.id.llAdjustOps).setVisibility(8);
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.rlStyle));
                } else if (position == 1) {
                    findViewById(R.id.rlStyle).setVisibility(8);
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.llAdjustOps));
                }


            }
        });
        // Ten tabs, in the same order as the sections that tabOffsets marks in the style list.
        tabLayout = findViewById(R.id.tabBg);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spiral)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.words)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.celebration)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.funny)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.line)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.emoji)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.frame)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.love)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.geometry)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.wing)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int selectedPosition = tab.getPosition();
                if (!userScrolling) {
                    // Scrolls so the tab's first item sits at the left edge; skipped while the
                    // list itself is moving the tab.
                    layoutManager.scrollToPositionWithOffset(tabOffsets[selectedPosition], 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Keeps the selected tab in step with the scrolled style section
        styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, whether dragging or settling, counts as user
                // scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolling = false;
                } else {
                    userScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userScrolling) {
                    // Maps the first visible item to the section holding it; for example item 60
                    // lies between 59 and 90, so tab 3.
                    int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int tabPosition = 0;
                    if (lastCompletelyVisiblePosition == tabList.size() - 1) {
                        tabPosition = tabOffsets.length - 1;
                    } else if (firstCompletelyVisiblePosition == tabOffsets[tabOffsets.length - 1]) {
                        tabPosition = tabOffsets.length - 1;
                    } else {
                        for (int i = 0; i < tabOffsets.length - 1; i++) {
                            if (firstCompletelyVisiblePosition == tabOffsets[i]) {
                                tabPosition = i;
                                break;
                            } else if (firstCompletelyVisiblePosition > tabOffsets[i] && firstCompletelyVisiblePosition < tabOffsets[i + 1]) {
                                tabPosition = i;
                                break;
                            }
                        }
                    }
                    // Moves the tab indicator and selects the tab; onTabSelected then does not
                    // scroll, because userScrolling is true.
                    tabLayout.setScrollPosition(tabPosition, 0f, true);
                }
            }
        });
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacityText.setText("" + progress);
                if (backImageView != null && fontImageView != null) {
                    // Progress becomes alpha by a factor of 0.01, so 50 gives 0.5 on both effect
                    // layers together.
                    float alpha = ((float) progress) * 0.01f;
                    backImageView.setAlpha(alpha);
                    fontImageView.setAlpha(alpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The range 0 to 200 centres on 100; progress minus 100 gives a hue shift from -100 to
        // +100, so 150 gives +50.
        colorSeekBar.setMax(200);
        colorSeekBar.setProgress(100);
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorText.setText("" + progress);
                int progressX = 0;
                if (progress != 100) {
                    progressX = progress - 100;
                }
                // The same shift goes to both layers, so front and back keep matching colours.
                fontImageView.setColorFilter(ColorFilters.hueFilter(progressX));
                backImageView.setColorFilter(ColorFilters.hueFilter(progressX));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurText.setText("" + progress);
                // Each change blurs the full scaled image on the UI thread, from baseBitmap and
                // not from the last blurred result.
                float intensity = (float) blurSeekBar.getProgress();
                if (baseBitmap != null) {
                    bgImageView.setImageBitmap(blurBitmap(baseBitmap, intensity));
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

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the banner if premium was bought while this screen was away.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adLinearLayout.setVisibility(View.GONE);
        }
        // Only when isPro was false and the premium preference is now true does it set isPro and
        // refresh the style list.
        if (isPro || (!isPro && !PrefStore.getBoolean(AppConfig.premiumUserKey, false))) {

        } else if (styleAdapter != null) {
            isPro = true;
            styleAdapter.notifyDataSetChanged();
        }
    }

    private void showFailToast() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }

    private boolean hasBitmap(Bitmap bitmap) {
        return bitmap != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // segmenter is null here if showSourceImage never reached segmentHuman.
        stopAnalyzer(segmenter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the saved locale so resources load in the chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    void saveImage() {

        // Runs the capture on the UI thread, the scaling in the background, and the hand-off and
        // finish back on the UI thread.
        new ScreenshotTask().execute();
    }

    /**
     * The progress type is never published; only the captured and then scaled bitmap moves between
     * the steps.
     */
    private class ScreenshotTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap capturedBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // get current screenshot, on the UI thread
            try {
                // Capture has to happen in onPreExecute because drawing a view must be done on the
                // UI thread; a failure leaves capturedBitmap null.
                contentRootView.setDrawingCacheEnabled(true);
                capturedBitmap = captureView(contentRootView);
            } catch (Exception e) {

            } finally {
                contentRootView.setDrawingCacheEnabled(false);
            }
        }

        @Override
        protected Bitmap doInBackground(String... p) {
            // Stays null when cachedBitmap is null or capture threw; onPostExecute then leaves
            // the shared bitmap unchanged.
            Bitmap bmp = null;
            // Scales the preview-sized capture back up to the source image's size, so a 720 by 960
            // preview of a 1440 by 1920 photo saves at 1440 by 1920.
            if (capturedBitmap != null && cachedBitmap != null) {
                bmp = Bitmap.createScaledBitmap(capturedBitmap, cachedBitmap.getWidth(), cachedBitmap.getHeight(), true);
            }
            return bmp;
        }

        /**
         * Throws if the view has not been laid out (width or height 0); onPreExecute's catch
         * turns that into a null result.
         */
        public Bitmap captureView(View view) {
            // Draws the view and its children into a new bitmap of its current size, with the
            // background, person and effect layers composed as shown.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);


            if (result != null) {

                // Only a non-null result replaces the shared bitmap; otherwise the cut-out stored
                // by segmentation stays there.
                SharedBitmaps.sharedBitmap = result;
            }

            // Both branches set RESULT_OK with a "done" message and finish; only the serviceStatus
            // branch also starts the editor screen.
            if (serviceStatus) {

                Intent intent = new Intent(RoseNeonActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RoseNeonActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }



}
