/*
 * Shows a full-screen dialog that frames one bitmap at a chosen aspect ratio and background, then
 * returns a processed capture of it. A bottom tool bar reveals one of three lists. Ratio taps
 * resize the wrapper through computeSize. Color taps either fill the wrapper or draw a border
 * around the image, depending on backgroundType. Server-loaded effects set a remote image as the
 * wrapper background, and locked ones go through a reward dialog or the purchase screen. Saving
 * captures the wrapper, after an interstitial for non-premium users, and SaveBitmapTask passes the
 * result to the ResultListener and closes the dialog.
 */
package app.mosaic;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectAdapter;
import app.adapters.PaintColorAdapter;
import app.adapters.StyleAdapter;
import app.adapters.ToolAdapter2;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.layout.UiHelper;
import app.prefs.PrefStore;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import editor.ToolItem;
import editor.ToolItemFactory;

import network.ApiCallHelper;

import ratio.AspectRatio;

import api.ApiClient;
import api.ApiService;

import app.prefs.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseInAppPurchaseActivity;

/**
 * Meant to be created through newInstance, which sets the bitmaps and listener before showing;
 * every view field is assigned in onCreateView and read by the handlers.
 */
public class RatioFragment extends DialogFragment implements StyleAdapter.OnStyleListener, PaintColorAdapter.OnPaintColorListener {


    RecyclerView styleList;
    ResultListener listener;
    RecyclerView colorList;
    RecyclerView optionsList;
    RecyclerView backgroundList;
    ToolAdapter2 optionsAdapter;
    ConstraintLayout ratioContainer;
    FrameLayout frameWrapper;
    Bitmap blurBitmap;
    /**
     * Blur layer over the wrapper; hidden when a solid color or remote image becomes the
     * background, shown again by entry 0 of the color or effect list.
     */
    ImageView blurImage;
    Bitmap bitmap;
    /**
     * Last selected ratio; starts as 1:1 in onCreateView to match the square wrapper.
     */
    AspectRatio ratio;
    ImageView ratioImage;
    LinearLayout linearAd;
    ShimmerFrameLayout shimmerBanner;
    /**
     * Decides what onPaintColorSelected paints: the wrapper fill (COLOR) or the image border
     * (BORDER); tool buttons 1 and 3 set it.
     */
    BackgroundType backgroundType = BackgroundType.COLOR;
    ApiService api;
    EffectAdapter ratioAdapter;
    /**
     * Stored domain prefix plus the tapped effect's preview path, from the most recent effect tap.
     */
    String previewUrl;
    /**
     * Holds the reward dialog last built by showRewardDialog; its buttons and RewardClickListener
     * dismiss it through this field.
     */
    Dialog rewardDialog;

    public RatioFragment() {
    }

    /**
     * Fits the ratio into the container height and screen width. Wide ratios try full container
     * height and fall back to full screen width; square and tall ones try full screen width and
     * fall back to full height. With height 1000 and width 1080, a ratio of 1.78 gives width 1780
     * > 1080, so {1080, 606}; a ratio of 0.75 gives height 1440 > 1000, so {750, 1000}.
     */
    private int[] computeSize(AspectRatio aspectRatio, Point point) {
        // Read at call time, so this is 0 until the container has been laid out.
        int measuredHeight = ratioContainer.getHeight();
        if (aspectRatio.getWidth() > aspectRatio.getHeight()) {
            int scaledWidth = (int) (aspectRatio.getRatio() * measuredHeight);
            int screenWidth = point.x;
            if (scaledWidth < screenWidth) {
                return new int[]{scaledWidth, measuredHeight};
            }
            return new int[]{screenWidth, (int) (screenWidth / aspectRatio.getRatio())};
        }
        int scaledHeight = (int) (((float) point.x) / aspectRatio.getRatio());
        if (scaledHeight > measuredHeight) {
            return new int[]{(int) (((float) measuredHeight) * aspectRatio.getRatio()), measuredHeight};
        }
        return new int[]{point.x, scaledHeight};
    }

