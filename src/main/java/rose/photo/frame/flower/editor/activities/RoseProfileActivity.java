/*
 * Lets the user lay a style image over a cover photo, tune the cover's colors with seek bars and
 * save the framed result for the editor screen. The style list is fetched from a web API and shown
 * in a horizontal list whose scroll position is kept in step with category tabs through
 * tabPositions. Pro styles need premium status or a rewarded ad started by RewardAdClickListener,
 * which reads rewardDialog. Saving draws saveArea into SharedBitmaps and finishes; non-premium
 * users see an interstitial first. The cover bitmap comes from SharedBitmaps, which must be filled
 * before this activity is created.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Activity;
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

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import network.ApiCallHelper;

import editor.ToolItem;
import editor.ToolItemFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialogs.LoadingDialogHelper;

import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

import touch.ImageTouchListener;

public class RoseProfileActivity extends BaseActivity
{
    ToolAdapter2 optionsAdapter;

    RecyclerView optionsRecyclerView;

    /**
     * These are public and package-visible so other classes can reach the bars. Progress 100 means
     * no change for each bar.
     */
    public SeekBar brightnessBar;
    public SeekBar contrastBar;
    public SeekBar saturationBar;
    public SeekBar colorBar;

    ImageView coverImage;
    ImageView hiddenImage;
    ImageView profileImage;

    /**
     * Holds the resized copy of sourceBitmap that is shown on coverImage.
     */
    private Bitmap processedBitmap;
    private DisplayImageOptions displayOptions;

    FrameLayout saveArea;
    RecyclerView styleRecycler;
    private EffectListAdapter styleAdapter;
    /**
     * A new dialog is assigned on each showRewardDialog call. RewardAdClickListener and
     * openInAppPurchase dismiss whichever instance is current.
     */
    Dialog rewardDialog;
    TabLayout tabLayout;
    ShimmerFrameLayout shimmerBanner;
    LinearLayout adContainer;

    /**
     * Filled with "1".."306" in onCreate. The scroll listener uses only its size, so index 305
     * counts as the last style item.
     */
    ArrayList<String> numbers = new ArrayList<>();
    LinearLayoutManager styleLayoutManager;

    int maxNumber = 306;

    /**
     * Start index of each tab's slice of the style list. The ten tabs use the first ten entries;
     * the final 306 is the upper bound of the last slice. For example, items 33 to 51 belong to
     * tab 2.
     */
    private int[] tabPositions = {0, 20, 33, 52, 72, 98, 114, 137, 157, 178, 306};

    // Add this flag to track user scrolling vs programmatic scrolling
    private boolean isUserScrolling = false;
    /**
     * Read from the launching intent. When true, saving also starts RosePhotoEditorActivity
     * instead of only returning a result.
     */
    boolean serviceStatus;
    /**
     * Created in onCreate. fetchEffects builds its own service instead of using this one.
     */
    ApiService apiService;
    private Bitmap loadedBitmap = null;

    /**
     * Static, so it keeps the last bitmap taken from SharedBitmaps across instances of this
     * activity.
     */
    private static Bitmap sourceBitmap;
    /**
     * Premium state seen at creation. onResume compares it with the stored flag to detect an
     * upgrade made while this screen was in the background.
     */
    boolean isPremium;
    /**
     * Makes the delayed cover load in onCreate run at most once.
     */
    private boolean firstLoad = true;

    private void fetchEffects() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The request sends the stored API key (empty if none), the profile folder and the package
        // name.
        Call<String> categoriesCall = apiService.getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.profileFolder, AppConfig.appPackageName);


        ApiCallHelper.getInstance().enqueue(this, categoriesCall, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The response is expected to be a JSON array; each element becomes one
                // EffectListModel, in server order.
                final EffectListModel[] effectLists = new Gson().fromJson(response, EffectListModel[].class);
                final ArrayList<EffectListModel> effectList = new ArrayList<>(Arrays.asList(effectLists));
                setupStyleList(effectList);
            }

            @Override
            public void onFailure() {
                // On failure the style list is never built. styleLayoutManager and styleAdapter
                // stay null, which the tab listener and onResume check for.
                super.onFailure();
            }
        });
    }

    /**
     * Wires the style list and its click handling. styleLayoutManager is set here, so tab-driven
     * scrolling only works after the effects arrive.
     */
    private void setupStyleList(final ArrayList<EffectListModel> effectList) {
        styleLayoutManager = new LinearLayoutManager(RoseProfileActivity.this, RecyclerView.HORIZONTAL, false);

        styleRecycler.setLayoutManager(styleLayoutManager);
        styleRecycler.setHasFixedSize(true);
        styleAdapter = new EffectListAdapter(this, effectList, true, new EffectListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                final String url = effectList.get(position).getPreview();
                final int isPro = effectList.get(position).getIsPro();
                // The stored domain is prefixed to the preview path as is, with no separator
                // added.
                final String fullImageUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + url;
                // A pro item loads only for premium users; everyone else gets the reward dialog
                // with the full URL. Free items skip that check.
                if (isPro == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (position == 0) {
                            // Position 0 clears the overlay instead of loading an image.
                            profileImage.setImageResource(0);
                        } else {
                            loadStyleImage(fullImageUrl);
                        }
                    } else {
                        showRewardDialog(fullImageUrl);
                    }
                } else {
                    if (position == 0) {
                        profileImage.setImageResource(0);
                    } else {
                        loadStyleImage(fullImageUrl);
                    }
                }
            }
        });
        styleRecycler.setAdapter(styleAdapter);
    }

    /**
     * Does nothing until sourceBitmap is set. The bitmap is resized with 1024 by 1024 as the
     * limits before it is shown.
     */
    private void loadCoverImage() {
        if (sourceBitmap != null) {
            Bitmap compressedBitmap = BitmapUtils.resizeBitmap(this, sourceBitmap, 1024, 1024);
            processedBitmap = compressedBitmap;
            coverImage.setImageBitmap(processedBitmap);
        }
    }

    /**
     * Takes a View so it can serve as a click-listener method reference.
     */
    private void openInAppPurchase(View v) {
        rewardDialog.dismiss();
        Intent in = new Intent(this, RoseInAppPurchaseActivity.class);
        startActivity(in);
    }

    private void showRewardDialog(final String fullImageUrl) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        // The dialog is non-cancelable, so only the close button, the premium text or the watch
        // button dismiss it.
        rewardDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);

        final View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);

        TextView tvPremium = rewardDialog.findViewById(R.id.tv_premium);
        tvPremium.setOnClickListener(this::openInAppPurchase);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });

        Button button = rewardDialog.findViewById(R.id.btn_watch_reward);
        button.setOnClickListener(
                new RewardAdClickListener(this, fullImageUrl));

        rewardDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; every OK result is treated as a picked image whose URI is
        // in data.
        if (resultCode == Activity.RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                try {
                    // The decoded image replaces the overlay directly, without resizing.
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    profileImage.setImageBitmap(selectedImage);
                } finally {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView, or the layout would
        // inflate with the default theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }

        apiService = ApiClient.getClient().create(ApiService.class);
        // The extra key is read exactly as spelled here; the launching screen must use the same
        // spelling.
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);
        fetchEffects();

        isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // A banner loads only for non-premium users and only when the profile banner setting is
        // "Google"; in every other case the shimmer is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerProfileActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerProfileActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        CircularRevealUtils.showFeedbackIfNeeded(this);

        // A transparent drawable is shown while loading, for an empty URI and on failure, so the
        // hidden target never shows a broken image.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent);

        displayOptions = builder
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        hiddenImage = findViewById(R.id.ivGone);
        optionsRecyclerView = findViewById(R.id.rvOptions);
        coverImage = findViewById(R.id.ivCover);
        profileImage = findViewById(R.id.ivProfile);

        styleRecycler = findViewById(R.id.rvStyle);

        brightnessBar = findViewById(R.id.sbBright);
        contrastBar = findViewById(R.id.sbContrast);
        saturationBar = findViewById(R.id.sbSaturation);
        colorBar = findViewById(R.id.sbColor);

        brightValueText = findViewById(R.id.tvBright);
        saturationValueText = findViewById(R.id.tvSaturation);
        contrastValueText = findViewById(R.id.tvContrast);
        colorValueText = findViewById(R.id.tvColor);

        coverImage.setOnTouchListener(new ImageTouchListener(this, true));

        saveArea = findViewById(R.id.rlSave);
        // The cover is loaded once more one second later, after layout, and firstLoad allows this
        // delayed path to run only once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                coverImage.post(new Runnable() {
                    @Override
                    public void run() {
                        // Prevent multiple calls
                        if (firstLoad) {
                            firstLoad = false;
                            loadCoverImage();
                        }
                    }
                });
            }
        }, 1000);

        //----------Brightness bar progress--------------------//
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightValueText.setText("" + progress);
                // Maps the 0-based bar to a signed amount centred on 100. For example, 150 gives
                // 50, 40 gives -60 and 100 gives 0.
                progress = progress != 100 ? progress - 100 : 0;
                // Each of the brightness, contrast and saturation bars replaces the single color
                // filter on coverImage, so only one effect is visible at a time.
                coverImage.setColorFilter(ColorFilters.brightnessFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Resetting the other two bars fires their listeners, which briefly apply a
                // neutral filter before this bar's drag takes over.
                saturationBar.setProgress(100);
                contrastBar.setProgress(100);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //---------------------Contrast bar progress---------------------//
        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                contrastValueText.setText("" + progress);

                progress = progress != 100 ? progress - 100 : 0;
                coverImage.setColorFilter(ColorFilters.contrastFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightnessBar.setProgress(100);
                saturationBar.setProgress(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //---------------------Saturation bar progress---------------------//
        saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturationValueText.setText("" + progress);

                progress = progress != 100 ? progress - 100 : 0;
                // This bar applies the sepia filter, not a saturation one.
                coverImage.setColorFilter(ColorFilters.sepiaFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightnessBar.setProgress(100);
                contrastBar.setProgress(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //---------------------Color bar progress---------------------//
        colorBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorValueText.setText("" + progress);

                progress = progress != 100 ? progress - 100 : 0;
                // The hue filter acts on profileImage rather than coverImage, so it sits alongside
                // the other three filters and does not reset them.
                profileImage.setColorFilter(ColorFilters.hueFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(RoseProfileActivity.this, LinearLayoutManager.HORIZONTAL, false));
        optionsRecyclerView.setHasFixedSize(true);
        List<ToolItem> tools = ToolItemFactory.loadProItems(RoseProfileActivity.this);
        optionsAdapter = new ToolAdapter2(RoseProfileActivity.this, tools);
        optionsRecyclerView.setAdapter(optionsAdapter);

        optionsAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int position, View view) {
                // Tool 0 reveals the style panel and hides the adjust panel; tool 1 does the
                // reverse. The two panels are never shown together.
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
            public void onClick(View view) {
                onBackPressed();
                // The stored effect key is cleared after going back.
                PrefStore.putString(AppConfig.effectKey, "");
            }
        });

        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users save at once. Others save only after the interstitial closes, and
                // the next interstitial is then preloaded.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveProfileImage();
                } else {
                    AdManager.showInterstitial(RoseProfileActivity.this, AdConfig.interstitialProfileActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            saveProfileImage();
                            AdManager.loadInterstitial(RoseProfileActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }

                        @Override
                        public void onActionAfterClose() {

                        }
                    });
                }
            }
        });



        // Add numbers 1 to maxNumber
        for (int i = 1; i <= maxNumber; i++) {
            numbers.add("" + i);
        }

        // Loads the cover after the first layout pass. This call does not check firstLoad, so the
        // delayed load above can run as well.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                loadCoverImage();
            }
        });

        // Setup tabs
        tabLayout = findViewById(R.id.tabTitle);

        // Ten tabs are added, and their order must match the first ten entries of tabPositions.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.popular)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.neon)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.texture)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.boho)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.pattern)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.text)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.cute)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.floral)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.animal_print)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.other)));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // A tab tap moves the list only while the user is not dragging or flinging it.
                // That keeps tab updates made from the scroll listener from pulling the list back.
                if (!isUserScrolling && styleLayoutManager != null) {
                    // Puts the tab's first item at the left edge; for example, the texture tab
                    // jumps to item 33.
                    styleLayoutManager.scrollToPositionWithOffset(tabPositions[pos], 0);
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
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, including a programmatic smooth scroll, counts as
                // user scrolling.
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
                    int firstVisibleItem = styleLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = styleLayoutManager.findLastVisibleItemPosition();

                    // If last item is visible, activate the last tab
                    if (lastVisibleItem == numbers.size() - 1) {
                        tabLayout.setScrollPosition(tabLayout.getTabCount() - 1, 0f, true);
                        return; // exit early
                    }

                    // Normal scrolling logic for other tabs
                    int centerPos = firstVisibleItem;

                    int currentTabIndex = 0;
                    if (centerPos != tabPositions[tabPositions.length - 1]) {
                        for (int i = 0; i < tabPositions.length - 1; i++) {
                            // Finds i with tabPositions[i] <= item < tabPositions[i+1]. For
                            // example, item 75 falls between 72 and 98 and gives tab 5. If nothing
                            // matches, tab 0 is used.
                            if (centerPos == tabPositions[i] ||
                                    (centerPos > tabPositions[i] && centerPos < tabPositions[i + 1])) {
                                currentTabIndex = i;
                                break;
                            }
                        }
                    } else {
                        currentTabIndex = tabLayout.getTabCount() - 1;
                    }

                    tabLayout.setScrollPosition(currentTabIndex, 0f, true);
                }
            }
        });

        LocaleManager.applySavedLocale(RoseProfileActivity.this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Hides ads right away when premium was bought while this screen was in the background.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        if (!isPremium && PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            // isPremium flips only when the adapter exists, so the refresh is tried again on a
            // later resume if the effects have not loaded yet.
            if (styleAdapter != null) {
                isPremium = true;
                styleAdapter.notifyDataSetChanged();
            }
        }
    }

    // Main image loading method
    final void loadStyleImage(String imageUrl) {
            // The download targets the hidden ImageView so the library can manage loading and
            // caching. The result is then copied to the visible overlay.
            ImageLoader.getInstance().displayImage(imageUrl, hiddenImage, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    LoadingDialogHelper.show(RoseProfileActivity.this);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // The loading dialog shown at start is closed on failure as well as on
                    // success.
                    LoadingDialogHelper.hide(RoseProfileActivity.this); // always hide dialog
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LoadingDialogHelper.hide(RoseProfileActivity.this); // always hide dialog
                    // The bitmap is kept in loadedBitmap and also set on profileImage.
                    loadedBitmap = loadedImage;

                    profileImage.setImageBitmap(loadedBitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {}
            });
        }

    /**
     * These show each bar's raw 0-based progress and are bound in onCreate.
     */
    TextView brightValueText, saturationValueText, contrastValueText, colorValueText;

    void saveProfileImage() {
        // A new task is needed for each save, because an AsyncTask instance can run only once.
        new SaveProfileTask().execute();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved locale to the base context before any resources are loaded.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }



    /**
     * The capture happens in onPreExecute on the main thread, because views must be drawn there.
     * doInBackground only passes the captured bitmap on to onPostExecute.
     */
    private class SaveProfileTask extends AsyncTask<String, Bitmap, Bitmap> {

        private Bitmap captured;

        @Override
        protected Bitmap doInBackground(String... strings) {
            return captured;
        }

        public Bitmap captureView(View v) {
            // Uses the view's current size. A view that is not laid out has zero width or height,
            // and createBitmap then throws.
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // After a failed capture, SharedBitmaps keeps its previous bitmap, yet the screen
            // still reports RESULT_OK and closes.
            if (result != null) {
                SharedBitmaps.sharedBitmap = result;
            }
            // Both branches set an OK result with the "done" message and finish. Only the
            // serviceStatus branch also opens the editor as a new screen.
            if (serviceStatus) {
                final Intent intent = new Intent(RoseProfileActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(Activity.RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                final Intent intent = new Intent(RoseProfileActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveArea.setDrawingCacheEnabled(true);
            Bitmap b = null;
            try {
                // Any exception while drawing leaves b null, so a failed capture does not crash
                // the save.
                b = captureView(saveArea);
            } catch (Exception e) {
            } finally {
                saveArea.setDrawingCacheEnabled(false);
            }
            captured = b;
        }
    }
}
