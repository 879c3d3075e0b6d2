/*
 * Lets the user blend a downloaded effect image over the shared photo and then hand the result
 * back to the editor. onCreate takes the photo from SharedBitmaps, scales it, builds the category
 * tabs and the horizontal effect list, and requests the effect catalogue, whose response fills the
 * adapter. Picking an item downloads its preview into previewBitmap, and applyFilters renders it
 * over scaledBitmap with GPUImage. The opacity slider and the compare button rebuild the filter
 * and render again. Saving copies the shown bitmap back into SharedBitmaps, behind an interstitial
 * for users without the premium flag.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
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

import app.adapters.EffectListAdapter;

import ads.AdManager;

import api.ApiClient;
import api.ApiService;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ads.AdConfig;

import dialogs.LoadingDialogHelper;

import filters.BitmapBlendFilter;

import photoeditor.core.CircularRevealUtils;

import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

import network.ApiCallHelper;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

public class RoseFilterActivity extends BaseActivity {
    Context context;
    TabLayout tabLayout;
    /**
     * Sets how many labels go into labelList. onScrolled treats position labelList.size() - 1,
     * which is 189, as the end of the list.
     */
    int labelCount = 190;
    ImageView mainImageView, compareView, filterImageView;
    /**
     * previewBitmap is the overlay being blended, and null means no effect. resultBitmap receives
     * whatever the main view shows at save time.
     */
    Bitmap previewBitmap, resultBitmap;
    ArrayList<String> labelList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    private DisplayImageOptions displayOptions;
    private EffectListAdapter effectAdapter;
    private RecyclerView effectListView;
    /**
     * These are static, so they outlive the activity instance. When SharedBitmaps holds nothing,
     * onCreate reuses the source photo left by an earlier instance.
     */
    private static Bitmap scaledBitmap;
    private static Bitmap sourceBitmap;
    BitmapBlendFilter filterEffect;
    GPUImage gpuImage;
    /**
     * This is true while the list is dragged or settling. Tab clicks then do not scroll the list,
     * and only list movement moves the tab highlight, so the two listeners do not drive each
     * other.
     */
    private boolean isUserScrolling = false;
    ApiService apiService;
    Dialog rewardDialog;
    /**
     * Copied from the launching intent. When true, returnToEditor also starts the editor activity
     * instead of only finishing.
     */
    boolean serviceStatus;
    /**
     * Holds the blend value for the overlay. The slider sets it, and releasing the compare button
     * restores it.
     */
    float opacity = 0.80f;
    SeekBar opacitySeekBar;
    LinearLayout adLayout;
    ShimmerFrameLayout bannerShimmer;
    /**
     * Holds the premium state as last seen. onResume compares it with the stored flag to refresh
     * the adapter once after a purchase.
     */
    boolean isProUnlocked;
    // Positions corresponding to each category
    private int[] tabScrollPositions = {
            0, // Analog
            5, // Bright
            10, // Bali
            20, // B&W
            32, // CHRISTMAS
            40, // Champagne
            48, // COCO
            56, // Cream
            65, // HALLOWEEN
            73, // HongKong
            83, // IndieKid
            91, // Baby
            99, // Portrait
            109, // Street
            118, // Summer
            128, // Teal
            138, // Violet
            146, // XMAS
            154, // Tone
            161, // Mood
            166, // POPART
            170, // RETRO
            175, // SPLITTONE
            180, // SPRING
            184, // URBAN
            190 // last item
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved locale before the activity uses it, so its resources
        // resolve in the chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, because views inflated
        // afterwards take their styles from it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        context = this;

        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        adLayout = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        effectListView = findViewById(R.id.rvStyle);
        mainImageView = findViewById(R.id.imgMain);
        filterImageView = findViewById(R.id.ivFilter);
        compareView = findViewById(R.id.ivCompare);
        compareView.setVisibility(View.GONE);
        isProUnlocked = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        // The banner loads only for users without the premium flag and only when the config value
        // is "Google". In every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerFiltersActivityShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adLayout, bannerShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerFiltersActivityShow, null);
            } else {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }
        apiService = ApiClient.getClient().create(ApiService.class);
        // The request runs asynchronously, and the effect list stays without an adapter until
        // onResponse builds one.
        fetchEffects();
        CircularRevealUtils.showFeedbackIfNeeded(this);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // If no photo was shared, the static sourceBitmap from an earlier instance is kept as it
        // is.
        if (SharedBitmaps.sharedBitmap!= null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }
        // Builds the working copy with limits of 1024 by 1024. Every render blends onto this copy,
        // not onto the full-size source.
        scaledBitmap = BitmapUtils.scaleBitmap(this,sourceBitmap,1024,1024);
        mainImageView.setImageBitmap(scaledBitmap);


        // Fills labelList with "1" through "190". Only its size is read, in onScrolled.
        for (int i = 1; i <= labelCount; i++) {
            labelList.add(i + "");
        }

        findViewById(R.id.ivCompare).setOnTouchListener(mTouchListener);

        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored effect key before leaving without saving.
                PrefStore.putString(AppConfig.effectKey, "");
                onBackPressed();
            }
        });

        findViewById(R.id.imageViewSave).setOnClickListener(view -> {
            // Premium users save at once. Others see an interstitial first, and returnToEditor
            // runs from onActionAfterClose, after the ad has gone.
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                returnToEditor();
            } else {
                ads.AdManager.showInterstitial(
                        this,
                        AdConfig.interstitialFilterActivityShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                        true,
                        new AdManager.CloseListener() {
                            @Override
                            public void onActionAfterClose() {
                                returnToEditor();
                            }

                            // Queues the next interstitial when this one closes, so a later save
                            // can show one.
                            @Override
                            public void onAdClose() {
                                // Reload a new interstitial in background
                                AdManager.loadInterstitial(
                                        RoseFilterActivity.this,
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

        tabLayout = findViewById(R.id.tabTitle);
        // Tab order must match tabScrollPositions, since tab i scrolls to entry i. For example,
        // tab 3 (B&W) jumps to item 20. The 25 tabs use the first 25 entries, and the 26th entry,
        // 190, only marks the end.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.analog)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bright)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bali)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bw)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.christmas)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.champagne)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.coco)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.cream)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.halloween)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.hongkong)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.indiekid)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.baby)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.portrait)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.street)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.summer)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.teal)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.violet)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.xmas)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tone)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.mood)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.popart)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.retro)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.splittone)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spring)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.urban)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Scroll effect list to selected category
                if (!isUserScrolling) {
                    // Puts the category's first item at the left edge. This is skipped while the
                    // list is moving, so a tab change made by onScrolled does not make the list
                    // jump.
                    layoutManager.scrollToPositionWithOffset(tabScrollPositions[position], 0);
                }
            }
        });


        // Add scroll listener to update tabLayout
        effectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, whether dragging or settling, counts as user
                // scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isUserScrolling = false;
                } else {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isUserScrolling) {
                    // Maps the visible range to a tab index, which then moves the tab indicator.
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int selectedIndex = 0;

                    // If last item is visible, select last tab
                    if (lastVisible == labelList.size() - 1) {
                        selectedIndex = tabScrollPositions.length - 1;
                    }
                    // First visible item sits at the last category position
                    else if (firstVisible == tabScrollPositions[tabScrollPositions.length - 1]) {
                        selectedIndex = tabScrollPositions[tabScrollPositions.length - 1];
                    } else {
                        // Looks for the i where tabScrollPositions[i] <= firstVisible <
                        // tabScrollPositions[i + 1]. For example, firstVisible 25 falls in [20,
                        // 32) and selects tab 3. If nothing matches, index 0 stays.
                        for (int i = 0; i < tabScrollPositions.length - 1; i++) {
                            if (firstVisible == tabScrollPositions[i] ||
                                    (firstVisible > tabScrollPositions[i] && firstVisible < tabScrollPositions[i + 1])) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }

                    // Passing true as the third argument also updates the selected tab, not only
                    // the indicator.
                    tabLayout.setScrollPosition(selectedIndex, 0.0f, true);
                }
            }
        });

        // Both listeners above read layoutManager, so it must be assigned before any tab or scroll
        // event reaches them.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectListView.setLayoutManager(layoutManager);
        effectListView.setHasFixedSize(true);

        // The first effect is blended at 1.0. The 0.80 in opacity is used only once the slider or
        // the compare button rebuilds the filter.
        filterEffect = new BitmapBlendFilter(1.0f);
        gpuImage = new GPUImage(this);

        opacitySeekBar = findViewById(R.id.sbOpacity);
        // Stays hidden until an effect other than item 0 is chosen.
        opacitySeekBar.setVisibility(View.GONE);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns progress into a blend value. For example, progress 80 gives 0.8, the same
                // as the initial opacity.
                float opacityValue = progress * 0.01f;
                opacity = opacityValue;
                // Builds a new filter and GPUImage on every change, then renders the current
                // overlay again.
                filterEffect = new BitmapBlendFilter(opacityValue);
                gpuImage = new GPUImage(RoseFilterActivity.this);
                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        LocaleManager.applySavedLocale(this);
    }

    View.OnTouchListener mTouchListener = (this::onCompareTouch);

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a purchase made on another screen while this one was paused.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            bannerShimmer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }

        // The refresh runs on the switch from non-premium to premium. If the adapter is not built
        // yet, isProUnlocked stays false and the check repeats on the next resume.
        if (!isProUnlocked && PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (effectAdapter != null) {
                isProUnlocked = true;
                // Notify adapter that data changed
                effectAdapter.notifyDataSetChanged();
            }
        }
    }

    private void fetchEffects() {
        // The request sends the stored API key (empty when none is stored), the filters folder and
        // the package name.
        Call<String> call = ApiClient.getClient()
                .create(ApiService.class)
                .getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.filtersFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {

            @Override
            public void onResponse(String responseBody) {
                super.onResponse(responseBody);
                // Parses the body as a JSON array of EffectListModel. The fixed tab positions
                // assume the server returns items in this order.
                EffectListModel[] filterArray = new Gson().fromJson(responseBody, EffectListModel[].class);
                ArrayList<EffectListModel> effects = new ArrayList<>(Arrays.asList(filterArray));
                setupEffectList(effects);
            }

            @Override
            public void onFailure() {
                // On failure it only delegates, so the effect list stays empty.
                super.onFailure();
            }
        });
    }

    private void applyFilters() {
        // The loaded effect image is the overlay, blended onto scaledBitmap. The view is updated
        // only when a rendered bitmap is available. Without an effect image the photo shows as is.
        if (previewBitmap == null) {
            mainImageView.setImageBitmap(scaledBitmap);
            return;
        }
        // Each render replaces the overlay and source image before applying the filter.
        filterEffect.setBitmap(previewBitmap);
        gpuImage.setImage(scaledBitmap);
        gpuImage.setFilter(filterEffect);
        if (gpuImage.getBitmapWithFilterApplied() != null) {
            mainImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
    }

    private void setupEffectList(ArrayList<EffectListModel> effects) {
        effectAdapter = new EffectListAdapter(this, effects, false, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // An isPro value of 1 marks a premium item. Users without the premium flag get the
                // reward prompt instead of the effect.
                int isPremium = effects.get(position).getIsPro();
                String effectPath = effects.get(position).getPreview();
                String imagePath = PrefStore.getString(AppConfig.domainUrlKey, "") + effectPath;
                if (isPremium == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        // Position 0 is handled as "no effect": the overlay view is cleared, and
                        // previewBitmap is set to null so later renders show the plain photo. The
                        // slider is hidden.
                        if (position == 0) {
                            compareView.setVisibility(View.VISIBLE);
                            filterImageView.setImageResource(0);
                            previewBitmap = null;
                            mainImageView.setImageBitmap(scaledBitmap);
                            opacitySeekBar.setVisibility(View.GONE);
                        } else {
                            compareView.setVisibility(View.VISIBLE);
                            // Loading is asynchronous, and the blend is rendered in the completion
                            // callback of loadFilterImage.
                            loadFilterImage(imagePath);
                            opacitySeekBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showRewardDialog(imagePath);
                    }
                } else {
                    // Free items follow the same two cases as premium items do for premium users.
                    if (position == 0) {
                        compareView.setVisibility(View.VISIBLE);
                        filterImageView.setImageResource(0);
                        previewBitmap = null;
                        mainImageView.setImageBitmap(scaledBitmap);
                        opacitySeekBar.setVisibility(View.GONE);
                    } else {
                        compareView.setVisibility(View.VISIBLE);
                        loadFilterImage(imagePath);
                        opacitySeekBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        effectListView.setAdapter(effectAdapter);
    }

    private boolean onCompareTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == MotionEvent.ACTION_CANCEL) {
                filterEffect = new BitmapBlendFilter(opacity);
                gpuImage = new GPUImage(RoseFilterActivity.this);
                applyFilters();
                // Release or cancel renders again at the stored opacity. Returning false here ends
                // the handling of the gesture.
                return false;
            }
            // Moves and other actions are consumed without rendering again.
            return true;
        }
        // A press renders with a blend value of 0. Returning true keeps the gesture coming to this
        // view, so the release arrives.
        filterEffect = new BitmapBlendFilter(0.0f);
        gpuImage = new GPUImage(RoseFilterActivity.this);
        applyFilters();
        return true;
    }

    private void openPremium(View view) {
        // rewardDialog must already exist, which showRewardDialog ensures before this link can be
        // tapped.
        rewardDialog.dismiss();
        Intent intent = new Intent(RoseFilterActivity.this, RoseInAppPurchaseActivity.class);
        startActivity(intent);
    }

    private void showRewardDialog(String imagePath) {
        // Builds a new dialog on each call and stores it in rewardDialog, so openPremium and
        // WatchRewardListener can dismiss it.
        rewardDialog = new Dialog(RoseFilterActivity.this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        // The dialog cannot be cancelled, so only the close button, the premium link or the watch
        // button closes it.
        rewardDialog.setCancelable(false);
        View view1 = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView tv_premium = rewardDialog.findViewById(R.id.tv_premium);
        tv_premium.setOnClickListener(view -> openPremium(view));
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                rewardDialog.dismiss();
            }
        });
        Button rewardButton = rewardDialog.findViewById(R.id.btn_watch_reward);
        // Passes the path to the listener, so the chosen effect can be loaded after the reward ad.
        rewardButton.setOnClickListener(new WatchRewardListener(this, imagePath));

        rewardDialog.show();
    }

    void returnToEditor() {
        // Takes whatever the main view shows, either a rendered blend or the plain scaled photo.
        // The cast holds because every setImageBitmap here produces a BitmapDrawable.
        resultBitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
        if (resultBitmap != null) {
            SharedBitmaps.sharedBitmap = resultBitmap;
        }
        // Both branches set a result carrying "MESSAGE" = "done" and finish. Only when
        // serviceStatus is true is the editor also started as a new activity.
        if (serviceStatus) {
            Intent intent = new Intent(RoseFilterActivity.this, RosePhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(RoseFilterActivity.this, RosePhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Package-private, because AdCloseRetryListener calls it after a reward ad besides the item
     * clicks here.
     */
    final void loadFilterImage(String imagePath) {
        // Shows the image in filterImageView using the cached display options. The listener drives
        // the loading dialog and the blend.
        ImageLoader.getInstance().displayImage(imagePath, filterImageView, displayOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String str, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String str, View view, FailReason bVar) {
                        // On failure only the loader is hidden, and previewBitmap and the main
                        // view keep the previous effect.
                        LoadingDialogHelper.hide(RoseFilterActivity.this);
                    }

                    @Override
                    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                        LoadingDialogHelper.hide(RoseFilterActivity.this);
                        // Stores the download as the overlay and renders it with the filter's
                        // current blend value.
                        previewBitmap = bitmap;
                        applyFilters();
                    }

                    @Override
                    public void onLoadingStarted(String str, View view) {
                        LoadingDialogHelper.show(RoseFilterActivity.this);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, so any successful result is treated as a picked overlay
        // image.
        if (resultCode == RESULT_OK) {
            // try-with-resources closes the stream. The picked bitmap then replaces the overlay.
            try (InputStream openInputStream = getContentResolver().openInputStream(intent.getData())) {
                previewBitmap = BitmapFactory.decodeStream(openInputStream);
                // Repeats the render steps of applyFilters directly with the decoded bitmap.
                filterEffect.setBitmap(previewBitmap);
                gpuImage.setImage(scaledBitmap);
                gpuImage.setFilter(filterEffect);
                mainImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }
}
