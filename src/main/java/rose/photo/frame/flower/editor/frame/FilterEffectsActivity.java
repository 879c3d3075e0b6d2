/*
 * Lets the user pick an effect for one image, preview it live, and return the path of a saved,
 * filtered copy. The image path arrives in the intent under EXTRA_FILTER_PATH. The effect strip is
 * built on a background thread from FilterRegistry, with each effect's lock status kept as JSON in
 * PrefStore. Selecting an effect swaps the GPU filter and sets the seek bar, and the seek bar then
 * feeds the filter's adjuster. Apply first obtains storage permission, then renders the filtered
 * bitmap on a worker thread, writes it to a fixed file and returns its path under the same extra
 * key, sometimes after an interstitial.
 */
package rose.photo.frame.flower.editor.frame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import app.layout.AppConstants;
import app.layout.BaseActivity;
import app.layout.FileUtils;
import app.layout.LanguageUtils;
import app.layout.Logger;
import app.layout.UiHelper;
import app.layout.UnlockListener;

import ads.AdManager;
import app.ads.AdConfig;
import app.prefs.PermissionUtils;
import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import rose.photo.frame.flower.editor.R;

public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener,
        LayoutEffects.FilterListener, SeekBar.OnSeekBarChangeListener, UnlockListener {
    public final String timestamp = System.currentTimeMillis() + "";
    /**
     * This key carries both the input image path and the returned saved path.
     */
    public static String EXTRA_FILTER_PATH = "PHOTO_APPLY_FILTER_PATH";
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.gpu_image_photo)
    GPUImageView gpuImage;
    @BindView(R.id.effectApply)
    ImageView imageApply;
    @BindView(R.id.effectCancel)
    ImageView imageCancel;
    @BindView(R.id.imageOriginEffect)
    ImageView imageOrigin;
    private String imagePath;
    @BindView(R.id.linear_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeerBar;
    @BindView(R.id.listEffect)
    LinearLayout linearListEffects;

    /**
     * Stays null until the first filter is applied, and onProgressChanged adjusts only when it is
     * set.
     */
    private FilterRegistry.Adjuster adjuster;
    @BindView(R.id.loadingListEffect)
    ProgressBar loadingEffect;
    /**
     * Stays null until an effect or the original is chosen, and applyFilter compares against its
     * class.
     */
    private GPUImageFilter currentFilter;
    private String effectName;
    @BindView(R.id.relative_original)
    RelativeLayout relativeOriginal;
    @BindView(R.id.seekBarAdjusterEffect)
    SeekBar seekBarAdjuster;
    @BindView(R.id.txtPercentageAdjuster)
    TextView textPercent;


    private void requestStoragePermission() {
        // When permission is already granted, the image is saved at once without asking.
        if (PermissionUtils.hasStoragePermission(this)) {
            saveImage();
            return;
        }


        if (Build.VERSION.SDK_INT >= 33) {
            // Permission to READ_MEDIA_IMAGES
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 101);
        } else {
            // Request permission to write to external storage
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches of requestStoragePermission use request code 101.
        if (requestCode == 101) {
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (permissionGranted) {
                // Cả Android 13+ và WRITE_EXTERNAL_STORAGE đều OK
                saveImage();
            } else {
                // Android 13+: kiểm tra quyền READ_MEDIA_IMAGES bị từ chối vĩnh viễn?
                boolean permissionDeniedPermanently =
                        (Build.VERSION.SDK_INT >= 33) &&
                                (grantResults.length > 0 &&
                                        grantResults[0] == PackageManager.PERMISSION_DENIED &&
                                        !shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES));

                // Android < 13: kiểm tra quyền WRITE_EXTERNAL_STORAGE bị từ chối vĩnh viễn?
                if (Build.VERSION.SDK_INT < 33) {
                    // Below API 33 the value computed above is always false because of its first
                    // condition, so it is replaced here by the check for the write permission.
                    permissionDeniedPermanently =
                            (grantResults.length > 0 &&
                                    grantResults[0] == PackageManager.PERMISSION_DENIED &&
                                    !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }

                // A denial that still allows a rationale does nothing here, so tapping apply again
                // asks again.
                if (permissionDeniedPermanently) {
                    // Hiển thị dialog mở cài đặt app
                    showPermissionDeniedDialog();
                }
            }
        }
    }


    /**
     * Deselects every effect whose index differs from v and leaves v's own state untouched. Every
     * child is cast to LayoutEffects, so the list must hold only the views added by
     * LoadEffectsTask.
     */
    private void clearEffectSelectionExcept(int v) {
        int nbOfEffects = this.linearListEffects.getChildCount();
        for (int i = 0; i < nbOfEffects; i++) {
            LayoutEffects currentEffect = (LayoutEffects) this.linearListEffects.getChildAt(i);
            if (currentEffect.getIndex() != v) {
                currentEffect.setSelectedState(false);
            }
        }
    }

    private void clearEffectSelection() {
        // Indexes start at 0, so -1 matches no effect and all effects are deselected.
        clearEffectSelectionExcept(-1);
    }

    private void showPermissionDeniedDialog() {
        LanguageUtils.showPermissionDialog(FilterEffectsActivity.this, new OpenSettingsListener(), new NoOpClickListener());
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens this app's settings page, where a permanently denied permission can be granted
            // by hand.
            FileUtils.openAppSettings(FilterEffectsActivity.this, FilterEffectsActivity.this.getPackageName());
        }
    }

    class NoOpClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class LoadEffectsTask implements Runnable {
        LoadEffectsTask() {
        }

        /**
         * Runs off the UI thread, and views are created and added only inside runOnUiThread.
         */
        public void run() {
            FilterRegistry.EffectsData data = FilterRegistry.buildEffectsData();
            List<LayoutEffects.LockStatus> savedlocks = FilterEffectsActivity.this.loadSavedEffects();
            // When nothing is saved yet, the registry's default locks are used and stored, so
            // later launches read them from the preference.
            if (savedlocks == null) {
                savedlocks = data.locks;
                FilterEffectsActivity.this.saveEffectsLock(data);
            }
            final List<LayoutEffects.LockStatus> finalLock = savedlocks;
            FilterEffectsActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    FilterEffectsActivity activity = FilterEffectsActivity.this;
                    int count = data.items.size();
                    for (int i = 0; i < count; i++) {
                        LayoutEffects effectLayout = new LayoutEffects(activity);
                        effectLayout.setListenerForUnlockAds(FilterEffectsActivity.this);
                        // clearEffectSelectionExcept compares this index with the v that
                        // onFilterSelected receives.
                        effectLayout.setIndex(i);
                        effectLayout.setTitle(data.titles.get(i));
                        effectLayout.bind(data.items.get(i), data.types.get(i));
                        // The saved lock list is read by the same index as data.items; entries it
                        // lacks take the default lock status.
                        effectLayout.setLockStatus(i < finalLock.size() ? finalLock.get(i) : data.locks.get(i));
                        effectLayout.setSelectedState(false);
                        effectLayout.createClickListener(activity);
                        LinearLayout listLayout = FilterEffectsActivity.this.linearListEffects;
                        listLayout.addView(effectLayout);
                    }
                    // The spinner is hidden only after every effect view is in the list.
                    FilterEffectsActivity.this.loadingEffect.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


    private List<LayoutEffects.LockStatus> loadSavedEffects() {
        String json = PrefStore.getString("EFFECTS_LOCK", "");
        // An empty or missing entry returns null, which LoadEffectsTask treats as nothing saved.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Gson gson = new Gson();
        LockEffect effect = gson.fromJson(json, LockEffect.class);

        // Only the lock list is returned; the titles stored beside it are not read here.
        return effect.getLocks();
    }

    private void loadImage(File file_temp) {
        Uri temp_uri = Uri.fromFile(file_temp);
        if ("file".equals(temp_uri.getScheme())) {
            File f = new File(temp_uri.getPath());
            gpuImage.setImage(f);
        } else {
            gpuImage.setImage(temp_uri);
        }

        gpuImage.getGPUImage().requestRender();
        // CENTER_INSIDE fits the whole image within the view.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    private void hideLoading() {
        // onBackPressed checks this indicator, so back works again once it is hidden.
        aviLoading.smoothToHide();
        layoutLoading.setVisibility(View.GONE);
    }

    private void loadEffects() {
        loadingEffect.setVisibility(View.VISIBLE);
        new Thread(new LoadEffectsTask()).start();
    }

    private void setClickListeners() {
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
    }

    private void returnResult(String str) {
        Intent data = new Intent();
        data.putExtra(EXTRA_FILTER_PATH, str);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void showLoading() {
        // While this indicator is shown, onBackPressed ignores back presses.
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.smoothToShow();
    }

    private void onImageSaved(String str) {


        // Only a draw of 0 leads to the interstitial; any other draw returns the path at once.
        int index = UiHelper.getInstance().randomInt(0, 3);
        if (index == 0) {
            FilterEffectsActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The screen stays untouchable while the interstitial shows; the result follows it.
            showAdThenReturn(str);
        } else {
            FilterEffectsActivity.this.returnResult(str);
        }

    }

    private void showAdThenReturn(final String path) {
        // Premium users skip the ad, and the touch block set by onImageSaved is lifted on this
        // path too before returning.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            returnResult(path);
            return;
        }
        AdManager.showInterstitial(this, AdConfig.interstitialPhotoEditorActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        returnResult(path);
                    }

                    @Override
                    public void onAdClose() {
                    }
                });
    }

    private void saveEffectsLock(FilterRegistry.EffectsData data) {
        Gson gson = new Gson();

        // Written under the same key that loadSavedEffects reads, together with the titles.
        PrefStore.putString("EFFECTS_LOCK", gson.toJson(new LockEffect(data.locks, data.titles)));
    }

    public void onBackPressed() {
        // Back is ignored while the save spinner is shown, that is, during a save.
        if (!FilterEffectsActivity.this.aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.effectApply:
                // Saving starts only once storage permission is held.
                FilterEffectsActivity.this.requestStoragePermission();
                break;
            case R.id.effectCancel:
                // Finishing without setResult reports RESULT_CANCELED to the caller.
                FilterEffectsActivity.this.finish();
                break;
            case R.id.relative_original:
                FilterEffectsActivity.this.clearEffectSelection();
                // A plain GPUImageFilter renders the image unchanged, and the seek bar is reset to
                // 0 and hidden.
                FilterEffectsActivity.this.currentFilter = new GPUImageFilter();
                FilterEffectsActivity.this.gpuImage.setFilter(FilterEffectsActivity.this.currentFilter);
                FilterEffectsActivity.this.seekBarAdjuster.setProgress(0);
                FilterEffectsActivity.this.layoutSeerBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PrefStore.getBoolean("is_dark_mode", false))
            setTheme(R.style.darkTheme);
        else
            setTheme(R.style.lightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_filter_effects);
        // Fills every @BindView field, so it must run before those fields are touched below.
        ButterKnife.bind(this);
        hideLoading();
        seekBarAdjuster.setOnSeekBarChangeListener(this);
        layoutSeerBar.setVisibility(View.INVISIBLE);
        // start() supplies this path; without it, new File(null) throws NullPointerException.
        imagePath = getIntent().getStringExtra(EXTRA_FILTER_PATH);
        setClickListeners();
        loadImage(new File(imagePath));
        loadEffects();

        LinearLayout linearLayout = findViewById(R.id.layoutAds);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * str is the effect name, value is the seek bar position to show with -1 treated as 0, and v
     * is the index of the tapped effect view.
     */
    public void onFilterSelected(String str, GPUImageFilter photoFilter, int value, int v) {

        Logger.log("onFIlterClicked: " + v);
        this.effectName = str;
        clearEffectSelectionExcept(v);
        FilterEffectsActivity.this.applyFilter(photoFilter);
        FilterEffectsActivity.this.gpuImage.requestRender();
        if (value == -1) {
            value = 0;
        }
        // setProgress calls onProgressChanged when the value changes, which pushes the value into
        // the adjuster and re-renders.
        FilterEffectsActivity.this.seekBarAdjuster.setProgress(value);
    }

    public void onPause() {
        super.onPause();
    }

    public void onProgressChanged(SeekBar seekBar, int process, boolean b) {
        if (this.adjuster != null) {
            // The seek bar value is shown directly as a percentage, so 40 shows 40%.
            this.textPercent.setText(process + "%");
            this.adjuster.setAdjustment(process);
        }
        FilterEffectsActivity.this.gpuImage.requestRender();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void applyFilter(GPUImageFilter photoFilter) {
        // The filter is replaced only when none is set or the new one is of another class. Picking
        // an effect whose filter class matches the current one keeps the current filter and
        // adjuster, and only the seek bar value changes.
        if (FilterEffectsActivity.this.currentFilter == null || (photoFilter != null && !FilterEffectsActivity.this.currentFilter.getClass().equals(photoFilter.getClass()))) {
            FilterEffectsActivity.this.currentFilter = photoFilter;
            FilterEffectsActivity.this.gpuImage.setFilter(FilterEffectsActivity.this.currentFilter);
            FilterEffectsActivity.this.adjuster = new FilterRegistry.Adjuster(FilterEffectsActivity.this.currentFilter);
            // The seek bar is shown only for filters that the adjuster can tune.
            FilterEffectsActivity.this.layoutSeerBar.setVisibility(FilterEffectsActivity.this.adjuster.isAdjustable() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    class SaveImageTask implements Runnable {
        SaveImageTask() {
        }

        public void run() {
            String dir = AppConfig.imageDir;
            FileUtils.createDir(dir);
            // Every save writes to the same file name, replacing the previous file.
            String imagePath = dir + ".ImageEffect.jpg";
            // The filtered bitmap is rendered on this worker thread rather than on the UI thread.
            boolean saved = FileUtils.saveBitmap(FilterEffectsActivity.this.gpuImage.getGPUImage().getBitmapWithFilterApplied(), imagePath);
            FilterEffectsActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (saved) {
                        FilterEffectsActivity.this.onImageSaved(imagePath);
                    } else {
                        UiHelper manager = UiHelper.getInstance();
                        Context baseContext = FilterEffectsActivity.this.getBaseContext();
                        // On failure the toast reports a network problem when offline and a save
                        // error otherwise.
                        if (manager.isNetworkAvailable(baseContext)) {
                            Context applicationContext = FilterEffectsActivity.this.getApplicationContext();
                            String error_save = FilterEffectsActivity.this.getString(R.string.pc_error_save_image);
                            Toast.makeText(applicationContext, error_save, Toast.LENGTH_SHORT).show();
                        } else {
                            Context applicationContext = FilterEffectsActivity.this.getApplicationContext();
                            String notConnectNetwork=FilterEffectsActivity.this.getString(R.string.pc_message_not_connect_network);
                            Toast.makeText(applicationContext, notConnectNetwork, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after either outcome; on success, onImageSaved may already have
                    // finished the activity or started the ad.
                    FilterEffectsActivity.this.hideLoading();
                }
            });
        }
    }

    /**
     * Launches the editor for a result, and the caller reads the saved path from the returned
     * intent under EXTRA_FILTER_PATH.
     */
    public static void start(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(FilterEffectsActivity.EXTRA_FILTER_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    private void saveImage() {
        // The spinner shows before the thread starts, so back is blocked for the whole save.
        showLoading();
        new Thread(new SaveImageTask()).start();
    }
}
