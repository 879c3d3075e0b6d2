/*
 * Lets the user pick an art-style image from a server list and blend it over the shared photo at
 * an adjustable strength. onCreate resizes the shared bitmap, wires the strength bar and requests
 * the style list. Tapping a style downloads its image with Glide into styleBitmap, and applyStyle
 * renders sourceBitmap plus that image into resultBitmap. Those three bitmaps are the state the
 * methods share. Saving writes resultBitmap back to SharedBitmaps, behind an interstitial ad for
 * users without premium.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import ads.AdManager;
import api.ApiClient;
import api.ApiService;
import app.adapters.EffectListAdapter2;
import app.ads.AdConfig;
import app.layout.BaseActivity;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import network.ApiCallHelper;
import retrofit2.Call;
import rose.photo.frame.flower.editor.DoubleEffectModel.DoubleEffectListModel;
import rose.photo.frame.flower.editor.R;

/**
 * Art styles ("Prisma" folder) for the shared photo: the style list comes from the effect API,
 * a tapped style image is blended over the photo and the bar sets its strength, the way
 * RoseFilterActivity blends its filters. Pro styles need premium. The result goes back through
 * SharedBitmaps with MESSAGE "done".
 */
public class RosePrismaActivity extends BaseActivity {
    /**
     * The resized photo. Every blend starts from it, so moving the bar or picking another style
     * never compounds earlier blends.
     */
    private Bitmap sourceBitmap;
    /**
     * The last downloaded style image. It is null until a style loads, and while it is null
     * applyStyle does nothing.
     */
    private Bitmap styleBitmap;
    /**
     * What save hands back. It starts as the unstyled photo, so saving before choosing any style
     * returns the resized photo unchanged.
     */
    private Bitmap resultBitmap;
    private ImageView imageView;
    private SeekBar strengthSeekBar;
    private RecyclerView styleList;
    LinearLayout adLayout;
    ShimmerFrameLayout shimmerBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prisma);

        // Without a shared photo there is nothing to edit, and finishing here keeps the code below
        // from resizing a null bitmap.
        if (SharedBitmaps.sharedBitmap == null) {
            finish();
            return;
        }
        sourceBitmap = BitmapUtils.resizeBitmap(this, SharedBitmaps.sharedBitmap, 1024, 1024);
        resultBitmap = sourceBitmap;
        imageView = findViewById(R.id.imageViewPrisma);
        imageView.setImageBitmap(sourceBitmap);

        strengthSeekBar = findViewById(R.id.seekBarPrisma);
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The blend runs only when the thumb is released, not on every progress change,
            // because each call renders the whole photo through GPUImage.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applyStyle();
            }
        });

        styleList = findViewById(R.id.rvPrisma);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadStyles();

        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // The banner shows only for non-premium users when the config names Google as the banner
        // source. Otherwise the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && AdConfig.bannerPrismaActivityShow.equals("Google")) {
            shimmerBanner.setVisibility(View.VISIBLE);
            AdManager.loadBannerAd(this, adLayout, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerPrismaActivityShow, null);
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        findViewById(R.id.imageViewClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSave).setOnClickListener(v -> {
            // Premium users skip the interstitial and save at once.
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                finishWithResult();
                return;
            }
            // Saving happens in onActionAfterClose, once the ad flow ends. onAdClose preloads the
            // next interstitial for later saves.
            AdManager.showInterstitial(this, AdConfig.interstitialPrismaActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onActionAfterClose() {
                            finishWithResult();
                        }

                        @Override
                        public void onAdClose() {
                            AdManager.loadInterstitial(RosePrismaActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }
                    });
        });
    }

    /** Fetches the "Prisma" folder; on failure the list stays empty. */
    private void loadStyles() {
        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.prismaFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The response is a JSON array of styles. List indices match adapter positions, so
                // the click callback looks up the tapped model by position.
                DoubleEffectListModel[] styles = new Gson().fromJson(response, DoubleEffectListModel[].class);
                ArrayList<DoubleEffectListModel> models = new ArrayList<>(Arrays.asList(styles));
                styleList.setAdapter(new EffectListAdapter2(RosePrismaActivity.this, models, false, position -> onStyleClick(models.get(position))));
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * A style with isPro equal to 1 opens the purchase screen for non-premium users instead of
     * loading. A null isPro counts as free.
     */
    private void onStyleClick(DoubleEffectListModel model) {
        Integer isPro = model.getIsPro();
        if (isPro != null && isPro == 1 && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
            return;
        }
        // The image URL is the saved domain prefix joined to the model's front path.
        Glide.with(this).asBitmap().load(PrefStore.getString(AppConfig.domainUrlKey, "") + model.getFront()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The image is kept so later bar releases can reblend it without downloading it
                // again.
                styleBitmap = resource;
                applyStyle();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(RosePrismaActivity.this, R.string.Something_went_wrong, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The photo with the style image blended over it at the bar's strength. */
    private void applyStyle() {
        if (styleBitmap == null) {
            return;
        }
        // The bar's progress becomes the mix ratio: progress 50 gives 0.5, and progress 0 leaves
        // the photo as it is.
        GPUImageAlphaBlendFilter filter = new GPUImageAlphaBlendFilter(strengthSeekBar.getProgress() / 100f);
        // The style is scaled to the photo's exact size so it covers the whole frame. For example,
        // a 512x512 style over a 1024x768 photo becomes 1024x768.
        filter.setBitmap(Bitmap.createScaledBitmap(styleBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true));
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(sourceBitmap);
        gpuImage.setFilter(filter);
        // Each call builds a new GPUImage, and its output replaces the previous result rather than
        // adding to it.
        resultBitmap = gpuImage.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);
    }

    /**
     * The bitmap travels through the static SharedBitmaps field, and the intent carries only the
     * "done" marker for the editor.
     */
    void finishWithResult() {
        SharedBitmaps.sharedBitmap = resultBitmap;
        Intent intent = new Intent(this, RosePhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(Activity.RESULT_OK, intent);
        if (getCallingActivity() == null) {
            // Started from the picker, not for a result: the editor opens next.
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the saved locale so this screen's strings use the
        // language the user chose.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
