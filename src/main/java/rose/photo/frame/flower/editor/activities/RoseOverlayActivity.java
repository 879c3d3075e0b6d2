/*
 * Lays an effect image over the user's photo and blends the two with one of eighteen GPU blend
 * filters. The photo arrives through SharedBitmaps.sharedBitmap. Once the views are measured,
 * setupImages scales it for display and derives a chain of static bitmaps (mask, cutout,
 * composite, masked result) from the photo and the current effect image. Choosing an effect loads
 * it, rebuilds that chain through setPickedImage, and applyBlendMode then renders the composite
 * with the chosen filter into the overlay view. Pro effects for non-premium users go through a
 * reward prompt instead, and saving captures the visible layout into SharedBitmaps and finishes
 * with RESULT_OK.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ads.AdManager;

import app.ads.AdConfig;
import app.adapters.BlendModeAdapter;
import app.adapters.EffectAdapter2;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import network.ApiCallHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import filters.AddBlendFilter;
import filters.BurnBlendFilter;
import filters.ColorBlendFilter;
import filters.DarkenBlendFilter;
import filters.DifferenceBlendFilter;
import filters.DissolveBlendFilter;
import filters.DivideBlendFilter;
import filters.DodgeBlendFilter;
import filters.ExclusionBlendFilter;
import filters.HardLightBlendFilter;
import filters.HueBlendFilter;
import filters.LightenBlendFilter;
import filters.LinearBurnBlendFilter;
import filters.MultiplyBlendFilter;
import filters.OverlayBlendFilter;
import filters.SaturationBlendFilter;
import filters.ScreenBlendFilter;
import filters.SoftLightBlendFilter;

import dialogs.LoadingDialogHelper;

import photoeditor.core.CircularRevealUtils;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

import com.nostra13.universalimageloader.core.assist.FailReason;

import api.ApiClient;
import api.ApiService;

public class RoseOverlayActivity extends BaseActivity implements BlendModeAdapter.OnBlendSelectedListener {

    /**
     * Static, so they are shared by every instance; they are rebuilt together in dependency order:
     * scaledImage, invertedMask, blendSource, compositeBitmap, resultBitmap.
     */
    static Bitmap invertedMask, pickedImage, compositeBitmap, resultBitmap, scaledImage, blendSource;
    /**
     * Photo being edited, set in onCreate only when a shared bitmap exists, so otherwise the value
     * left by an earlier instance stays; every derived bitmap takes its width and height.
     */
    private static Bitmap originalImage;
    // Instance fields
    RecyclerView titleRecycler;
    ImageView overlayImageView; // Maps to effect_overlay_image in onCreate
    ImageView originalImageView; // Maps to effect_original_image in onCreate
    RecyclerView backgroundRecycler;
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerBanner;
    /**
     * proUnlocked is the premium status as of onCreate, compared in onResume to spot a purchase
     * made meanwhile; fromService comes from the launching intent and decides whether saving also
     * starts the editor.
     */
    boolean proUnlocked, fromService;
    /**
     * Reward prompt for pro effects; RewardWatchListener and onPurchaseClick dismiss it, so it
     * must have been shown before either runs.
     */
    Dialog rewardDialog;
    /**
     * One field per filter type; each is replaced with a new instance every time its mode is
     * applied.
     */
    ScreenBlendFilter screenBlend;
    MultiplyBlendFilter multiplyBlend;
    LightenBlendFilter lightenBlend;
    DarkenBlendFilter darkenBlend;
    OverlayBlendFilter overlayBlend;
    AddBlendFilter addBlend;
    DifferenceBlendFilter differenceBlend;
    HardLightBlendFilter hardLightBlend;
    ExclusionBlendFilter exclusionBlend;
    DodgeBlendFilter dodgeBlend;
    DivideBlendFilter divideBlend;
    LinearBurnBlendFilter linearBurnBlend;
    SoftLightBlendFilter softLightBlend;
    DissolveBlendFilter dissolveBlend;
    BurnBlendFilter burnBlend;
    ColorBlendFilter colorBlend;
    HueBlendFilter hueBlend;
    SaturationBlendFilter saturationBlend;

    // Listener-related
    View.OnTouchListener compareTouchListener;
    /**
     * Photo scaled to the overlay view's size by setupImages; onCreate first sets it to
     * originalImage so the first-layout check can tell whether a photo exists.
     */
    private Bitmap displayBitmap;
    private EffectAdapter2 backgroundAdapter;
    /**
     * Domain prefix from PrefStore plus the chosen item's preview path.
     */
    String previewUrl;
    private DisplayImageOptions imageOptions;
    /**
     * Hidden target view that ImageLoader draws into; the bitmap actually used is taken from the
     * load callback.
     */
    ImageView goneImageView; // Used for loading bitmap
    LinearLayoutManager layoutManager;
    RelativeLayout saveLayout;
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    SeekBar overlaySeekBar;
    /**
     * Lets setupImages run only once, on the first posted layout callback.
     */
    boolean firstLayout = true;
    ApiService apiService;
    enum BlendMode{SCREEN, MULTIPLY, LIGHTEN, DARKEN, OVERLAY, ADD, DIFFERENCE, HARDLIGHT, EXCLUSION, DODGE, DIVIDE, LINEARBURN, SOFTLIGHT, BURN, DISSOLVE, COLOR, HUE, SATURATION
    }
    /**
     * Mode re-applied by applyBlendMode after every new effect image, so the last choice carries
     * over; starts as SCREEN.
     */
    BlendMode blendMode = BlendMode.SCREEN;
    /**
     * Created at field initialisation, before onCreate, with this activity for both arguments;
     * onCreate attaches it to the title list.
     */
    private final BlendModeAdapter titleAdapter = new BlendModeAdapter(this, this);

    /**
     * Binds the compare handler as a method reference; onCreate attaches it to the compare button.
     */
    public RoseOverlayActivity() {
        compareTouchListener = this::onCompareTouch;
    }

    /**
     * Requests the effect list for the overlay folder with the stored API key and package name. On
     * success the JSON array is parsed with Gson and passed to showEffectList; failure only runs
     * the helper's default handling, so the list keeps no adapter.
     */
    private void fetchEffectList() {
        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.overlayFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(this, call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                Gson gson = new Gson();
                EffectListModel[] eff = gson.fromJson(
                        response, EffectListModel[].class);
                ArrayList<EffectListModel> effects = new ArrayList<>(Arrays.asList(eff));
                showEffectList(effects);
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * On tap, position 0 clears the overlay image and any other position loads its preview, except
     * that items with isPro == 1 open the reward prompt for non-premium users. Example: a
     * non-premium tap on a pro item at position 3 calls showRewardDialog with that item's full URL
     * and loads nothing yet.
     */
    private void showEffectList(ArrayList<EffectListModel> effects) {
        backgroundAdapter = new EffectAdapter2(this, effects, new EffectAdapter2.OnEffectSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                String previewUrlPath = effects.get(position).getPreview();
                int isPromo = effects.get(position).getIsPro();
                previewUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + previewUrlPath;


                if (isPromo == 1) {
                    if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        if (position == 0) {
                            overlayImageView.setImageResource(0);
                        } else {
                            loadOverlayImage(previewUrl);
                        }
                    } else {
                        showRewardDialog(previewUrl);
                    }
                } else {
                    if (position == 0) {
                        overlayImageView.setImageResource(0);
                    } else {
                        loadOverlayImage(previewUrl);
                    }
                }
            }
        });
        backgroundRecycler.setAdapter(backgroundAdapter);
    }

    /**
     * Draws originalImage, then the same image again with DST_OUT, which scales each destination
     * pixel by one minus the source alpha. A pixel of alpha a ends at a·(1−a): fully opaque and
     * fully clear pixels both come out clear, and a = 0.5 gives 0.25. The canvas takes
     * scaledImage's size, which scaleCenterCrop makes equal to originalImage's.
     */
    private Bitmap buildInvertedMask() {
        Bitmap result = Bitmap.createBitmap(scaledImage.getWidth(), scaledImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(originalImage, 0f, 0f, null);
        canvas.drawBitmap(originalImage, 0f, 0f, p);
        p.setXfermode(null);
        return result;
    }

    /**
     * Draws originalImage, then blendSource with SRC_IN, which keeps blendSource's colours
     * weighted by originalImage's alpha and drops originalImage's own colours. The result is the
     * effect cut to the photo's shape; blendSource must be built first.
     */
    private Bitmap buildMaskedImage() {
        Bitmap result = Bitmap.createBitmap(scaledImage.getWidth(), scaledImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalImage, 0f, 0f, null);
        canvas.drawBitmap(blendSource, 0f, 0f, p);
        p.setXfermode(null);
        return result;
    }

    /**
     * Draws the cropped effect image, then erases it with DST_OUT wherever invertedMask has alpha.
     * A mask pixel of alpha m leaves the effect pixel at (1−m) of its value, so where the mask is
     * clear the effect stays whole; needs scaledImage and invertedMask.
     */
    private Bitmap buildCutout() {
        Bitmap result = Bitmap.createBitmap(scaledImage.getWidth(), scaledImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(scaledImage, 0f, 0f, null);
        canvas.drawBitmap(invertedMask, 0f, 0f, p);
        p.setXfermode(null);
        return result;
    }

    /**
     * Runs once after layout. Scales the photo to the overlay view's current size and sizes the
     * save layout to match, so SaveCollageTask captures the photo's on-screen size. The chain then
     * starts from the drawable R.drawable.transparent as the effect image, and the overlay's image
     * alpha follows the seek bar.
     */
    private void setupImages() {
        if (originalImage == null) return;
        displayBitmap = BitmapUtils.scaleToFit(getApplicationContext(), originalImage, overlayImageView.getWidth(), overlayImageView.getHeight());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayBitmap.getWidth(), displayBitmap.getHeight());
        saveLayout.setLayoutParams(params);
        if (displayBitmap == null || originalImageView == null) return;
        pickedImage = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
        // Cropped to the full-resolution photo's size, not the display size, so every derived
        // bitmap lines up pixel for pixel with originalImage.
        scaledImage = scaleCenterCrop(pickedImage, originalImage.getWidth(), originalImage.getHeight());
        invertedMask = buildInvertedMask();
        blendSource = buildCutout();
        compositeBitmap = buildComposite();
        // Shows the display-scaled copy here, while setPickedImage later shows the full-size
        // originalImage.
        originalImageView.setImageBitmap(displayBitmap);
        resultBitmap = buildMaskedImage();
        overlayImageView.setImageBitmap(resultBitmap);
        overlayImageView.setImageAlpha(overlaySeekBar.getProgress());
    }

    /**
     * While the compare button is held the overlay is hidden so the unblended photo shows. DOWN
     * must return true for the view to receive the later UP or CANCEL that restores it; MOVE and
     * other actions also return true. This sets the view alpha, separate from the image alpha the
     * seek bar controls, so releasing brings back the chosen strength.
     */
    private boolean onCompareTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                overlayImageView.setAlpha(0f);
                return true;
            case MotionEvent.ACTION_UP:
                overlayImageView.setAlpha(1f);
                return false;
            case MotionEvent.ACTION_CANCEL:
                overlayImageView.setAlpha(1f);
                return true;
        }
        return true;
    }

    /**
     * Closes the reward prompt and opens the purchase screen; onResume rechecks the premium flag
     * on return.
     */
    private void onPurchaseClick(View v) {
        rewardDialog.dismiss();
        startActivity(new Intent(this, RoseInAppPurchaseActivity.class));
    }

    /**
     * Renders with the stored mode. A fresh filter of the matching type gets resultBitmap as its
     * blend bitmap, compositeBitmap becomes the base image, and the filtered bitmap replaces what
     * the overlay view shows.
     */
    private void applyBlendMode() {
        if (blendMode==BlendMode.SCREEN) {
            screenBlend = new ScreenBlendFilter();

            screenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(screenBlend);
        } else if (blendMode==BlendMode.MULTIPLY) {
            multiplyBlend = new MultiplyBlendFilter();

            multiplyBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(multiplyBlend);
        } else if (blendMode==BlendMode.LIGHTEN) {
            lightenBlend = new LightenBlendFilter();
            lightenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(lightenBlend);
        } else if (blendMode==BlendMode.DARKEN) {
            darkenBlend = new DarkenBlendFilter();
            darkenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(darkenBlend);
        } else if (blendMode==BlendMode.OVERLAY) {
            overlayBlend = new OverlayBlendFilter();

            overlayBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(overlayBlend);
        } else if (blendMode==BlendMode.ADD) {
            addBlend = new AddBlendFilter();
            addBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(addBlend);
        }else if (blendMode== BlendMode.DIFFERENCE) {
            differenceBlend = new DifferenceBlendFilter();
            differenceBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(differenceBlend);
        } else if (blendMode==BlendMode.HARDLIGHT) {
            hardLightBlend = new HardLightBlendFilter();
            hardLightBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(hardLightBlend);
        } else if (blendMode==BlendMode.EXCLUSION) {
            exclusionBlend = new ExclusionBlendFilter();
            exclusionBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(exclusionBlend);
        } else if (blendMode==BlendMode.DODGE) {
            dodgeBlend = new DodgeBlendFilter();
            dodgeBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(dodgeBlend);
        } else if (blendMode==BlendMode.DIVIDE) {
            divideBlend = new DivideBlendFilter();

            divideBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(divideBlend);
        } else if (blendMode==BlendMode.LINEARBURN) {
            linearBurnBlend = new LinearBurnBlendFilter();

            linearBurnBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(linearBurnBlend);
        } else if (blendMode==BlendMode.SOFTLIGHT) {
            softLightBlend = new SoftLightBlendFilter();
            softLightBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(softLightBlend);
        } else if (blendMode==BlendMode.DISSOLVE) {
            dissolveBlend = new DissolveBlendFilter();
            dissolveBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(dissolveBlend);
        } else if (blendMode==BlendMode.BURN) {
            burnBlend = new BurnBlendFilter();
            burnBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(burnBlend);
        } else if (blendMode==BlendMode.COLOR) {
            colorBlend = new ColorBlendFilter();

            colorBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(colorBlend);
        } else if (blendMode==BlendMode.HUE) {
            hueBlend = new HueBlendFilter();
            hueBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(hueBlend);
        } else if (blendMode==BlendMode.SATURATION) {
            saturationBlend = new SaturationBlendFilter();
            saturationBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(saturationBlend);
        }
        // Both inputs come from the same rebuild, so they share originalImage's size.
        gpuImage.setImage(compositeBitmap);
        gpuImage.requestRender();
        overlayImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    /**
     * Makes a loaded bitmap (from the URL loader or the gallery) the effect image and rebuilds the
     * derived bitmaps. The order matters because each step reads the one before. originalImage
     * must already be set, or the crop call throws NullPointerException.
     */
    private void setPickedImage(Bitmap image) {
        pickedImage = image;
        scaledImage = scaleCenterCrop(pickedImage, originalImage.getWidth(), originalImage.getHeight());
        invertedMask = buildInvertedMask();
        blendSource = buildCutout();
        compositeBitmap = buildComposite();
        // Shows the full-size photo, unlike setupImages, which shows the display-scaled copy.
        originalImageView.setImageBitmap(originalImage);
        resultBitmap = buildMaskedImage();
        overlayImageView.setImageBitmap(resultBitmap);
        overlayImageView.setImageAlpha(overlaySeekBar.getProgress());
    }

    /**
     * Builds a new full-screen, non-cancelable prompt on each call and stores it in rewardDialog,
     * replacing any earlier one. Close only dismisses it, the premium link goes to purchase, and
     * watch hands imageUrl to RewardWatchListener.
     */
    private void showRewardDialog(String imageUrl) {
        rewardDialog = new Dialog(this, R.style.ThemeWithCorners_reward);
        rewardDialog.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        rewardDialog.setCancelable(false);
        View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);
        View btnPurchase = rewardDialog.findViewById(R.id.tv_premium);
        ((TextView) btnPurchase).setOnClickListener(this::onPurchaseClick);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        ((Button) rewardDialog.findViewById(R.id.btn_watch_reward)).setOnClickListener(new RewardWatchListener(this, imageUrl));
        rewardDialog.show();
    }

    /**
     * Layers the photo over the cutout effect with plain source-over drawing, so the photo covers
     * the effect where it is opaque and the effect shows through its transparent parts. Sized from
     * blendSource, this is the base image every blend filter receives.
     */
    public Bitmap buildComposite() {
        Bitmap result = Bitmap.createBitmap(blendSource.getWidth(), blendSource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(blendSource, 0f, 0f, null);
        canvas.drawBitmap(originalImage, 0f, 0f, null);
        return result;
    }

    /**
     * Scales source uniformly by the larger of the two axis ratios so it covers the target,
     * centres it, and lets the canvas clip the overflow. Example: 100×50 into 200×200 gives ratios
     * 2 and 4, so scale is 4, giving a 400×200 image at left −100, top 0, which cuts 100 pixels
     * from each side.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        new Canvas(dest).drawBitmap(source, null, targetRect, null);
        return dest;
    }

    @Override
    public void onBlendSelected(int blendPosition) {
        if (blendPosition == 0) {
            blendMode = BlendMode.SCREEN;

            screenBlend = new ScreenBlendFilter();

            screenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(screenBlend);
        } else if (blendPosition == 1) {
            blendMode = BlendMode.MULTIPLY;

            multiplyBlend = new MultiplyBlendFilter();

            multiplyBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(multiplyBlend);
        } else if (blendPosition == 2) {
            blendMode = BlendMode.LIGHTEN;

            lightenBlend = new LightenBlendFilter();

            lightenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(lightenBlend);
        } else if (blendPosition == 3) {
            blendMode = BlendMode.DARKEN;

            darkenBlend = new DarkenBlendFilter();

            darkenBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(darkenBlend);
        } else if (blendPosition == 4) {
            blendMode = BlendMode.OVERLAY;

            overlayBlend = new OverlayBlendFilter();
            overlayBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(overlayBlend);
        } else if (blendPosition == 5) {
            blendMode = BlendMode.ADD;

            addBlend = new AddBlendFilter();

            addBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(addBlend);
        } else if (blendPosition == 6) {
            blendMode = BlendMode.DIFFERENCE;

            differenceBlend = new DifferenceBlendFilter();
            differenceBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(differenceBlend);
        } else if (blendPosition == 7) {
            blendMode = BlendMode.HARDLIGHT;

            hardLightBlend = new HardLightBlendFilter();
            hardLightBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(hardLightBlend);
        } else if (blendPosition == 8) {
            blendMode = BlendMode.EXCLUSION;

            exclusionBlend = new ExclusionBlendFilter();
            exclusionBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(exclusionBlend);
        } else if (blendPosition == 9) {
            blendMode = BlendMode.DODGE;

            dodgeBlend = new DodgeBlendFilter();
            dodgeBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(dodgeBlend);
        } else if (blendPosition == 10) {
            blendMode = BlendMode.DIVIDE;

            divideBlend = new DivideBlendFilter();
            divideBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(divideBlend);
        } else if (blendPosition == 11) {
            blendMode = BlendMode.LINEARBURN;
            linearBurnBlend = new LinearBurnBlendFilter();

            linearBurnBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(linearBurnBlend);
        } else if (blendPosition == 12) {
            blendMode = BlendMode.SOFTLIGHT;

            softLightBlend = new SoftLightBlendFilter();
            softLightBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(softLightBlend);
        } else if (blendPosition == 13) {
            blendMode = BlendMode.DISSOLVE;

            dissolveBlend = new DissolveBlendFilter();
            dissolveBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(dissolveBlend);
        } else if (blendPosition == 14) {
            blendMode = BlendMode.BURN;

            burnBlend = new BurnBlendFilter();
            burnBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(burnBlend);
        } else if (blendPosition == 15) {
            blendMode = BlendMode.COLOR;

            colorBlend = new ColorBlendFilter();
            colorBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(colorBlend);
        } else if (blendPosition == 16) {
            blendMode = BlendMode.HUE;

            hueBlend = new HueBlendFilter();
            hueBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(hueBlend);
        } else if (blendPosition == 17) {
            blendMode = BlendMode.SATURATION;

            saturationBlend = new SaturationBlendFilter();
            saturationBlend.setBitmap(resultBitmap);
            gpuImage.setFilter(saturationBlend);
        }
        gpuImage.setImage(compositeBitmap);
        gpuImage.requestRender();
        overlayImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                if (selectedImage == null) {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    return;
                }
                setPickedImage(selectedImage);
                applyBlendMode();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView so the inflated views
        // use it.
        if (PrefStore.getBoolean("is_dark_mode",false)) {
            setTheme(R.style.darkTheme);
        }else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);

        LocaleManager.applySavedLocale(this);
        if (SharedBitmaps.sharedBitmap != null) {
            originalImage = SharedBitmaps.sharedBitmap;
        }

        CircularRevealUtils.showFeedbackIfNeeded(this);
        proUnlocked = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        fromService = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // The banner loads only for non-premium users and only when the overlay placement is set
        // to "Google"; otherwise its shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerOverlayActivityShow.equals("Google")){
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerOverlayActivityShow, null);

            }else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        apiService = ApiClient.getClient().create(ApiService.class);
        fetchEffectList();

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.iv_transparent)
                .showImageForEmptyUri(R.drawable.iv_transparent)
                .showImageOnFail(R.drawable.iv_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Non-null only when a photo exists; the delayed layout check below relies on this.
        displayBitmap = originalImage;
        goneImageView = findViewById(R.id.ivGone);
        originalImageView = (ImageView) findViewById(R.id.effect_original_image);
        overlayImageView = (ImageView) findViewById(R.id.effect_overlay_image);

        saveLayout = findViewById(R.id.rlSave);
        // Waits 10 ms and then posts to the original image view's queue, so setupImages reads the
        // overlay view's laid-out width and height rather than zero.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                originalImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (firstLayout && displayBitmap != null) {
                            firstLayout = false;
                            setupImages();
                        }
                    }
                });
            }
        }, 10L);

        overlaySeekBar = (SeekBar) findViewById(R.id.sbOverlay);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored effect key before leaving.
                PrefStore.putString(AppConfig.effectKey, "");
                onBackPressed();
            }
        });

        findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium users save at once. Others see an interstitial first, the save runs from
                // its close callback, and the next interstitial is then requested.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveCollage();
                } else {
                    AdManager.showInterstitial(RoseOverlayActivity.this, AdConfig.interstitialOverlayActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            saveCollage();
                            AdManager.loadInterstitial(RoseOverlayActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }

                        @Override
                        public void onActionAfterClose() {

                        }
                    });
                }
            }
        });

        backgroundRecycler = findViewById(R.id.rvBg);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundRecycler.setLayoutManager(layoutManager);
        backgroundRecycler.setHasFixedSize(true);

        // Created once with the application context and reused for every render.
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(getApplicationContext());
        titleRecycler = findViewById(R.id.rvTitle);
        titleRecycler.setLayoutManager(new LinearLayoutManager(RoseOverlayActivity.this, LinearLayoutManager.HORIZONTAL, false));
        titleRecycler.setAdapter(titleAdapter);

        findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);
        overlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setImageAlpha takes 0–255 and only changes the overlay's image, not the view
                // alpha used by the compare button.
                overlayImageView.setImageAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        if (!proUnlocked) {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                if (backgroundAdapter != null) {
                    proUnlocked = true;
                    backgroundAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loads the effect at imageUrl through Universal Image Loader into the hidden view, with the
     * loading dialog up while it runs. On success the bitmap becomes the effect image and the
     * current mode is applied; failure only hides the dialog and leaves the overlay as it was.
     */
    final void loadOverlayImage(String imageUrl) {
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String str, View view) {
                LoadingDialogHelper.show(RoseOverlayActivity.this);
            }

            @Override
            public void onLoadingFailed(String str, View containsProgBar, FailReason failReason) {
                LoadingDialogHelper.hide(RoseOverlayActivity.this);
            }

            @Override
            public void onLoadingComplete(String str, View containsProgBar, Bitmap bitmap) {
                LoadingDialogHelper.hide(RoseOverlayActivity.this);
                setPickedImage(bitmap);
                applyBlendMode();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        };
        ImageLoader.getInstance().displayImage(imageUrl, goneImageView, imageOptions, listener);
    }

    void saveCollage() {
        new SaveCollageTask().execute();
    }

    /**
     * The screenshot of saveLayout is taken in onPreExecute on the UI thread, where views may be
     * drawn; doInBackground just passes it through to onPostExecute.
     */
    private class SaveCollageTask extends AsyncTask<String, Bitmap, Bitmap> {

        private Bitmap captured;

        @Override
        protected Bitmap doInBackground(String[] params) {
            return captured;
        }

        public Bitmap captureView(View view) {
            // Draws the view into a bitmap of its current on-screen size; a zero width or height
            // makes createBitmap throw, and onPreExecute swallows that.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap resBitmap) {
            super.onPostExecute(resBitmap);
            if (resBitmap != null) {
                SharedBitmaps.sharedBitmap = resBitmap;
            }
            if (fromService) {
                Intent intent = new Intent(RoseOverlayActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(RoseOverlayActivity.this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveLayout.setDrawingCacheEnabled(true);
            try {
                // Any exception leaves captured null, so null is carried through and the shared
                // bitmap is left unchanged.
                captured = captureView(saveLayout);
            } catch (Exception e) {
            } finally {
                saveLayout.setDrawingCacheEnabled(false);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
