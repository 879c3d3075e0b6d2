/*
 * Frame editor screen: the photo passed in through SharedBitmaps is resized into the cover view,
 * and a remote list of frame effects fills a horizontal list whose picks load a frame image into
 * the profile view. Seek bars tint the cover or the frame. The stored premium flag decides whether
 * pro frames open the reward dialog and whether banner and interstitial ads run. A row of 18
 * category tabs and the effect list keep each other in step through tabPositions and the
 * userScrolling flag. Saving snapshots the rlSave layout into SharedBitmaps and finishes with a
 * result for RosePhotoEditorActivity.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectListAdapter;
import app.adapters.ToolAdapter2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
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

import network.ApiCallHelper;

import editor.ToolItem;
import editor.ToolItemFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.EffectModel.EffectListModel;

import api.ApiClient;
import api.ApiService;

import touch.ImageTouchListener;

import dialogs.LoadingDialogHelper;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class RoseFrameActivity extends BaseActivity {
    /**
     * Static, so it outlives this instance; onCreate replaces it only when SharedBitmaps holds a
     * bitmap, otherwise the previous one is reused.
     */
    private static Bitmap sourceBitmap;
    ToolAdapter2 styleAdapter;
    private EffectListAdapter effectAdapter;
    TabLayout tabLayout;
    public SeekBar brightBar;
    public SeekBar contrastBar;
    public SeekBar saturationBar;
    public SeekBar colorBar;
    Dialog rewardDialog;
    /**
     * Read from the launching intent; when true, saving also starts RosePhotoEditorActivity
     * instead of only returning a result.
     */
    boolean serviceStatus;
    LinearLayoutManager layoutManager;
    private DisplayImageOptions displayOptions;
    TextView brightText;
    TextView saturationText;
    TextView contrastText;
    TextView colorText;
    ApiService apiService;
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerBanner;
    /**
     * Premium state as of onCreate; onResume compares it with the stored preference to refresh the
     * effect list after an upgrade.
     */
    boolean isPremium;

    /**
     * Cover bitmap after applyCoverBitmap has resized it to the profile view's current size.
     */
    private Bitmap previewBitmap;
    ImageView coverView;
    ImageView profileView;
    /**
     * Hidden target for the image loader; the loaded frame is copied into profileView from the
     * load callback.
     */
    ImageView goneView;

    FrameLayout saveLayout;
    RecyclerView styleRecycler;
    RecyclerView optionsRecycler;

    /**
     * Guards the delayed cover update in onCreate so that path runs at most once.
     */
    private boolean needsCoverUpdate = true;

    ArrayList<String> labels = new ArrayList<>();
    /**
     * labels ends up holding "1" through "300", so labels.size() - 1 = 299 is the last effect
     * index the scroll listener tests for, matching the final tabPositions entry 300 used as the
     * end bound.
     */
    int maxLabel = 300;
    // Index of the first effect item belonging to each tab category
    private int[] tabPositions = {0, 6, 11, 19, 26, 65, 81, 102, 111, 123, 132, 139, 148, 176, 208, 226, 235, 288, 300};
    // True while the effect list is being scrolled, so tab selection does not scroll it back
    private boolean userScrolling = false;

    /**
     * Requests the effect list with the stored API key (empty when none is stored), the frame
     * folder and the package name; on success the JSON is parsed and handed to setupEffectList, on
     * failure only the helper's own handling runs.
     */
    private void loadEffects() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        String apiKey = PrefStore.getString(AppConfig.apiKey, "");
        Call<String> call = apiService.getEffectList(apiKey, AppConfig.frameFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String responseString) {
                super.onResponse(responseString);
                Gson gson = new Gson();
                // The response must be a JSON array; Gson maps each element to one
                // EffectListModel.
                EffectListModel[] effectArray = gson.fromJson(responseString, EffectListModel[].class);
                ArrayList<EffectListModel> effects = new ArrayList<>(Arrays.asList(effectArray));
                setupEffectList(effects);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });

    }

    private void setupEffectList(ArrayList<EffectListModel> effects) {
        // layoutManager stays null until this runs, which is why the tab listener checks it before
        // scrolling.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setHasFixedSize(true);
        effectAdapter = new EffectListAdapter(this, effects, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int pos) {
                // Each pick clears the frame's filter and puts the hue bar back to its neutral
                // 100, so the new frame starts untinted.
                profileView.setColorFilter(0);
                colorBar.setProgress(100);

                String icon = effects.get(pos).getPreview();
                int isPro = effects.get(pos).getIsPro();
                String url = PrefStore.getString(AppConfig.domainUrlKey, "") + icon;
                // Pro items load only when the premium preference, read at tap time so a purchase
                // since onCreate counts, is set; otherwise the reward dialog gets the URL.
                // Position 0 clears the frame instead of loading a URL.
                if (isPro == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (pos == 0) {
                            profileView.setImageResource(0);
                        } else {
                            loadProfileImage(url);
                        }
                    } else {
                        showRewardDialog(url);
                    }
                } else {
                    if (pos == 0) {
                        profileView.setImageResource(0);
                    } else {
                        loadProfileImage(url);
                    }
                }
            }
        });
        styleRecycler.setAdapter(effectAdapter);

    }

    /**
     * Needs profileView laid out, because before layout its width and height are 0; callers
     * therefore post this to the view queue. Does nothing when no source bitmap was handed over.
     */
    private void applyCoverBitmap() {
        if (sourceBitmap != null) {
            int imageViewWidth = profileView.getWidth();
            int imageViewHeight = profileView.getHeight();
            Bitmap resultBitmap = BitmapUtils.resizeBitmap(getApplicationContext(), sourceBitmap, imageViewWidth, imageViewHeight);
            previewBitmap = resultBitmap;

            if (previewBitmap != null && coverView != null) {
                coverView.setImageBitmap(previewBitmap);
            }
        }
    }

    /**
     * Dismisses the reward dialog before opening the purchase screen, so rewardDialog must already
     * have been built by showRewardDialog.
     */
    private void openPurchase(View v) {
        rewardDialog.dismiss();
        Intent inAppIntent = new Intent(this, RoseInAppPurchaseActivity.class);
        startActivity(inAppIntent);
    }

    /**
     * A new dialog is built on each call and stored in rewardDialog, which RewardClickListenerFrame
     * dismisses. It is not cancelable, so the user must close, buy or watch.
     */
    private void showRewardDialog(String url) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        TextView tvPurchase = rewardDialog.findViewById(R.id.tv_premium);
        tvPurchase.setOnClickListener(v -> openPurchase(v));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardDialog.dismiss();
            }
        });
        Button btnReward = rewardDialog.findViewById(R.id.btn_watch_reward);
        // Watching the reward is handled by RewardClickListenerFrame, which gets this activity and
        // the frame URL.
        btnReward.setOnClickListener(new RewardClickListenerFrame(this, url));
        rewardDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                    // decodeStream returns null for data it cannot decode, which leaves the frame
                    // view empty.
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    profileView.setImageBitmap(selectedImage);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(RoseFrameActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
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
        setContentView(R.layout.activity_frame);

        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }
        isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        apiService = ApiClient.getClient().create(ApiService.class);
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        loadEffects();

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);

        // A banner loads only for non-premium users and only when the configured network is
        // "Google"; in every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerFrameActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,
                        AdConfig.bannerFrameActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);

        }

        CircularRevealUtils.showFeedbackIfNeeded(this);

        // Used by loadProfileImage: a transparent placeholder while loading, for an empty URI and
        // on failure, with memory and disk caching and EXIF orientation applied.
        displayOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent).showImageOnFail(R.drawable.iv_transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        brightBar = findViewById(R.id.sbBright);
        contrastBar = findViewById(R.id.sbContrast);
        saturationBar = findViewById(R.id.sbSaturation);
        colorBar = findViewById(R.id.sbColor);
        optionsRecycler = findViewById(R.id.rvOptions);
        coverView = findViewById(R.id.ivCover);
        profileView = findViewById(R.id.ivProfile);
        goneView = findViewById(R.id.ivGone);
        styleRecycler = findViewById(R.id.rvStyle);
        brightText = findViewById(R.id.tvBright);
        saturationText = findViewById(R.id.tvSaturation);
        contrastText = findViewById(R.id.tvContrast);
        colorText = findViewById(R.id.tvColor);

        coverView.setOnTouchListener(new ImageTouchListener(RoseFrameActivity.this, true));
        saveLayout = findViewById(R.id.rlSave);

        // Waits 10 ms, then posts to the cover view's queue so layout has run before the resize;
        // the flag stops it from repeating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needsCoverUpdate) {
                            needsCoverUpdate = false;
                            applyCoverBitmap();
                        }
                    }
                });
            }
        }, 10);

        brightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightText.setText("" + progress);
                // Progress 100 is neutral and the value passed on is progress - 100, e.g. 150
                // gives +50 and 40 gives -60; at 100 both branches give 0.
                final int brightness = progress != 100 ? progress - 100 : 0;
                // An ImageView holds one color filter, so each of the three cover bars replaces
                // whatever effect the others set.
                coverView.setColorFilter(ColorFilters.brightnessFilter(brightness));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching this bar puts the other two cover bars back to 100, so their positions
                // match the single filter that will now show.
                saturationBar.setProgress(100);
                contrastBar.setProgress(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                contrastText.setText("" + progress);
                final int brightness = progress != 100 ? progress - 100 : 0;
                // Same 100-centred mapping as the brightness bar, fed to the contrast filter.
                coverView.setColorFilter(ColorFilters.contrastFilter(brightness));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightBar.setProgress(100);
                saturationBar.setProgress(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturationText.setText("" + progress);

                final int saturation = progress != 100 ? progress - 100 : 0;

                // Same 100-centred mapping; this bar's value goes to ColorFilters.sepiaFilter.
                coverView.setColorFilter(ColorFilters.sepiaFilter(saturation));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightBar.setProgress(100);
                contrastBar.setProgress(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        colorBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorText.setText(progress + "");

                final int color = progress != 100 ? progress - 100 : 0;

                // Tints the frame image rather than the cover, so it is independent of the other
                // three bars and resets none of them.
                profileView.setColorFilter(ColorFilters.hueFilter(color));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        optionsRecycler.setLayoutManager(new LinearLayoutManager(RoseFrameActivity.this, LinearLayoutManager.HORIZONTAL, false));
        optionsRecycler.setHasFixedSize(true);

        List<ToolItem> toolItems = ToolItemFactory.loadFrameItems(RoseFrameActivity.this);
        styleAdapter = new ToolAdapter2(this, toolItems);
        optionsRecycler.setAdapter(styleAdapter);
        styleAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int position, View view) {
                // Tool 0 reveals the style panel and hides the adjustment panel, tool 1 does the
                // reverse; other positions do nothing.
                if (position == 0) {
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.rlStyle));
                    findViewById(R.id.llAdjustOps).setVisibility(View.GONE);
                } else if (position == 1) {

                    findViewById(R.id.rlStyle).setVisibility(View.GONE);
                    CircularRevealUtils.animateCircularReveal(findViewById(R.id.llAdjustOps));
                }
            }
        });

        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Clears the stored effect key when leaving through this button.
                PrefStore.putString(AppConfig.effectKey, "");
            }
        });
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-premium users see an interstitial first; the save runs once it closes and
                // the next interstitial is preloaded, while premium users save at once. The loader
                // time defaults to 1500 when unset.
                if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    AdManager.showInterstitial(RoseFrameActivity.this, AdConfig.interstitialFrameActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                                @Override
                                public void onAdClose() {
                                    saveCollage();
                                    AdManager.loadInterstitial(RoseFrameActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2,
                                            AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                                }

                                @Override
                                public void onActionAfterClose() {

                                }
                            });
                } else {
                    saveCollage();
                }
            }
        });

        // Only the size of labels is read, by the scroll listener.
        for (int i = 1; i <= maxLabel; i++) {
            String label = i + "";
            labels.add(label);
        }

        // This post has no flag, so applyCoverBitmap runs here as well as in the delayed update
        // above and the cover may be set twice.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                applyCoverBitmap();
            }
        });

        // The 18 tabs are added in category order; tab i covers effect indices from
        // tabPositions[i] up to but not including tabPositions[i + 1], and the 19th entry 300 only
        // closes the last range.
        tabLayout = findViewById(R.id.tabTitle);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.classic)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.kids)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.autumn)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.birthay)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.christmas)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.easter)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.father)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.friendship)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.goodfriday)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.holiday)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.hipster)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.halloween)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.mother)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.newyear)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.ramadan)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spring)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.valentine)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.women)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Jumps the list so the first item of the tab's category sits at the left edge,
                // e.g. tab 5 scrolls to index 65; nothing happens before the effect list has
                // arrived.
                if (!userScrolling && layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(tabPositions[position], 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        styleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, counts as scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolling = false;
                } else {
                    userScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userScrolling) {
                    // Maps the first visible index to a tab: at the end of the list the last tab
                    // (17) wins, otherwise the tab whose range holds the index, e.g. 70 lies in
                    // 65..80 and gives tab 5. If no range matches, such as index -1 with nothing
                    // visible, tab 0 is used.
                    final int firstCompleteVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    final int lastCompleteVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int selectedTabPosition = 0;
                    if (lastCompleteVisibleItemPosition == labels.size() - 1
                            || firstCompleteVisibleItemPosition == tabPositions[tabPositions.length - 1]) {
                        selectedTabPosition = tabPositions.length - 2;
                    } else {
                        for (int i = 0; i < tabPositions.length - 1; i++) {
                            if (firstCompleteVisibleItemPosition == tabPositions[i] ||
                                    (firstCompleteVisibleItemPosition > tabPositions[i] && firstCompleteVisibleItemPosition < tabPositions[i + 1])) {
                                selectedTabPosition = i;
                                break;
                            }
                        }
                    }
                    // Moves the tab indicator to the computed tab with no partial offset.
                    tabLayout.setScrollPosition(selectedTabPosition, 0f, true);
                }
            }
        });

        // Applies the saved locale again now that the views exist; attachBaseContext applies it to
        // the base context too.
        LocaleManager.applySavedLocale(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides all ads whenever the stored flag says premium, including on return from the
        // purchase screen.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }

        // Refreshes the effect list once after an upgrade; isPremium is only updated when the
        // adapter exists, so if the list had not loaded yet the check repeats on the next resume.
        if (isPremium == false && PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (effectAdapter != null) {
                isPremium = true;
                effectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Package-private so RewardAdActionListener can call it after an ad. A loading dialog shows
     * from the start of the load until failure or completion, and on completion the bitmap is
     * copied into profileView.
     */
    final void loadProfileImage(String Url) {
        ImageLoader.getInstance().displayImage(Url, goneView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LoadingDialogHelper.showLoading(RoseFrameActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LoadingDialogHelper.dismissLoading(RoseFrameActivity.this);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LoadingDialogHelper.dismissLoading(RoseFrameActivity.this);
                profileView.setImageBitmap(loadedImage);
            }
        });
    }

    void saveCollage() {
        // The capture itself runs on the UI thread in onPreExecute; the background step only
        // passes it on.
        new SaveCollageTask().execute();
    }

    private class SaveCollageTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap bmp = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveLayout.setDrawingCacheEnabled(true);
            try {
                // Any exception leaves bmp null, e.g. createBitmap rejects a zero width or height
                // when the layout was never measured; onPostExecute then keeps the old shared
                // bitmap.
                bmp = captureView(saveLayout);
            } catch (Exception e) {
            } finally {
                saveLayout.setDrawingCacheEnabled(false);
            }
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            // Only hands the bitmap captured in onPreExecute on to onPostExecute.
            return bmp;
        }

        public Bitmap captureView(View view) {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1080 layout needs 1080 * 1080 * 4 =
            // 4,665,600 bytes.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Draws the view and its children as they are now, color filters included, into the
            // bitmap.
            view.draw(canvas);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // A null capture keeps whatever bitmap was shared before.
            if (result != null) {
                SharedBitmaps.sharedBitmap = result;
            }
            // Both branches set a RESULT_OK result carrying MESSAGE "done" and finish; only when
            // serviceStatus is true is RosePhotoEditorActivity also started directly.
            if (serviceStatus) {
                Intent i = new Intent(RoseFrameActivity.this, RosePhotoEditorActivity.class);
                i.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, i);
                startActivity(i);
                finish();

            } else {
                Intent i = new Intent(RoseFrameActivity.this, RosePhotoEditorActivity.class);
                i.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, i);
                finish();
            }

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before the activity reads any resources
        // through it.
        Context context = LocaleManager.applySavedLocale(newBase);
        super.attachBaseContext(context);
    }
}
