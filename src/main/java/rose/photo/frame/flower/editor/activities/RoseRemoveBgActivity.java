/*
 * Cuts the subject out of a picture with the Huawei ML Kit image segmenter and lets the user place
 * it over a downloadable background. The input comes in through the static sourceBitmap or
 * SharedBitmaps.sharedBitmap. Once the preview view is laid out, the input is scaled to that view
 * and segmented, and the foreground is kept in foregroundBitmap and shown in shadowView. The
 * background list comes from a server call and is grouped into category tabs that follow the
 * scroll; a chosen background goes into coverImageView, where the blur, hue and sepia bars act on
 * it while the smooth bar rebuilds a soft-edged foreground. Pro backgrounds need premium or a
 * rewarded ad, and saving captures the whole content view into SharedBitmaps before returning.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.animation.Animator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectListAdapter;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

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

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class RoseRemoveBgActivity extends BaseActivity {
    /**
     * Input picture handed in from outside. onCreate replaces it with SharedBitmaps.sharedBitmap
     * when that is set, and the eraser screen receives it from here.
     */
    public static Bitmap sourceBitmap;
    /**
     * Last output of the smooth bar: the soft-edged foreground from composeOutline, or the raw
     * foreground when the bar is at zero.
     */
    public static Bitmap resultBitmap;
    /**
     * Background last loaded by loadEffectPreview. The blur bar always blurs this original, so
     * repeated moves never stack blur on blur.
     */
    public static Bitmap previewBitmap;
    /**
     * Read when the eraser screen returns with request code 1024; a non-null value replaces the
     * foreground.
     */
    public static Bitmap editedBitmapResult;
    public SeekBar colorSeekBar;
    ApiService apiService;
    TabLayout tabLayout;
    LinearLayoutManager layoutManager;
    /**
     * Taken from the launching intent. When true, saving also starts the photo editor instead of
     * only returning a result.
     */
    boolean serviceEnabled;
    /**
     * Premium state as last seen. onResume compares it with the stored flag to notice an upgrade
     * made while this screen was in the background.
     */
    boolean premiumUser;
    LinearLayout adContainer;
    ShimmerFrameLayout adShimmer;
    /**
     * Lets the delayed start in onCreate run segmentation at most once.
     */
    boolean initialLoadPending = true;
    private ImageView coverImageView;
    private ImageView shadowView, hiddenImageView;
    /**
     * inputBitmap is the source scaled to shadowView; foregroundBitmap is the cut-out subject that
     * smoothing and saving work from.
     */
    private Bitmap inputBitmap, foregroundBitmap;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    private EffectListAdapter styleAdapter;
    RecyclerView styleRecyclerView;
    ImageView bgIcon, setIcon;
    TextView bgLabel, setLabel, smoothLabel, blurLabel, fadeLabel, colorLabel;
    public SeekBar smoothSeekBar, blurSeekBar, fadeSeekBar;
    private Context context;
    private RelativeLayout contentRoot;
    private DisplayImageOptions imageOptions;
    /**
     * True while the style list is dragged or settling. It keeps tab changes made by the scroll
     * sync from scrolling the list again.
     */
    private boolean userScrolling = false;

    /**
     * Entry i is the list position where tab i's category starts, and positions before the next
     * entry belong to tab i. Example: a first visible item at 45 lies between 40 and 54, so tab 2
     * is highlighted.
     */
    private int[] tabStartPositions = {0, 16, 40, 54, 70, 87, 103, 120, 143, 203, 231, 251, 266, 276, 290, 310, 325, 345, 367};

    /**
     * Filled with "1" to "367". Only its size is read, in onScrolled, to tell when the last item
     * is visible.
     */
    private ArrayList<String> itemNumbers = new ArrayList<>();
    Dialog rewardDialog;// Reward dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, or the views are
        // inflated with the default theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_bg);
        premiumUser = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        // A bitmap left in SharedBitmaps by the previous screen wins over the static sourceBitmap.
        Bitmap tempShareBitmap = SharedBitmaps.sharedBitmap;
        if (tempShareBitmap != null) {
            sourceBitmap = tempShareBitmap;
            Log.e("TAG", "onCreate: " + sourceBitmap);
        }
        context = RoseRemoveBgActivity.this;
        inputBitmap = sourceBitmap;
        apiService = ApiClient.getClient().create(ApiService.class);
        adContainer = findViewById(R.id.linear_ad);
        adShimmer = findViewById(R.id.shimmerBanner);
        // The banner loads only with a connection, for non-premium users, and when the remote
        // setting names Google. Every other case hides the shimmer placeholder.
        if (ConnectivityReceiver.isConnected()) {
            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (AdConfig.bannerRemoveBgActivityShow.equals("Google")) {
                    adShimmer.setVisibility(View.VISIBLE);
                    AdManager.loadBannerAd(this, adContainer, adShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerRemoveBgActivityShow, null);
                } else {
                    adShimmer.setVisibility(View.GONE);
                }
            } else {
                adShimmer.setVisibility(View.GONE);
            }
        } else {
            adShimmer.setVisibility(View.GONE);
        }

        serviceEnabled = getIntent().getBooleanExtra("booleanServicfeStatus", false);
        // Loads the background list asynchronously; layoutManager and styleAdapter stay null until
        // it answers.
        fetchEffectList();
        CircularRevealUtils.showFeedbackIfNeeded(RoseRemoveBgActivity.this);
        // The transparent drawable is used while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk, and EXIF rotation is honoured.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.iv_transparent).showImageForEmptyUri(R.drawable.iv_transparent).showImageOnFail(R.drawable.iv_transparent);
        imageOptions = builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        // This runnable runs after onCreate returns, by which time setupShadowView has assigned
        // shadowView. Posting again on shadowView waits for its layout, so the scaling in
        // startSegmentation sees real sizes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shadowView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (initialLoadPending && RoseRemoveBgActivity.this.inputBitmap != null) {
                            RoseRemoveBgActivity.this.initialLoadPending = false;
                            RoseRemoveBgActivity.this.startSegmentation();
                        }
                    }
                });
            }
        }, 10L);

        for (int i = 1; i <= 367; i++) {
            itemNumbers.add("" + i);
        }
        // setupShadowView also posts startSegmentation, so segmentation is requested both from
        // there and from the delayed runnable above.
        setupShadowView();
        tabLayout = findViewById(R.id.tabLayout);
        coverImageView = findViewById(R.id.ivCover);
        hiddenImageView = findViewById(R.id.ivGone);
        bgIcon = findViewById(R.id.imgBg);
        setIcon = findViewById(R.id.ivSet);
        bgLabel = findViewById(R.id.tvBg);
        setLabel = findViewById(R.id.tvSet);
        smoothLabel = findViewById(R.id.tvSmooth);
        blurLabel = findViewById(R.id.tvBlur);
        fadeLabel = findViewById(R.id.tvFade);
        colorLabel = findViewById(R.id.tvColor);
        styleRecyclerView = findViewById(R.id.recyclerViewStyle);
        shadowView.setOnTouchListener(new ImageTouchListener(RoseRemoveBgActivity.this, true));
        // Background tab: hides the adjust panel, reveals the style list, puts its icon and label
        // in the main color and dims the adjust tab.
        findViewById(R.id.llBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.llAdjustOps).setVisibility(View.GONE);
                revealView(findViewById(R.id.rlStyle));
                bgIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                bgLabel.setTextColor(getResources().getColor(R.color.mainColor));
                setIcon.setColorFilter(getResources().getColor(R.color.tabColor));
                setLabel.setTextColor(getResources().getColor(R.color.tabColor));
            }
        });
        // Mirror of the background tab: reveals the adjust panel and swaps the highlight.
        findViewById(R.id.llAdjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.rlStyle).setVisibility(View.GONE);
                revealView(findViewById(R.id.llAdjustOps));
                setIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                setLabel.setTextColor(getResources().getColor(R.color.mainColor));
                bgIcon.setColorFilter(getResources().getColor(R.color.tabColor));
                bgLabel.setTextColor(getResources().getColor(R.color.tabColor));
            }
        });
        // Hands the original source, not the cut-out, to the eraser screen through its static
        // field. The result comes back in onActivityResult under code 1024.
        findViewById(R.id.llEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoseEraserBgActivity.sourceBitmap = RoseRemoveBgActivity.sourceBitmap;
                Intent intent = new Intent(RoseRemoveBgActivity.this, RoseEraserBgActivity.class);
                intent.putExtra(AppConstants.openFromKey, AppConstants.openFromRemoveBgKey);
                startActivityForResult(intent, 1024);
            }
        });

        // Premium users save at once. Others see an interstitial first; saving happens when it
        // closes, and then the next interstitial is preloaded.
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveAndExit();
                } else {
                    AdManager.showInterstitial(RoseRemoveBgActivity.this, AdConfig.interstitialRemoveBgActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            saveAndExit();
                            AdManager.loadInterstitial(RoseRemoveBgActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }

                        @Override
                        public void onActionAfterClose() {

                        }
                    });
                }
            }
        });

        // Clears the stored effect choice before leaving without saving.
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefStore.putString(AppConfig.effectKey, "");
                finish();
            }
        });

        // Tab order has to match tabStartPositions, since a tab's index picks its list start.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.road)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.circle)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.travel)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.graphic)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.sky)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.school)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.nature)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.neon)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.gradient)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.house)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.pattern)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.summer)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.wedding)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.walls)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.winter)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.vehicle)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.fantasy)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.other)));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Skipped while the list is moving, so the tab index set from onScrolled does not
                // push the list back to a tab start, and before the list has loaded.
                if (!userScrolling && layoutManager != null)
                    layoutManager.scrollToPositionWithOffset(tabStartPositions[position], 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // Keeps the tab strip in step with the list while the user scrolls.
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
                    int index = 0;
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // When the last item is visible, the final tab is chosen even if the first
                    // visible item still belongs to an earlier category.
                    if (lastPosition == itemNumbers.size() - 1) {
                        index = tabStartPositions.length - 1;
                    } else if (firstPosition == tabStartPositions[tabStartPositions.length - 1]) {
                        index = tabStartPositions[tabStartPositions.length - 1];
                    } else {
                        // Finds the range that holds the first visible item. Example: first
                        // visible 120 equals entry 7, so tab 7; first visible 130 lies between 120
                        // and 143, also tab 7.
                        for (int i = 0; i < tabStartPositions.length - 1; i++) {
                            if (firstPosition == tabStartPositions[i] || firstPosition > tabStartPositions[i] && firstPosition < tabStartPositions[i + 1]) {
                                index = i;
                                break;
                            }
                        }
                    }
                    tabLayout.setScrollPosition(index, 0, true);
                }
            }
        });

        // Binding the bars last means every view their listeners touch has already been found.
        initSeekBars();
        LocaleManager.applySavedLocale(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides both ad views whenever the stored flag says premium, including right after a
        // purchase.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            adShimmer.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }

        // premiumUser turns true only once an adapter exists to refresh. Without an adapter, the
        // check repeats on the next resume.
        if (!premiumUser) {//If user is premium so hide ads
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                adContainer.setVisibility(View.GONE);

                if (styleAdapter != null) {
                    premiumUser = true;
                    // Rebinds every row so the rows reflect the new premium state.
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds the preview and capture views, then starts segmentation once shadowView has been laid
     * out.
     */
    private void setupShadowView() {
        this.shadowView = findViewById(R.id.ivShadow);
        this.contentRoot = findViewById(R.id.mContentRootView);
        this.shadowView.post(new Runnable() {
            @Override
            public void run() {
                startSegmentation();
            }
        });
    }

    /**
     * Blurs a copy of bitmap with RenderScript's Gaussian intrinsic and leaves the input
     * untouched. The radius is clamped to 0.1 through 25 because the intrinsic accepts only radii
     * above 0 and up to 25. Example: a bar value of 0 becomes 0.1, and 40 would become 25. A new
     * RenderScript context is created and destroyed on each call.
     */
    private Bitmap blurBitmap(Bitmap bitmap, float flo) {

        float bit_radius = flo;
        if (bit_radius <= 0) {
            bit_radius = 0.1f;
        } else if (bit_radius > 25) {
            bit_radius = 25.0f;
        }

        final Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final RenderScript renderScript = RenderScript.create(this);
        final Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.setRadius(bit_radius);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Runs the segmenter on bitmap. On success, the foreground is stored in foregroundBitmap and
     * SharedBitmaps and shown in shadowView. A null segmentation or a failed task shows the
     * failure toast. A null bitmap shows the no-person toast without running the analysis. A new
     * analyzer is made on every call and replaces the field; onDestroy passes the last one to
     * stopAnalyzer.
     */
    private void segmentForeground(Bitmap bitmap) {

        MLImageSegmentationSetting.Factory factory = new MLImageSegmentationSetting.Factory();
        factory.setAnalyzerType(0);
        MLImageSegmentationSetting setting = factory.create();
        this.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        if (isBitmapValid(bitmap)) {
            MLFrame mLFrame = new MLFrame.Creator().setBitmap(bitmap).create();
            this.segmentationAnalyzer.asyncAnalyseFrame(mLFrame).addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation segmentation) {
                    if (segmentation != null) {
                        RoseRemoveBgActivity.this.foregroundBitmap = segmentation.getForeground();
                        // Publishing it in SharedBitmaps means onCreate reads it as the source
                        // when this screen is opened again.
                        SharedBitmaps.sharedBitmap = RoseRemoveBgActivity.this.foregroundBitmap;
                        RoseRemoveBgActivity.this.shadowView.setImageBitmap(SharedBitmaps.sharedBitmap);
                        RoseRemoveBgActivity.this.shadowView.setAdjustViewBounds(true);
                        return;
                    }
                    RoseRemoveBgActivity.this.showFailureToast();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    RoseRemoveBgActivity.this.showFailureToast();
                }
            });
            return;
        }
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        return;
    }

    /**
     * Scales the static source to shadowView's current size and segments the scaled copy; does
     * nothing while sourceBitmap is null. It is called from posted runnables so that size has
     * already been measured.
     */
    private void startSegmentation() {
        if (sourceBitmap != null) {
            this.inputBitmap = BitmapUtils.scaleToFit(this.context, sourceBitmap, this.shadowView.getWidth(), this.shadowView.getHeight());
            segmentForeground(this.inputBitmap);
        }
    }

    private void showFailureToast() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a null check; size and recycled state are not tested.
     */
    private boolean isBitmapValid(Bitmap bitmap) {
        if (bitmap != null) {
            return true;
        }
        return false;
    }


    /**
     * Requests the background list with the stored API key, the background folder and the package
     * name. The reply is a JSON array that Gson parses into EffectListModel objects for
     * setupStyleList. A failure only runs the helper's default handling, which leaves
     * layoutManager and styleAdapter null.
     */
    private void fetchEffectList() {

        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""),
                AppConfig.bgFolder, AppConfig.appPackageName);


        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String responseData) {
                super.onResponse(responseData);

                Gson gson = new Gson();
                EffectListModel[] effectListArray = gson.fromJson(responseData, EffectListModel[].class);
                ArrayList<EffectListModel> effectLists = new ArrayList<>(Arrays.asList(effectListArray));
                setupStyleList(effectLists);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });


    }

    /**
     * Builds the horizontal list and its adapter. Selecting an item first resets the cover: the
     * color filter is cleared, hue and sepia go to 100 and blur to 0. A pro item (isPro 1) loads
     * only for premium users; other users get the reward dialog with the item's URL. Position 0
     * clears the cover instead of loading anything.
     */
    private void setupStyleList(ArrayList<EffectListModel> effectLists) {

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        styleRecyclerView.setLayoutManager(layoutManager);
        // Item changes do not alter the list's own size, so RecyclerView can skip relayout of the
        // list itself.
        styleRecyclerView.setHasFixedSize(true);

        styleAdapter = new EffectListAdapter(this, effectLists, false, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                coverImageView.setColorFilter(0);
                // Any bar whose value actually changes fires its listener, which reapplies a
                // neutral filter or blur on the cover.
                colorSeekBar.setProgress(100);
                fadeSeekBar.setProgress(100);
                blurSeekBar.setProgress(0);
                String preview = effectLists.get(position).getPreview();
                int isPro = effectLists.get(position).getIsPro();
                // The stored domain is prefixed as-is, with no separator added.
                String previewUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + preview;
                if (isPro == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (position == 0) {
                            coverImageView.setImageResource(0);
                        } else {
                            loadEffectPreview(previewUrl);
                        }
                    } else {
                        showRewardDialog(previewUrl);
                    }
                } else {
                    if (position == 0) {
                        coverImageView.setImageResource(0);
                    } else {
                        loadEffectPreview(previewUrl);
                    }
                }
            }
        });
        styleRecyclerView.setAdapter(styleAdapter);

    }


    /**
     * Downloads url through Universal Image Loader into the hidden view and shows the shared
     * loading dialog meanwhile. On success the bitmap becomes previewBitmap, the source for
     * blurring, and is shown in coverImageView. On failure only the dialog is hidden, and the
     * cover keeps its old image.
     */
    final void loadEffectPreview(String url) {
        ImageLoader.getInstance().displayImage(url, hiddenImageView, imageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LoadingDialogHelper.show(RoseRemoveBgActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LoadingDialogHelper.hide(RoseRemoveBgActivity.this);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LoadingDialogHelper.hide(RoseRemoveBgActivity.this);
                previewBitmap = loadedImage;
                coverImageView.setImageBitmap(previewBitmap);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });


    }


    /**
     * Starts SaveImageTask, which captures contentRoot and closes the screen. It must run on the
     * UI thread, because an AsyncTask is executed from there and onPreExecute draws the view.
     */
    void saveAndExit() {
        new SaveImageTask().execute();
    }

    /**
     * Closes the reward dialog and opens the purchase screen; onResume picks up a completed
     * purchase on return.
     */
    private void onPremiumClicked(View view) {
        rewardDialog.dismiss();
        Intent intent = new Intent(RoseRemoveBgActivity.this, RoseInAppPurchaseActivity.class);
        startActivity(intent);

    }

    /**
     * Builds a new non-cancelable dialog on each call, stored in rewardDialog so every button can
     * dismiss it. The dialog offers three actions: close it, go premium, or watch a rewarded ad.
     * The watch button receives previewUrl through RewardWatchClickListener.
     */
    private void showRewardDialog(String previewUrl) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);
        View closeRewardDialogButton = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView premiumTextView = rewardDialog.findViewById(R.id.tv_premium);

        premiumTextView.setOnClickListener(this::onPremiumClicked);
        closeRewardDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });

        Button watchReward = rewardDialog.findViewById(R.id.btn_watch_reward);
        watchReward.setOnClickListener(new RewardWatchClickListener(this, previewUrl));
        rewardDialog.show();

    }


    /**
     * Shows targetView with a circular reveal from its centre, with the radius growing from 0 to
     * half its longer side. Example: a 1080 by 300 view grows to radius 540. Visibility is set
     * before the animation starts so the reveal is drawn.
     */
    void revealView(View targetView) {
        int cx = targetView.getMeasuredWidth() / 2;
        int cy = targetView.getMeasuredHeight() / 2;
        float initialRadius = 0;
        int finalRadius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2;
        Animator anim = ViewAnimationUtils.createCircularReveal(targetView, cx, cy, initialRadius, finalRadius);
        targetView.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Turns bitmap's alpha channel into a soft mask blurred by radius flo. It returns two copies:
     * index 0 shrunk inward by flo on each side, and index 1 grown outward by flo. composeOutline
     * relies on that order.
     */
    public Bitmap[] buildOutlineBitmaps(Bitmap bitmap, int flo) {
        Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        final Bitmap alphaBitmap = bitmap.extractAlpha();
        final Canvas canvas = new Canvas();
        canvas.setBitmap(maskBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(flo, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaBitmap, 0, 0, paint);
        return new Bitmap[]{shrinkBitmap(maskBitmap, flo), expandBitmap(maskBitmap, flo)};

    }

    /**
     * Scales the mask down by 2*flo in each direction and draws it at (flo, flo), so it stays
     * centred on a canvas of the original size with an empty border. Example: 500 by 400 with flo
     * 10 becomes 480 by 380, drawn from 10 to 490 across. 2*flo has to stay below both sides,
     * since createScaledBitmap rejects a zero or negative size.
     */
    public Bitmap shrinkBitmap(Bitmap bitmap, int flo) {
        Bitmap shrinkedMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaledMask = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (2 * flo), bitmap.getHeight() - (2 * flo), true);
        final Canvas canvas = new Canvas();
        canvas.setBitmap(shrinkedMask);
        canvas.drawBitmap(scaledMask, flo, flo, null);
        return shrinkedMask;
    }

    /**
     * Scales the mask up by 2*i and draws it at (-i, -i), keeping it centred while the outer i
     * pixels on each side are cropped. Example: 500 by 400 with i 10 becomes 520 by 420, and its
     * columns 10 to 509 land on the 500-wide canvas.
     */
    public Bitmap expandBitmap(Bitmap bitmap, int i) {
        Bitmap expandedMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaledMask = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + (i * 2), bitmap.getHeight() + (i * 2), true);
        final Canvas canvas = new Canvas();
        canvas.setBitmap(expandedMask);
        canvas.drawBitmap(scaledMask, -i, -i, null);
        return expandedMask;
    }


    /**
     * Builds the smoothed cut-out at bitmap's size. Pass one draws the expanded mask and paints
     * the foreground over it with SRC_IN, which keeps the foreground's colors only where that mask
     * has alpha. Pass two does the same with the shrunk mask under the first result. Each pixel's
     * alpha ends up as the foreground alpha times both mask alphas, so the edge fades with the
     * blur. Any exception or OutOfMemoryError is printed and turns into null.
     */
    public Bitmap composeOutline(Bitmap bitmap, int i) {
        try {
            Bitmap sourceBitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            int i2 = i;
            // The foreground is stretched to bitmap's size without filtering so it lines up pixel
            // for pixel with the masks.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(this.foregroundBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap[] bitmaps = buildOutlineBitmaps(bitmap, i2);
            Canvas canvas = new Canvas();
            canvas.setBitmap(sourceBitmap1);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmaps[1], (float) 0, (float) 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(resizedBitmap, (float) 0, (float) 0, paint);
            Bitmap strockBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(strockBitmap);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas2.drawBitmap(bitmaps[0], 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(sourceBitmap1, 0.0f, 0.0f, paint2);
            return strockBitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Runs composeOutline on a worker thread behind a non-cancelable progress dialog. The worker
     * dismisses the dialog when done. The dismiss listener then stores the result in resultBitmap
     * and shows it; the result is null if composeOutline failed. The one-slot array carries the
     * result out of the thread, since the inner classes can only capture final locals.
     */
    public void runSmoothing(Bitmap bitmap, int i) {
        final ProgressDialog show = ProgressDialog.show(this, "", getResources().getString(R.string.Processing_image), true);
        show.setCancelable(false);
        final Bitmap[] objArr = new Bitmap[1];

        new Thread(new Runnable() {
            @Override
            public void run() {
                objArr[0] = composeOutline(bitmap, i);
                show.dismiss();
            }
        }).start();
        show.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                shadowView.setImageBitmap(resultBitmap = objArr[0]);
            }
        });
    }

    /**
     * Binds the four bars, runs a first smoothing pass at the smooth bar's starting value and
     * attaches the listeners.
     */
    public void initSeekBars() {
        smoothSeekBar = (SeekBar) findViewById(R.id.sbSmooth);
        blurSeekBar = (SeekBar) findViewById(R.id.sbBlur);
        fadeSeekBar = (SeekBar) findViewById(R.id.sbFade);
        colorSeekBar = (SeekBar) findViewById(R.id.sbColor);
        runSmoothing(this.foregroundBitmap, this.smoothSeekBar.getProgress());
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {

                blurLabel.setText("" + i);
                // Blur is always taken from previewBitmap, the unblurred original, so the bar
                // value is the absolute radius. With no background loaded, nothing changes.
                float bit_radius = (float) blurSeekBar.getProgress();
                if (previewBitmap != null) {
                    coverImageView.setImageBitmap(blurBitmap(previewBitmap, bit_radius));
                }
            }
        });
        this.smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                smoothLabel.setText("" + i);
                // Zero skips the outline pass, and the raw foreground is shown.
                if (i == 0) {

                    resultBitmap = foregroundBitmap;
                    shadowView.setImageBitmap(resultBitmap);
                    return;
                }
                // Every step of the bar starts a new worker and dialog from the untouched
                // foreground.
                runSmoothing(foregroundBitmap, i);
            }
        });


        // Labels start at 100, the neutral value of both filter bars.
        colorLabel.setText("100");
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Resets the sepia bar first. The cover holds one color filter at a time, so
                // picking a hue replaces any sepia.
                fadeSeekBar.setProgress(100);
                colorLabel.setText("" + progress);
                int correctProgress = 0;
                // Maps the bar onto an offset from neutral. Example: progress 40 gives -60, and
                // 100 gives 0.
                if (progress != 100) {
                    correctProgress = progress - 100;
                }

                ColorFilter colorFilter = ColorFilters.hueFilter(correctProgress);
                coverImageView.setColorFilter(colorFilter);

            }
        });

        fadeLabel.setText("100");
        fadeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Resets the hue bar for the same reason, then applies sepia from the same offset.
                // Example: progress 70 gives -30.
                colorSeekBar.setProgress(100);
                fadeLabel.setText("" + progress);
                int correctProgress = 0;
                if (progress != 100) {
                    correctProgress = progress - 100;
                }
                ColorFilter colorFilter = ColorFilters.sepiaFilter(correctProgress);
                coverImageView.setColorFilter(colorFilter);

            }
        });
    }




    /**
     * Code 1024 with RESULT_OK is the eraser's return: a non-null editedBitmapResult becomes the
     * foreground and is shown. Any other successful result is read as an image URI and decoded
     * into the cover, and an IOException shows an error toast. Results that are not OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (RoseRemoveBgActivity.editedBitmapResult != null) {
                this.foregroundBitmap = editedBitmapResult;
                this.shadowView.setImageBitmap(RoseRemoveBgActivity.editedBitmapResult);
            }
        } else if (resultCode == RESULT_OK) {
            try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                coverImageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.Something_went_wrong),
                        Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the last analyzer created by segmentForeground to stopAnalyzer.
        stopAnalyzer(segmentationAnalyzer);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleManager.applySavedLocale before attaching it, so
        // the saved locale applies from the first resource lookup.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }


    /**
     * Saves by capturing contentRoot. onPreExecute draws it on the UI thread, doInBackground only
     * hands the capture on, and onPostExecute publishes it and finishes.
     */
    private class SaveImageTask extends AsyncTask<String, Bitmap, Bitmap> {
        /**
         * Filled in onPreExecute; null when drawing failed.
         */
        private Bitmap capturedBitmap;

        @Override
        protected Bitmap doInBackground(String... strings) {
            return capturedBitmap;
        }

        /**
         * Draws the view's whole hierarchy into a new ARGB_8888 bitmap of its current size. A view
         * with zero width or height throws here.
         */
        public Bitmap drawViewToBitmap(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }

        /**
         * A null capture leaves SharedBitmaps as it was. Both branches return RESULT_OK with
         * MESSAGE set to done; only with serviceEnabled is the photo editor also started before
         * finishing.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                SharedBitmaps.sharedBitmap = bitmap;

            }
            if (serviceEnabled) {
                Intent intent = new Intent(RoseRemoveBgActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RoseRemoveBgActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The view is drawn here, on the UI thread. If drawing fails, null is returned and the
            // drawing cache is still turned off in finally.
            contentRoot.setDrawingCacheEnabled(true);
            Bitmap bitmap = null;
            try {

                bitmap = drawViewToBitmap(contentRoot);
            } catch (Exception e) {

                // Do Nothing
            } finally {

                contentRoot.setDrawingCacheEnabled(false);
            }
            capturedBitmap = bitmap;
        }
    }
}
