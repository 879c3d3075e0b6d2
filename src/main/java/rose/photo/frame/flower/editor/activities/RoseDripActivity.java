/*
 * Runs a photo layering screen. The incoming photo is segmented into a foreground cut-out, which
 * sits between a background layer and a style overlay, and the layered frame is finally captured
 * for the editor. onCreate wires all views. Two posts on the image view start segmentation, and
 * its success listener fills foregroundBitmap, which feeds the edge-blur slider and the eraser
 * screen. Background and style catalogs arrive as JSON. A tap either loads an image by URL into
 * the matching layer or, for pro items and non-premium users, opens a reward prompt whose ad
 * callbacks load it later. Bitmaps travel between screens through static fields, and saving draws
 * the frame into SharedBitmaps and finishes with RESULT_OK.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import app.adapters.ColorSelectAdapter;
import app.adapters.EffectListAdapter;
import app.adapters.ToolAdapter2;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import editor.ToolItem;
import editor.ToolItemFactory;

import network.ApiCallHelper;

import dialogs.LoadingDialogHelper;

import photoeditor.core.AppConstants;
import photoeditor.core.CircularRevealUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

import touch.ImageTouchListener;

import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.loading.RoseLoadingView;

public class RoseDripActivity extends BaseActivity implements ColorSelectAdapter.OnColorPickListener {
    /**
     * Read in onActivityResult when request 1024 returns RESULT_OK. A non-null value becomes the
     * new foreground.
     */
    public static Bitmap eraserBitmap;
    /**
     * Static, so it outlives this activity instance. It holds the picture segmentation starts from
     * and, after each edge-blur run, the latest composite. Slider value 0 resets it to the plain
     * foreground.
     */
    private static Bitmap sharedBitmap;
    /**
     * hiddenImageView is only the target of ImageLoader downloads. The listeners copy the finished
     * bitmap into a visible layer, so the transparent placeholder never replaces what a layer is
     * showing.
     */
    ImageView bgImageView, hiddenImageView;
    RelativeLayout backgroundLayout;
    RecyclerView styleRecycler, colorRecycler, bgRecycler;
    RecyclerView optionsRecycler;
    EffectListAdapter styleAdapter, bgAdapter;
    ToolAdapter2 optionsAdapter;
    SeekBar smoothSeekBar, colorSeekBar;
    TabLayout bgTabLayout;
    LinearLayoutManager bgLayoutManager;
    /**
     * Read from the launching intent. When true, CaptureTask also starts the editor activity
     * instead of only returning a result.
     */
    boolean serviceStatus;
    private DisplayImageOptions displayOptions;
    RoseLoadingView loadingView;
    ApiService apiService;
    LinearLayout adLayout;
    ShimmerFrameLayout shimmerBanner;
    /**
     * The most recently built reward prompt. It is package-visible so WatchRewardClickListener can
     * dismiss it.
     */
    Dialog rewardDialog;
    /**
     * Premium flag captured at creation. onResume compares it with the stored flag to refresh both
     * lists once after a purchase.
     */
    boolean isPremium;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * scaledBitmap is the photo fitted within 1024 by 1024 for segmentation. foregroundBitmap is
     * the segmented cut-out, later replaced by the eraser's output, and it is the source for every
     * edge-blur run.
     */
    Bitmap scaledBitmap, foregroundBitmap;
    ImageView styleImageView, imageView;
    Bitmap baseBitmap = null, lastBitmap = null;
    /**
     * Lets the delayed runnable in onCreate segment only on its first run.
     */
    boolean firstLoad = true;
    boolean imageFromEraser = false;
    ArrayList<String> bgNames = new ArrayList<>();

    /**
     * True while the background list is dragged or settling. It stops tab taps from jumping the
     * list mid-scroll, and only such scrolls move the tab indicator.
     */
    private boolean userScrolling = false;
    // first item index of each background category tab
    int[] tabPositions = new int[]{
            0,
            9,
            13,
            22,
            27,
            36,
            46,
            79,
            91,
            106,
            119,
            133,
            150,
            160,
            200,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, because views inflated
        // afterwards take their styling from it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        this.serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        // Kept so onResume can detect a purchase made while this screen was in the background.
        isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);

        adLayout = (LinearLayout) findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);

        // The banner shows only for non-premium users and only when the placement is configured as
        // "Google". Every other case hides the shimmer placeholder.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerDripActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adLayout, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerDripActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);

            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        // The service must exist before the two catalog requests below use it.
        apiService = ApiClient.getClient().create(ApiService.class);
        loadStyleEffects();
        loadBgEffects();
        // Transparent placeholders for loading, empty and failed URIs. Images are cached in memory
        // and on disk and oriented by their EXIF data.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.iv_transparent).showImageForEmptyUri(R.drawable.iv_transparent).showImageOnFail(R.drawable.iv_transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();



        // A null shared bitmap keeps whatever the static field held from an earlier instance.
        Bitmap bitmap = SharedBitmaps.sharedBitmap;
        if (bitmap != null) {
            sharedBitmap = bitmap;
        }

        loadingView = findViewById(R.id.iView);

        // image view
        styleImageView = findViewById(R.id.ivStyle);
        imageView = findViewById(R.id.ivImage);
        hiddenImageView = findViewById(R.id.ivGone);
        bgImageView = findViewById(R.id.ivBg);
        backgroundLayout = findViewById(R.id.frameLayoutBackground);

        styleImageView.setOnTouchListener(new ImageTouchListener(this, true));
        imageView.setOnTouchListener(new ImageTouchListener(this, true));
        bgImageView.setOnTouchListener(new ImageTouchListener(this, true));

        smoothSeekBar = (SeekBar) findViewById(R.id.sbSmooth);
        colorSeekBar = (SeekBar) findViewById(R.id.sbColor);
        // The hue bar runs from 0 to 200 and starts at 100, its neutral middle.
        colorSeekBar.setMax(200);
        colorSeekBar.setProgress(100);
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps progress to -100..100. For example, 150 gives hueFilter(50), 40 gives -60,
                // and 100 gives 0.
                int i1;
                if (i != 100) {
                    i1 = i - 100;
                } else {
                    i1 = 0;
                }
                RoseDripActivity.this.bgImageView.setColorFilter(ColorFilters.hueFilter(i1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // This runs before segmentation has set foregroundBitmap, so compositeBackground yields
        // null, which the dismiss listener ignores.
        applyBlurWithProgress(sharedBitmap, smoothSeekBar.getProgress());
        // Progress 0 skips compositing and shows the unblurred foreground. Any other value
        // composites again from foregroundBitmap rather than the last result, so successive moves
        // do not stack. Each change opens its own progress dialog and worker thread.
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    sharedBitmap = foregroundBitmap;
                    imageView.setImageBitmap(sharedBitmap);
                } else {
                    applyBlurWithProgress(foregroundBitmap, progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs after a 100 ms delay, on the image view's queue. firstLoad keeps this runnable from
        // segmenting more than once.
        new Handler().postDelayed(() -> imageView.post(new Runnable() {
            @Override
            public void run() {
                if (firstLoad) {
                    firstLoad = false;
                    segmentSharedImage();
                }
            }
        }), 100);

        // Premium users save immediately. Others see an interstitial first, and the capture
        // happens in onAdClose, which also requests the next interstitial.
        findViewById(R.id.imageViewSave).setOnClickListener(v -> {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                captureAndFinish();
            } else {
                AdManager.showInterstitial(RoseDripActivity.this, AdConfig.interstitialDripActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onAdClose() {
                        captureAndFinish();
                        AdManager.loadInterstitial(RoseDripActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }

                    @Override
                    public void onActionAfterClose() { }
                });
            }
        });

        // Closing the screen also clears the stored effect key.
        findViewById(R.id.imageViewClose).setOnClickListener(v -> {
            finish();
            PrefStore.putString(AppConfig.effectKey, "");
        });
        styleRecycler = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so all three lists scroll sideways.
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        bgRecycler = (RecyclerView) findViewById(R.id.rvBg);
        bgLayoutManager = new LinearLayoutManager(this, 0, false);
        bgRecycler.setLayoutManager(bgLayoutManager);
        bgRecycler.setHasFixedSize(true);
        colorRecycler = (RecyclerView) findViewById(R.id.recyclerViewColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // This activity receives the picks through onColorPicked.
        colorRecycler.setAdapter(new ColorSelectAdapter(this, this));


        // Queues segmentation on the image view's message queue, so it runs after onCreate
        // returns.
        imageView.post(() -> runDeferredSegment());

        optionsRecycler = findViewById(R.id.rvOptions);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        optionsRecycler.setHasFixedSize(true);
        // Tool positions 0, 1 and 2 open the style, background and color panels in
        // showOptionPanel.
        final List<ToolItem> optionsItems = ToolItemFactory.loadDripItems(this);
        optionsAdapter = new ToolAdapter2(this, optionsItems);
        optionsRecycler.setAdapter(optionsAdapter);


        optionsAdapter.setClickListener((position, view) -> {
                    showOptionPanel(position, view);
            }
        );
        // Tab order must match tabPositions, since tab i scrolls the list to tabPositions[i].
        bgTabLayout = findViewById(R.id.tabBg);
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.celebrate)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.cyber)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.emoji)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.natural)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.neon)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.love)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.shape)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.vibe)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.planet)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.wing)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.smoke)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.fantasy)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.splash)));
        bgTabLayout.addTab(bgTabLayout.newTab().setText(getResources().getString(R.string.other)));

        bgTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (!userScrolling) {
                    // For example, selecting tab 3 while the list is idle puts item 22 at the
                    // start of the list.
                    bgLayoutManager.scrollToPositionWithOffset(tabPositions[position], 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        bgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both count as user scrolling, and only the idle state
                // clears it. Jumps made by tab taps therefore never drive the indicator.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolling = false;
                } else {
                    userScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Maps the first visible item to the tab whose range contains it. For example,
                // first item 15 lies between 13 and 22 and selects tab 2. Showing the last list
                // item selects the last tab.
                if (userScrolling) {
                    int layoutPosition = 0;
                    int firstVisibleItemPosition = bgLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = bgLayoutManager.findLastVisibleItemPosition();
                    // bgNames supplies the list length for the end check.
                    if (lastVisiblePosition == bgNames.size() - 1) {
                        //list is end
                        layoutPosition = bgTabLayout.getTabCount() - 1;
                    } else {
                        if (firstVisibleItemPosition != tabPositions[tabPositions.length - 1]) {
                            for (int i = 0; i < tabPositions.length - 1; i++) {
                                if (firstVisibleItemPosition == tabPositions[i]) {
                                    layoutPosition = i;
                                    break;
                                } else if (firstVisibleItemPosition > tabPositions[i] && firstVisibleItemPosition < tabPositions[i + 1]) {
                                    layoutPosition = i;
                                    break;
                                }
                            }
                        } else {
                            layoutPosition = bgTabLayout.getTabCount() - 1;
                        }
                    }
                    // Moves the tab strip to the computed category with no positional offset.
                    bgTabLayout.setScrollPosition(layoutPosition, 0, true);

                }
            }
        });



    }


    /**
     * The analyzer is built on the first call and reused afterwards. The result arrives through the
     * success or failure listener. A null bitmap only shows the no-human toast.
     */
    private void segmentImage(Bitmap bitmap) {
        // The setting is built on every call, but only the first call uses it to create the
        // analyzer.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        if (segmentationAnalyzer == null) {
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        }
        if (hasBitmap(bitmap)) {
            // Wraps the bitmap in a frame for the analyzer. The listeners run later, after this
            // method has returned.
            MLFrame create = new MLFrame.Creator().setBitmap(bitmap).create();
            segmentationAnalyzer.asyncAnalyseFrame(create).addOnSuccessListener(result -> onSegmentationResult(result))
                    .addOnFailureListener(exception -> onSegmentationFailure(exception));
        } else {
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, 0).show();
        }
    }

    /**
     * Fetches the background catalog for AppConfig.dripBgFolder. On success the JSON array becomes
     * the background list. On failure only the helper's default handling runs, and the list gets
     * no adapter.
     */
    private void loadBgEffects() {

        String domainUrl = AppConfig.dripBgFolder;

        Call<String> call = apiService.getEffectList(
                PrefStore.getString(AppConfig.apiKey, ""),
                domainUrl, AppConfig.appPackageName);

        ApiCallHelper.getInstance().enqueue(RoseDripActivity.this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Gson maps the response body, a JSON array, onto catalog entries in order, so
                // list positions match array indexes.
                EffectListModel[] effectListModels = new Gson().fromJson(response, EffectListModel[].class);
                ArrayList<EffectListModel> effectList = new ArrayList<>(Arrays.asList(effectListModels));
                setupBgList(effectList);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Same request and parsing as loadBgEffects, for AppConfig.dripFolder, feeding the style list.
     */
    private void loadStyleEffects() {

        String domainUrl = AppConfig.dripFolder;

        Call<String> call = apiService.getEffectList(
                PrefStore.getString(AppConfig.apiKey, ""),
                domainUrl, AppConfig.appPackageName);

        ApiCallHelper.getInstance().enqueue(RoseDripActivity.this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                EffectListModel[] effectListModels = new Gson().fromJson(response, EffectListModel[].class);
                ArrayList<EffectListModel> effectList = new ArrayList<>(Arrays.asList(effectListModels));
                setupStyleList(effectList);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Item taps branch on the pro flag and on the stored premium flag, which is read at tap time.
     * Pro items for non-premium users open the reward prompt, and everything else acts at once.
     * Position 0 opens the eraser on the current foreground with request 1024, position 1 clears
     * the style overlay, and other positions load the item's URL into it.
     */
    private void setupStyleList(ArrayList<EffectListModel> effects) {
        styleAdapter = new EffectListAdapter(this, effects, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                String imageName = effects.get(position).getPreview();
                int isPremiumImage = effects.get(position).getIsPro();

                // The URL is the stored domain prefix followed by the item's preview name.
                String imageUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + imageName;

                if (isPremiumImage == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                        if (position == 0) {
                            // The foreground reaches the eraser through a static field, not
                            // through the intent.
                            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                            Intent intent = new Intent(RoseDripActivity.this, RoseEraserBgActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromDripKey);
                            startActivityForResult(intent, 1024);
                        } else if (position == 1) {
                            // Resource 0 removes the overlay's drawable.
                            styleImageView.setImageResource(0);
                        } else {
                            loadStyleImage(imageUrl);
                        }

                    } else {
                        showStyleRewardDialog(imageUrl);
                    }
                } else {
                    if (position == 0) {
                        RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                        Intent intent = new Intent(RoseDripActivity.this, RoseEraserBgActivity.class);
                        intent.putExtra(AppConstants.openFromKey, AppConstants.openFromDripKey);
                        startActivityForResult(intent, 1024);
                    } else if (position == 1) {
                        styleImageView.setImageResource(0);
                    } else {
                        loadStyleImage(imageUrl);
                    }
                }

            }
        });
        styleRecycler.setAdapter(styleAdapter);

    }

    /**
     * Uses the same branching as the style list, applied to the background layer. Pro items for
     * non-premium users go to showBgRewardDialog, position 0 also opens the eraser, position 1
     * clears the background, and others load through loadBackgroundImage.
     */
    private void setupBgList(ArrayList<EffectListModel> effects) {
        bgAdapter = new EffectListAdapter(this, effects, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                String imageName = effects.get(position).getPreview();
                int isPremiumImage = effects.get(position).getIsPro();

                String imageUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + imageName;

                if (isPremiumImage == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

                        if (position == 0) {
                            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                            Intent intent = new Intent(RoseDripActivity.this, RoseEraserBgActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromDripKey);
                            startActivityForResult(intent, 1024);
                        } else if (position == 1) {
                            bgImageView.setImageResource(0);
                        } else {
                            loadBackgroundImage(imageUrl);
                        }

                    } else {
                        showBgRewardDialog(imageUrl);
                    }
                } else {
                    if (position == 0) {
                        RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
                        Intent intent = new Intent(RoseDripActivity.this, RoseEraserBgActivity.class);
                        intent.putExtra(AppConstants.openFromKey, AppConstants.openFromDripKey);
                        startActivityForResult(intent, 1024);
                    } else if (position == 1) {
                        bgImageView.setImageResource(0);
                    } else {
                        loadBackgroundImage(imageUrl);
                    }
                }

            }
        });
        bgRecycler.setAdapter(bgAdapter);

    }

    /**
     * Does nothing without a shared bitmap. Otherwise it fits the bitmap within 1024 by 1024 and
     * segments the resized result, leaving the static field pointing at the original.
     */
    private void segmentSharedImage() {
        if (sharedBitmap != null) {
            scaledBitmap = BitmapUtils.resizeBitmap(this, sharedBitmap, 1024, 1024);

            this.lastBitmap = this.baseBitmap;

            if (this.scaledBitmap != null) {
                segmentImage(this.scaledBitmap);
            }
        }
    }

    /**
     * A null result shows the failure toast and leaves the loading view visible.
     */
    private void onSegmentationResult(MLImageSegmentation image) {
        if (image != null) {
            foregroundBitmap = image.getForeground();
            // Publishes the cut-out to the shared slot as well, so SharedBitmaps holds it from
            // here on.
            SharedBitmaps.sharedBitmap = foregroundBitmap;
            imageView.setImageBitmap(foregroundBitmap);
            loadingView.setVisibility(View.GONE);
        } else {
            showFailToast();
        }
    }

    /**
     * Reveals one of three panels and hides the other two. Ids other than 0 to 2 change nothing.
     */
    private void showOptionPanel(int itemId, View optionView) {
        if (itemId == 0) {
            findViewById(R.id.llColor).setVisibility(View.GONE);
            findViewById(R.id.rlBg).setVisibility(View.GONE);
            CircularRevealUtils.animateCircularReveal(findViewById(R.id.rlStyle));
        } else if (itemId == 1) {
            findViewById(R.id.llColor).setVisibility(View.GONE);
            findViewById(R.id.rlStyle).setVisibility(View.GONE);
            CircularRevealUtils.animateCircularReveal(findViewById(R.id.rlBg));
        } else if (itemId == 2) {
            findViewById(R.id.rlStyle).setVisibility(View.GONE);
            findViewById(R.id.rlBg).setVisibility(View.GONE);
            CircularRevealUtils.animateCircularReveal(findViewById(R.id.llColor));
        }
    }

    /**
     * Closes the prompt before opening the purchase screen. onResume later picks up a purchase and
     * refreshes the lists.
     */
    private void openPurchaseFromStyle(View v) {
        rewardDialog.dismiss();
        startActivity(new Intent(RoseDripActivity.this, RoseInAppPurchaseActivity.class));
    }

    /**
     * Watch path of the style prompt. A full-screen, non-cancelable loader stays up until
     * RewardBgAdCallback dismisses it. That callback puts the image into the style overlay when
     * the reward is earned, or after the fallback interstitial.
     */
    private void watchRewardAd(String backgroundUrl, View v) {
        rewardDialog.dismiss();
        Dialog loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(R.layout.dialog_ad_loader);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        AdManager.requestRewardAd(this, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardDripActivityShow, new RewardBgAdCallback(this, backgroundUrl, loadingDialog));
    }

    private void openPurchaseFromBg(View v) {
        rewardDialog.dismiss();
        startActivity(new Intent(RoseDripActivity.this, RoseInAppPurchaseActivity.class));
    }

    private void dismissRewardDialog(View v) {
        rewardDialog.dismiss();
    }

    /**
     * Non-cancelable, so back presses and outside taps do nothing. The premium, close and watch
     * buttons are the only exits, and each dismisses the prompt first.
     */
    private void showStyleRewardDialog(String backgroundUrl) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(1024, 1024);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        TextView premiumTextView = rewardDialog.findViewById(R.id.tv_premium);
        premiumTextView.setOnClickListener(v -> openPurchaseFromStyle(v));

        View closeButton = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        closeButton.setOnClickListener(v -> dismissRewardDialog(v));

        Button watchRewardButton = (Button) rewardDialog.findViewById(R.id.btn_watch_reward);
        watchRewardButton.setOnClickListener(v -> watchRewardAd(backgroundUrl, v));

        rewardDialog.show();
    }

    /**
     * Same prompt as the style one, but watching goes through WatchRewardClickListener, whose
     * callbacks load into the background layer instead.
     */
    private void showBgRewardDialog(String backgroundUrl) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(1024, 1024);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        TextView premiumTextView = rewardDialog.findViewById(R.id.tv_premium);
        premiumTextView.setOnClickListener(v -> openPurchaseFromBg(v));

        View closeButton = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });

        Button watchRewardButton = (Button) rewardDialog.findViewById(R.id.btn_watch_reward);
        watchRewardButton.setOnClickListener(new WatchRewardClickListener(this, backgroundUrl));

        rewardDialog.show();
    }

    @Override
    public void onColorPicked(ColorSelectAdapter.ColorItem colorItem, int i) {

        // Fills the frame behind all layers with the picked color and tints the style overlay with
        // the same color.
        backgroundLayout.setBackgroundColor(colorItem.color);
        styleImageView.setColorFilter(colorItem.color);
    }

    /**
     * Builds two soft masks from the bitmap's alpha. The alpha channel is drawn with a normal blur
     * of radius i. Index 0 then holds that mask shrunk inward by i pixels on each side, and index
     * 1 holds it grown outward by i. The radius must stay under half the width and height, or the
     * scaled size is not positive and bitmap creation throws.
     */
    public Bitmap[] createOutlineBitmaps(Bitmap bitmap, int i) {
        Bitmap bitmap3 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap extractAlpha = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap3);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) i, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(extractAlpha, 0.0f, 0.0f, paint);
        return new Bitmap[]{dilateBitmap(bitmap3, i), erodeBitmap(bitmap3, i)};
    }

    /**
     * Shrinks the content toward the center, leaving an empty border of i pixels. For a 1024 by
     * 1024 input and i = 10, it draws a 1004 by 1004 copy at (10, 10).
     */
    public Bitmap dilateBitmap(Bitmap bitmap, int i) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (i * 2), bitmap.getHeight() - (i * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(createBitmap);
        canvas.drawBitmap(createScaledBitmap, (float) i, (float) i, (Paint) null);
        return createBitmap;
    }

    /**
     * Grows the content and crops i pixels from each side. For a 1024 by 1024 input and i = 10, it
     * draws a 1044 by 1044 copy at (-10, -10), so edges spread outward.
     */
    public Bitmap erodeBitmap(Bitmap bitmap, int i) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + (i * 2), bitmap.getHeight() + (i * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(createBitmap);
        float f = (float) (-i);
        canvas.drawBitmap(createScaledBitmap, f, f, (Paint) null);
        return createBitmap;
    }

    /**
     * Request 1024 with RESULT_OK adopts the eraser output as the foreground. Any other OK result
     * is read as an image URI and decoded into the background layer. Canceled results change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        Bitmap pickedImage;
        super.onActivityResult(requestCode, resultCode, data);

            if ( resultCode == Activity.RESULT_OK && requestCode == 1024) {
                Bitmap bitmap = RoseDripActivity.eraserBitmap;
                if (bitmap != null) {
                    foregroundBitmap = bitmap;
                    imageView.setImageBitmap(bitmap);
                    imageFromEraser = true;
                }
            } else if (resultCode == Activity.RESULT_OK) {
                uri = data.getData();
                // try-with-resources closes the stream even when reading fails, and I/O errors
                // show a toast instead of crashing.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    pickedImage = BitmapFactory.decodeStream(inputStream);
                    bgImageView.setImageBitmap(pickedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }


    }

    /**
     * Runs on every return to this screen, including from the purchase screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }

        // The refresh happens at most once. After a purchase with both catalogs loaded, isPremium
        // flips to true and both adapters rebind. If a catalog has not arrived yet, the check
        // repeats on the next resume.
        if (!isPremium) {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false) && styleAdapter != null && bgAdapter != null) {
                isPremium = true;
                bgAdapter.notifyDataSetChanged();
                styleAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Keeps the foreground only inside a soft band derived from background's alpha. The foreground
     * is stretched, without filtering, to background's size. SRC_IN over the grown mask (index 1)
     * keeps it where that mask has alpha, and SRC_IN over the shrunk mask (index 0) multiplies in
     * the second mask's alpha, so edges fade. Any Exception or OutOfMemoryError, including a null
     * input or an oversized radius, makes it return null.
     */
    public Bitmap compositeBackground(Bitmap background, int blurRadius) {

        try {
            Bitmap output = Bitmap.createBitmap(background.getWidth(),
                    background.getHeight(), background.getConfig());
            // Needs foregroundBitmap set. While it is null this line throws, and the catch below
            // turns that into a null result.
            Bitmap foreground = Bitmap.createScaledBitmap(foregroundBitmap, background.getWidth(), background.getHeight(), false);

            Bitmap[] blurred = createOutlineBitmaps(background, blurRadius);

            Canvas canvas = new Canvas();
            canvas.setBitmap(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // After this draw, output holds the grown mask, which SRC_IN then uses as the
            // destination alpha for the foreground.
            canvas.drawBitmap(blurred[1], 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(foreground, 0, 0, paint);


            Bitmap result = Bitmap.createBitmap(background.getWidth(),
                    background.getHeight(), background.getConfig());
            Canvas canvasFinal = new Canvas();
            canvasFinal.setBitmap(result);
            Paint paintFinal = new Paint();
            paintFinal.setAntiAlias(true);
            // The second pass clips the first result to the shrunk mask, trimming the outer band.
            canvasFinal.drawBitmap(blurred[0], 0, 0, paintFinal);
            paintFinal.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvasFinal.drawBitmap(output, 0, 0, paintFinal);

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Compositing runs on a new worker thread behind a non-cancelable progress dialog. The worker
     * dismisses the dialog, which Android allows from any thread. The dismiss listener then shows
     * the composite and stores it in the static sharedBitmap.
     */
    public void applyBlurWithProgress(Bitmap bitmap, final int progress) {
        final ProgressDialog progressDialog = ProgressDialog.show(
                RoseDripActivity.this,
                "",
                "Processing image...!",
                true);
        progressDialog.setCancelable(false);
        // A one-element array carries the worker's result to the dismiss listener, since both
        // closures can only capture final locals.
        final Bitmap[] bitmap2 = new Bitmap[1];
        final Bitmap source = bitmap;
        new Thread(new Runnable() {
            public void run() {
                bitmap2[0] = RoseDripActivity.this.compositeBackground(source, progress);
                progressDialog.dismiss();
            }
        }).start();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                // The first run (from onCreate, before segmentation) has no foreground to
                // composite: it must not clear the photo the segmentation still needs.
                if (bitmap2[0] == null) return;
                RoseDripActivity.this.imageView.setImageBitmap(bitmap2[0]);
                // Later slider runs start from foregroundBitmap, so this stored value only feeds
                // saving and a new segmentation.
                RoseDripActivity.sharedBitmap = bitmap2[0];
            }
        });
    }

    private void showFailToast() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.fail), 0).show();
    }



    private boolean hasBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return true;
        } else {
            return false;
        }
    }

    private void onSegmentationFailure(Exception exc) {
        showFailToast();
    }

    private void runDeferredSegment() {
        segmentSharedImage();
    }

    /**
     * Downloads into the hidden view with the shared display options, with the global loading
     * dialog up from start until success or failure. On success the bitmap moves to the background
     * layer and its hue is reset.
     */
    final void loadBackgroundImage(final String imgName) {

        ImageLoader.getInstance().displayImage(imgName,
                hiddenImageView, displayOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String str, View view) {
                        LoadingDialogHelper.show(RoseDripActivity.this);
                    }

                    @Override
                    public void onLoadingFailed(String str, View view, FailReason failReason) {
                        LoadingDialogHelper.hide(RoseDripActivity.this);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        LoadingDialogHelper.hide(RoseDripActivity.this);
                        bgImageView.setImageBitmap(loadedImage);

                        // Clears any hue tint and returns the hue bar to its middle. If the bar
                        // had moved, its listener reapplies hueFilter(0).
                        bgImageView.setColorFilter(0);
                        colorSeekBar.setProgress(100);
                    }

                    @Override
                    public void onLoadingCancelled(String str, View view) {
                    }
                });
    }

    /**
     * Same download flow as loadBackgroundImage, but into the style overlay, and it leaves the
     * overlay's color tint in place.
     */
    final void loadStyleImage(final String imgName) {

        ImageLoader.getInstance().displayImage(imgName,
                hiddenImageView, displayOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String str, View view) {
                        LoadingDialogHelper.show(RoseDripActivity.this);
                    }

                    @Override
                    public void onLoadingFailed(String str, View view, FailReason failReason) {
                        LoadingDialogHelper.hide(RoseDripActivity.this);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        LoadingDialogHelper.hide(RoseDripActivity.this);
                        styleImageView.setImageBitmap(loadedImage);

                    }

                    @Override
                    public void onLoadingCancelled(String str, View view) {
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Attaches the context returned by LocaleManager.applySavedLocale, so resources resolve
        // through it.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the analyzer to stopAnalyzer. It is still null if segmentation never ran.
        stopAnalyzer(segmentationAnalyzer);
    }

    void captureAndFinish() {
        new CaptureTask().execute();
    }

    /**
     * The drawing happens in onPreExecute on the main thread, because it touches the view.
     * doInBackground only hands that bitmap on to onPostExecute.
     */
    private class CaptureTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap viewBitmap = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RoseDripActivity.this.backgroundLayout.setDrawingCacheEnabled(true);
            // Any drawing failure, such as a zero-sized layout making createBitmap throw, leaves
            // viewBitmap null. The shared bitmap is then left unchanged.
            try {
                viewBitmap = drawViewToBitmap(backgroundLayout);
            } catch (Exception e) {
            } finally {
                backgroundLayout.setDrawingCacheEnabled(false);
            }
        }
        @Override
        protected Bitmap doInBackground(String... strings) {
            return viewBitmap;
        }

        public Bitmap drawViewToBitmap(View view) {
            // Uses ARGB_8888 at the view's current size, so the layout must already be measured.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                SharedBitmaps.sharedBitmap = bitmap;
            }

            // Both paths return RESULT_OK (-1) with MESSAGE set to done. Only with serviceStatus
            // does this also start the editor activity directly.
            if (serviceStatus) {
                Intent intent = new Intent(RoseDripActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                RoseDripActivity.this.setResult(-1, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RoseDripActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                RoseDripActivity.this.setResult(-1, intent);
                finish();
            }
        }
    }
}