    private void loadEffects() {
        // Sends the stored API key (empty if unset), the configured folder and the package name.
        Call<String> call = ApiClient.getClient().create(ApiService.class).getEffectList(PrefStore.getString(AppConfig.apiKey, ""), AppConfig.degradeFolder, AppConfig.appPackageName);
        ApiCallHelper.getInstance().enqueue(getActivity(), call, new ApiCallHelper.ApiCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                // Deserialize the JSON response into a Java object
                Gson gson = new Gson();
                // Expects a JSON array of effects; array order is kept so list positions match
                // adapter positions.
                EffectListModel[] jsonArray = gson.fromJson(response, EffectListModel[].class);

                // Convert the array into a list
                ArrayList<EffectListModel> arrayList = new ArrayList<>(Arrays.asList(jsonArray));
                setupEffectList(arrayList);

            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    private void setupEffectList(ArrayList<EffectListModel> arrayList) {
        ratioAdapter = new EffectAdapter(getActivity(), arrayList, false, new EffectAdapter.OnEffectListener() {
            @Override
            public void onEffectSelected(int position) {

                // Stores the URL before the lock check so the direct path and the reward path use
                // the same value.
                String getPreview = arrayList.get(position).getPreview();
                previewUrl = PrefStore.getString(AppConfig.domainUrlKey, "") + getPreview;
                // Items with isPro 1 apply directly only for premium users, others open the reward
                // dialog; for applied items, position 0 restores the blur layer instead of loading
                // a URL.
                if (arrayList.get(position).getIsPro() == 1) {
                    boolean isPremiumUser = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
                    if (isPremiumUser) {
                        if (position == 0) {
                            blurImage.setVisibility(View.VISIBLE);
                        } else {
                            loadBlurBackground(previewUrl);
                        }
                    } else {
                        showRewardDialog(previewUrl);
                    }
                } else {
                    if (position == 0) {
                        blurImage.setVisibility(View.VISIBLE);
                    } else {
                        loadBlurBackground(previewUrl);
                    }
                }

                // Redraws the wrapper so a shown blur layer appears at once; a remote image
                // arrives later through loadBlurBackground.
                frameWrapper.invalidate();

            }
        });
        backgroundList.setAdapter(ratioAdapter);
    }

    /**
     * Acts on the dialog most recently built by showRewardDialog, closing it before the purchase
     * screen opens.
     */
    private void onPremiumClick(View view) {
        rewardDialog.dismiss();
        startActivity(new Intent(getActivity(), RoseInAppPurchaseActivity.class));
    }

    /**
     * Package-private so the reward and ad callbacks can apply a preview once the user qualifies.
     * Glide loads the URL as a bitmap, and the target sets it as the wrapper background.
     */
    final void loadBlurBackground(String url) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        // Returning false lets Glide go on to deliver the bitmap or the failure to
                        // the target below.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Convert the Bitmap to Drawable
                        BitmapDrawable drawable = new BitmapDrawable(frameWrapper.getResources(), bitmap);

                        // Set the Drawable as the background of the FrameLayout
                        frameWrapper.setBackground(drawable);

                        // Hides the blur layer so the loaded image becomes the visible background.
                        blurImage.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Creates the dialog and shows it at once. Bitmaps go in through setters, not arguments, and
     * setRetainInstance(true) in onCreate keeps these fields across configuration changes.
     * blurBitmap is recycled in onDestroy, so the caller must not use it afterwards.
     */
    public static RatioFragment newInstance(AppCompatActivity activity, ResultListener resultListener, Bitmap bitmap, Bitmap blurBitmap) {
        RatioFragment ratioFragment = new RatioFragment();
        ratioFragment.setBitmap(bitmap);
        ratioFragment.setBlurBitmap(blurBitmap);
        ratioFragment.setResultListener(resultListener);
        // show commits the fragment transaction, so onCreateView runs later with the setter values
        // already in place.
        ratioFragment.show(activity.getSupportFragmentManager(), "RatioFragment");
        return ratioFragment;
    }

    private void showRewardDialog(String previewUrl) {
        // A new dialog on each locked tap; the watch button's listener captures the previewUrl
        // passed in here.
        rewardDialog = new Dialog(getActivity(), R.style.ThemeWithCorners_reward);
        // 1024 is the window fullscreen flag, given as both value and mask.
        rewardDialog.getWindow().setFlags(1024, 1024);
        rewardDialog.setContentView(R.layout.dialog_ask_for_reward);
        // Not cancelable, so back and outside taps do nothing; the close, premium and watch
        // controls each dismiss it.
        rewardDialog.setCancelable(false);

        View btnClose = rewardDialog.findViewById(R.id.btn_close_reward_dialog);

        TextView tvPremium = rewardDialog.findViewById(R.id.tv_premium);
        tvPremium.setOnClickListener(view -> onPremiumClick(view));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });

        Button btnWatchReward = rewardDialog.findViewById(R.id.btn_watch_reward);
        btnWatchReward.setOnClickListener(new RewardClickListener(RatioFragment.this, previewUrl));

        rewardDialog.show();
    }

    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {

        // Screen size is read on each selection because computeSize bounds the width by point.x.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.ratio = aspectRatio;
        int[] computeSize = computeSize(aspectRatio, point);
        // Fresh LayoutParams carry no constraints, so the wrapper has to be reconnected to the
        // container below.
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(computeSize[0], computeSize[1]));
        // Pin the wrapper to all four sides of the container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        // 3, 1, 4 and 2 are ConstraintSet TOP, LEFT, BOTTOM and RIGHT; linking both pairs of
        // opposite sides centers the fixed-size wrapper.
        constraintSet.connect(frameWrapper.getId(), 3, ratioContainer.getId(), 3, 0);
        constraintSet.connect(frameWrapper.getId(), 1, ratioContainer.getId(), 1, 0);
        constraintSet.connect(frameWrapper.getId(), 4, ratioContainer.getId(), 4, 0);
        constraintSet.connect(frameWrapper.getId(), 2, ratioContainer.getId(), 2, 0);
        constraintSet.applyTo(ratioContainer);
    }

    @Override
    public void onPaintColorSelected(int i, PaintColorAdapter.PaintColor paintColor) {

        // Index 0 of the color list acts as none: in COLOR mode it shows the blur layer again, in
        // BORDER mode it removes the border padding.
        if (backgroundType == BackgroundType.COLOR) {
            if (i != 0) {
                // The solid fill replaces the wrapper background, and the blur layer is hidden so
                // the color shows.
                frameWrapper.setBackgroundColor(paintColor.color);
                blurImage.setVisibility(View.GONE);
            } else if (i == 0) {
                blurImage.setVisibility(View.VISIBLE);
            }
            frameWrapper.invalidate();
        } else if (backgroundType == BackgroundType.BORDER) {
            if (i != 0) {
                ratioImage.setBackgroundColor(paintColor.color);

                // A 10dp padding exposes the image view's background color as a frame around the
                // bitmap; this branch returns without the invalidate below.
                int p = UiHelper.dpToPx(getContext(),10);
                ratioImage.setPadding(p, p, p, p);
                return;
            } else if (i == 0) {
                ratioImage.setPadding(0, 0, 0, 0);

            }
            frameWrapper.invalidate();
        }

    }

    void revealView(View view) {
        // The circle grows from the view center, from radius 0 to half the larger side; visibility
        // is set before start so the animation is seen.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2, 0.0f, (float) (Math.max(view.getWidth(), view.getHeight()) / 2));
        view.setVisibility(View.VISIBLE);
        createCircularReveal.start();
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets the window enter and exit animation style once the dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().getDecorView().setSystemUiVisibility(2309);
        View inflate = inflater.inflate(R.layout.fragment_ratio, viewGroup, false);
        inflate.findViewById(R.id.vStatus).setVisibility(View.VISIBLE);

        //api call
        api = ApiClient.getClient().create(ApiService.class);

        loadEffects();

        StyleAdapter styleAdapter = new StyleAdapter(true, getContext());
        styleAdapter.setListener(this);
        styleList = (RecyclerView) inflate.findViewById(R.id.rvStyle);
        // Orientation 0 is horizontal, so all four lists scroll sideways.
        styleList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        styleList.setAdapter(styleAdapter);
        // A 1:1 default matches the square wrapper sized from the screen width below.
        ratio = new AspectRatio(1, 1);
        backgroundList = (RecyclerView) inflate.findViewById(R.id.recycler_view_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        colorList = (RecyclerView) inflate.findViewById(R.id.recycler_view_color);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        colorList.setAdapter(new PaintColorAdapter(getContext(), this, true));
        optionsList = (RecyclerView) inflate.findViewById(R.id.rvOptions);
        optionsList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        optionsList.setHasFixedSize(true);
        // The order of these items must match indices 0 to 3 in onToolClick.
        List<ToolItem> loadRatioItems = ToolItemFactory.loadRatioItems(getContext());
        optionsAdapter = new ToolAdapter2(getContext(), loadRatioItems);
        optionsList.setAdapter(optionsAdapter);

        linearAd = (LinearLayout) inflate.findViewById(R.id.linear_ad);
        shimmerBanner = inflate.findViewById(R.id.shimmerBanner);

        // The banner loads only for non-premium users when the config value equals "Google";
        // otherwise the shimmer placeholder is hidden.
        boolean isPremiumUser = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        if (!isPremiumUser) {
            if (AdConfig.bannerRatioFragmentShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(requireActivity(), linearAd, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerRatioFragmentShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }


        optionsAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int i, View view) {
                // 0 shows ratios, 1 background colors, 2 remote effects, 3 border colors; 1 and 3
                // share colorList and differ only in backgroundType, and 2 leaves backgroundType
                // unchanged.
                if (i == 0) {
                    revealView(styleList);
                    backgroundList.setVisibility(View.GONE);
                    colorList.setVisibility(View.GONE);
                } else if (i == 1) {
                    backgroundType = BackgroundType.COLOR;
                    revealView(colorList);
                    styleList.setVisibility(View.GONE);
                    backgroundList.setVisibility(View.GONE);

                } else if (i == 2) {
                    styleList.setVisibility(View.GONE);
                    revealView(backgroundList);
                    colorList.setVisibility(View.GONE);

                } else if (i == 3) {
                    backgroundType = BackgroundType.BORDER;
                    revealView(colorList);
                    styleList.setVisibility(View.GONE);
                    backgroundList.setVisibility(View.GONE);
                }
            }
        });

        SeekBar seekbarPadding = inflate.findViewById(R.id.seekbarPadding);
        seekbarPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts as dp, so a progress of 10 puts a 10dp margin on every side of
                // the image; ratioImage is read when the user drags, after it is assigned below.
                int pixels = UiHelper.dpToPx(getContext(), progress);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ratioImage.getLayoutParams();
                layoutParams.setMargins(pixels, pixels, pixels, pixels);
                ratioImage.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ratioImage = (ImageView) inflate.findViewById(R.id.image_view_ratio);
        // Shows the caller's bitmap; adjustViewBounds keeps its proportions inside the margins.
        ratioImage.setImageBitmap(this.bitmap);
        ratioImage.setAdjustViewBounds(true);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        ratioContainer = (ConstraintLayout) inflate.findViewById(R.id.constraint_layout_ratio);
        this.blurImage = (ImageView) inflate.findViewById(R.id.image_view_blur);
        blurImage.setImageBitmap(this.blurBitmap);
        frameWrapper = (FrameLayout) inflate.findViewById(R.id.frame_layout_wrapper);
        int i = point.x;
        // Sized from the screen width without computeSize, which would read a container height
        // that is still 0 before layout.
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(i, i));
        // Pin the wrapper to all four sides of the container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        constraintSet.connect(frameWrapper.getId(), 3, ratioContainer.getId(), 3, 0);
        constraintSet.connect(frameWrapper.getId(), 1, ratioContainer.getId(), 1, 0);
        constraintSet.connect(frameWrapper.getId(), 4, ratioContainer.getId(), 4, 0);
        constraintSet.connect(frameWrapper.getId(), 2, ratioContainer.getId(), 2, 0);
        constraintSet.applyTo(ratioContainer);

        inflate.findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whether the user is premium or not
                boolean isPremiumUser = PrefStore.getBoolean(AppConfig.premiumUserKey, false);

                // Premium users save at once; others see an interstitial first, and saveImage runs
                // in onActionAfterClose.
                if (isPremiumUser) {
                    saveImage();
                } else {

                    // The loader delay defaults to 1500 when it is not stored in prefs.
                    AdManager.showInterstitial(
                            getActivity(),
                            AdConfig.interstitialRatioFragmentShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                            true, new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    saveImage();
                                }

                                @Override
                                public void onAdClose() {
                                    // Preloads the next interstitial once this one closes.
                                    AdManager.loadInterstitial(getActivity(),
                                            AdConfig.interstitialGoogleId1,
                                            AdConfig.interstitialGoogleId2,
                                            AdConfig.interstitialGoogleId3,
                                            AdConfig.interstitialTimer);
                                }
                            });
                }
            }
        });

        inflate.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only blurBitmap is recycled; bitmap is just dropped and stays the caller's to manage.
        if (this.blurBitmap != null) {
            this.blurBitmap.recycle();
            this.blurBitmap = null;
        }
        this.bitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the dialog fills the screen; -16777216 is opaque black for
            // the window background.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    public Bitmap captureView(View view) {
        // Draws the view at its current size, background and children included; createBitmap
        // throws when width or height is 0, so the view must be laid out.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void saveImage() {
        Bitmap captureView = captureView(frameWrapper);
        // Capture happens on the main thread; the task moves processing to a background thread.
        new SaveBitmapTask().execute(new Bitmap[]{captureView});
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    public void setResultListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    enum BackgroundType {
        COLOR,
        BORDER
    }

    class SaveBitmapTask extends AsyncTask<Bitmap, Bitmap, Bitmap> {
        SaveBitmapTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmapArr) {
            // The capture is recycled once processed and its slot cleared; only the processed
            // bitmap leaves the task.
            Bitmap result = BitmapUtils.processBitmap(bitmapArr[0]);
            bitmapArr[0].recycle();
            bitmapArr[0] = null;
            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The listener must have been set, as newInstance does; a null result skips it but the
            // dialog still closes.
            if (bitmap != null) {
                RatioFragment.this.listener.onBitmapReady(bitmap);
            }
            // dismissAllowingStateLoss avoids the exception plain dismiss throws after state has
            // been saved.
            RatioFragment.this.dismissAllowingStateLoss();
        }
    }

    public interface ResultListener {
        /**
         * Called on the main thread with the processed bitmap.
         */
        void onBitmapReady(Bitmap bitmap);
    }
}
