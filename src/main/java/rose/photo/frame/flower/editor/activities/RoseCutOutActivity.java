/*
 * Cuts the subject out of a photo and shows it over a switchable backdrop. The input comes from
 * SharedBitmaps.sharedBitmap or the static sourceBitmap. Once the result view has a size, a worker
 * thread scales the input to fit and passes it to an HMS image-segmentation analyzer, and the
 * returned foreground is shown. A seek bar softens the cut-out's edges with blurred masks built
 * from its alpha. Other buttons save the shown image and open a share screen, or hand the
 * foreground or the original to RoseEraserBgActivity and take back editedBitmap when it returns.
 * The static bitmap fields are the state shared with those other activities.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.ads.AdConfig;

import ads.AdManager;

import photoeditor.core.AppConstants;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ImageFileSaver;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;

import rose.photo.frame.flower.editor.R;

public class RoseCutOutActivity extends BaseActivity {
    /**
     * Written by other code and read only in onActivityResult, where a non-null value replaces the
     * current foreground.
     */
    public static Bitmap editedBitmap;
    public static Bitmap sourceBitmap;
    /**
     * Latest edge-smoothing result, or the plain foreground when the seek bar is at zero; may be
     * null if a smoothing pass failed.
     */
    public static Bitmap smoothedBitmap;
    /**
     * Static, so it outlives an instance, but onCreate resets it to 1 to match the first backdrop
     * shown there.
     */
    private static int backgroundIndex = 1;
    private ImageView backgroundView;
    private ImageView resultView;
    LinearLayout adContainer;
    ShimmerFrameLayout bannerShimmer;
    private MLImageSegmentationAnalyzer segmenter;
    /**
     * Counter bumped by each smoothing request and by a reset to zero; a finished pass only
     * updates the view if its captured value still equals this.
     */
    private int smoothRequest;
    /**
     * Holds sourceBitmap until the first segmentation starts, then the copy resized to the result
     * view that segmentation actually uses.
     */
    private Bitmap scaledSource;
    private Bitmap savedBitmap;
    /**
     * The current cut-out: set by segmentation, replaced by an edited bitmap from the eraser, and
     * read by smoothing and by action 1.
     */
    private Bitmap foregroundBitmap;
    public int screenWidth;
    public int imageHeight;
    private Context appContext;
    public SeekBar smoothSeekBar;
    /**
     * Lets the delayed start-up runnable in onCreate launch segmentation only once.
     */
    boolean initialLoad = true;

    /**
     * Walks a fixed ring of six backdrops. onCreate shows tbg2 with index 1, so taps show tbg1,
     * tbg, tbg3, tbg4, tbg5 and then tbg2 again. Each branch clears the view and then decodes the
     * next drawable at screenWidth by imageHeight.
     */
    private void cycleBackground() {
        if (backgroundIndex == 1) {
            backgroundIndex = 2;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg1, screenWidth, imageHeight));
        } else if (backgroundIndex == 2) {
            backgroundIndex = 3;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg, screenWidth, imageHeight));
        } else if (backgroundIndex == 3) {
            backgroundIndex = 4;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg3, screenWidth, imageHeight));
        } else if (backgroundIndex == 4) {
            backgroundIndex = 5;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg4, screenWidth, imageHeight));
        } else if (backgroundIndex == 5) {
            backgroundIndex = 6;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg5, screenWidth, imageHeight));
        } else if (backgroundIndex == 6) {
            backgroundIndex = 1;
            backgroundView.setImageBitmap(null);
            backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this,R.drawable.tbg2, screenWidth, imageHeight));
        }
    }

    /**
     * Called from the worker thread in scaleAndSegment. Segmentation runs asynchronously, and its
     * success listener stores the foreground in both foregroundBitmap and
     * SharedBitmaps.sharedBitmap before showing it. A null result or a failure shows the generic
     * failure toast.
     */
    private void segmentForeground(Bitmap bitmap) {
        // One analyzer is created on first use and reused by later calls.
        synchronized (this) {
            if (segmenter == null) {
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                        .setAnalyzerType(0)
                        .create();
                segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            }
        }
        if (hasBitmap(bitmap)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            segmenter.asyncAnalyseFrame(frame)
                    .addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation segmentation) {
                            if (segmentation != null) {
                                foregroundBitmap = segmentation.getForeground();
                                SharedBitmaps.sharedBitmap = foregroundBitmap;
                                resultView.setImageBitmap(SharedBitmaps.sharedBitmap);
                                resultView.setAdjustViewBounds(true);
                            } else {
                                showFailure();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            showFailure();
                        }
                    });
        } else {
            // Reached only when the given bitmap is null.
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resizes on a new thread so decoding does not block the UI. If there is no source or the view
     * has not been measured yet (width or height 0), nothing happens and no message is shown.
     */
    private void scaleAndSegment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sourceBitmap != null &&
                        resultView.getWidth() > 0 &&
                        resultView.getHeight() > 0) {
                    scaledSource = BitmapUtils.resizeBitmap(
                            appContext,
                            sourceBitmap,
                            resultView.getWidth(),
                            resultView.getHeight()
                    );
                    segmentForeground(scaledSource);
                }
            }
        }).start();
    }
    /**
     * Builds two soft masks from the image's alpha. The alpha is blurred by radius. One copy is
     * scaled down by 2*radius and centred, and another is scaled up by 2*radius and cropped. For
     * example, a 400x300 image at radius 10 becomes 380x280 drawn at (10,10) and 420x320 drawn at
     * (-10,-10). The result is {shrunk, expanded}.
     */
    public Bitmap[] buildOutlineMasks(Bitmap image, int radius) {
        Bitmap blurredExpandMask =
                Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());

        Bitmap alphaMask = image.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurredExpandMask);
        Paint blurPaint = new Paint();

        blurPaint.setAntiAlias(true);
        blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)); // Change the radius to adjust the blur amount
        canvas.drawBitmap(alphaMask, 0, 0, blurPaint);

        // The shrunk mask must be taken before the next line replaces blurredExpandMask, or both
        // would come from the enlarged copy.
        Bitmap blurredShrinkMask = shrinkBitmap(blurredExpandMask, radius);
        blurredExpandMask = expandBitmap(blurredExpandMask, radius);

        return new Bitmap[]{blurredShrinkMask, blurredExpandMask};
    }
    /**
     * The transparent border left around the scaled copy is radius pixels wide on each side. If
     * 2*radius is at least the width or height, the scaled size is not positive and
     * createScaledBitmap throws.
     */
    public Bitmap shrinkBitmap(Bitmap bitmap, int radius) {
        Bitmap smallBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (2 * radius), bitmap.getHeight() - (2 * radius), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(smallBitmap);
        canvas.drawBitmap(scaledBitmap, radius, radius, null);
        return smallBitmap;
    }
    /**
     * Enlarges by radius on each side and draws at a negative offset, so the overflow past the
     * bitmap's edges is cut off and the output keeps the input size.
     */
    public Bitmap expandBitmap(Bitmap bitmap, int radius) {
        Bitmap expandedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + (2 * radius), bitmap.getHeight() + (2 * radius), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(expandedBitmap);
        canvas.drawBitmap(scaledBitmap, -radius, -radius, null);
        return expandedBitmap;
    }
    /**
     * 0 saves the displayed image in the background. 1 sends the current foreground to the eraser,
     * and 2 sends the original source. Both eraser actions pass the bitmap through a static field
     * and use request code 1024, which onActivityResult checks for.
     */
    void handleAction(int id) {
        if (id == 0) {
            SaveImageTask imageSaver = new SaveImageTask();
            imageSaver.execute();
        } else if (id == 1) {
            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
            Intent intent = new Intent(this, RoseEraserBgActivity.class);
            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromBgEraserKey);
            startActivityForResult(intent, 1024);
        } else if (id == 2) {
            RoseEraserBgActivity.sourceBitmap = sourceBitmap;
            Intent intent = new Intent(this, RoseEraserBgActivity.class);
            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromBgEraserKey);
            startActivityForResult(intent, 1024);
        }
    }

    /**
     * Scales foregroundBitmap to the input size and masks it twice with SRC_IN, which keeps the
     * drawn pixels only where the destination already has alpha. The pixels that survive both
     * masks keep only the overlap of the two blurred shapes, which fades the outline. Any
     * exception or OutOfMemoryError, including a radius too large for the bitmap, makes it return
     * null.
     */
    public Bitmap applyEdgeMask(Bitmap inputBitmap, int radius) {
        try {

            Bitmap outBitmap =
                    Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());

            // In practice inputBitmap is foregroundBitmap itself, so this usually copies at the
            // same size.
            Bitmap scaledBitmap =
                    Bitmap.createScaledBitmap(foregroundBitmap, inputBitmap.getWidth(), inputBitmap.getHeight(), false);

            Bitmap[] maskBitmaps = buildOutlineMasks(inputBitmap , radius);

            Canvas canvas = new Canvas();
            canvas.setBitmap(outBitmap);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Keep the foreground only inside the expanded mask
            canvas.drawBitmap(maskBitmaps[1], 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);

            Bitmap edgeBitmap =
                    Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());

            canvas = new Canvas();
            canvas.setBitmap(edgeBitmap);

            paint = new Paint();
            paint.setAntiAlias(true);

            // Then clip that result to the shrunk mask
            canvas.drawBitmap(maskBitmaps[0], 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(outBitmap, 0, 0, paint);

            return edgeBitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call shows its own non-cancelable dialog and starts its own thread, so fast seek bar
     * moves can run several passes at once; only the newest pass reaches the view. results is a
     * one-slot array because the worker writes the bitmap and the listener reads it.
     */
    public void smoothEdges(final Bitmap bitmap, final int radius){
        // Captured before the work starts so a slower, older pass can tell it has been overtaken.
        final int request = ++smoothRequest;
        final Bitmap[] results = new Bitmap[1];
        final ProgressDialog progressDialog = new ProgressDialog(RoseCutOutActivity.this, R.style.ProgressDialogTheme);
        progressDialog.setMessage(getResources().getString(R.string.importing_image));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The worker dismisses the dialog when done. The dismiss is handed to the UI thread, which
        // is still inside this method, so the listener set below is in place before it fires.
        progressDialog.setCancelable(false);
        final Thread conversionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                results[0] = applyEdgeMask(bitmap,radius);
                progressDialog.dismiss();
            }
        });
        conversionThread.start();

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (request != smoothRequest) {
                    return;
                }
                // May be null if applyEdgeMask failed, which leaves the result view empty.
                Bitmap resultBitmap = results[0];
                resultView.setImageBitmap(smoothedBitmap = resultBitmap);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Taking the edited bitmap as the foreground means later smoothing and action 1 work from
        // it. The seek bar keeps its position and does not reapply.
        if (resultCode == RESULT_OK && requestCode == 1024 && editedBitmap != null) {
            foregroundBitmap = editedBitmap;
            resultView.setImageBitmap(editedBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the views to pick it
        // up.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
        appContext = this;
        // A shared bitmap from another screen takes priority over whatever the static sourceBitmap
        // already held.
        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }
        // Here scaledSource only serves as a non-null check for the delayed start-up below;
        // scaleAndSegment overwrites it with the resized copy.
        scaledSource = sourceBitmap;

        adContainer = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);

        // The banner is loaded only for non-premium users when the configured network is "Google";
        // otherwise the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false))
        {
            if(AdConfig.bannerCutOutBgActivityShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, bannerShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerCutOutBgActivityShow,null);
            }
            else {
                bannerShimmer.setVisibility(View.GONE);

            }
        }
        else {
            bannerShimmer.setVisibility(View.GONE);
        }
        backgroundView = findViewById(R.id.ivTransparent);
        resultView = findViewById(R.id.ivResult);

        final Handler handler = new Handler();
        // Waits briefly and then queues behind the view's layout, so resultView has real
        // dimensions by the time scaleAndSegment checks them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (initialLoad && scaledSource != null) {
                            initialLoad = false;
                            scaleAndSegment();
                        }
                    }
                });
            }
        }, 10);
        // Unlike the delayed post above, this call is not gated by initialLoad, so start-up can
        // launch segmentation from both paths.
        segmentOnLayout();

        resultView.setOnTouchListener(new ImageTouchListener(this , true));

        smoothSeekBar = findViewById(R.id.sbSmooth);
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the blur and shrink/expand radius in pixels.
                if (progress != 0) {
                    smoothEdges(foregroundBitmap, progress);
                } else {
                    // smoothedBitmap is reset to the foreground.
                    smoothRequest++;
                    resultView.setImageBitmap(smoothedBitmap = foregroundBitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;

        screenWidth = deviceWidth;
        // Backdrops are decoded at full screen width and the screen height less 120 dp.
        imageHeight = deviceHeight - BitmapUtils.dpToPx(this, 120.0F);

        backgroundIndex = 1;
        backgroundView.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg2, screenWidth, imageHeight));
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Premium users save at once. Others see an interstitial first, and the save runs
                // from onAdClose, followed by a reload of the next interstitial.
                if(PrefStore.getBoolean(AppConfig.premiumUserKey, false))
                {
                    handleAction(0);

                }
                else {
                    AdManager.showInterstitial(RoseCutOutActivity.this,
                            AdConfig.interstitialCutOutActivityShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                            new AdManager.CloseListener() {

                                @Override
                                public void onActionAfterClose() {
                                }
                                @Override
                                public void onAdClose() {
                                    handleAction(0);
                                    AdManager.loadInterstitial(RoseCutOutActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);

                                }
                            });
                }
            }
        });
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the stored effect choice before leaving.
                PrefStore.putString(AppConfig.effectKey, "");
                finish();
            }
        });

        findViewById(R.id.ivCurrent).setOnClickListener(view -> {


            if(PrefStore.getBoolean(AppConfig.premiumUserKey, false))
            {
                handleAction(1);

            }
            else {
                // Here the eraser opens from onActionAfterClose, while onAdClose only reloads the
                // interstitial; the save button uses onAdClose for both steps.
                AdManager.showInterstitial(RoseCutOutActivity.this,
                        AdConfig.interstitialCutOutActivityShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                        new AdManager.CloseListener() {

                            @Override
                            public void onActionAfterClose() {
                                handleAction(1);
                            }
                            @Override
                            public void onAdClose() {
                                AdManager.loadInterstitial(RoseCutOutActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);

                            }
                        });
            }
        });

        findViewById(R.id.ivOriginal).setOnClickListener(view -> {
                    if(PrefStore.getBoolean(AppConfig.premiumUserKey, false))
                    {
                        handleAction(2);

                    }
                    else {
                        AdManager.showInterstitial(RoseCutOutActivity.this,
                                AdConfig.interstitialCutOutActivityShow,
                                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                                R.layout.dialog_ad_loader,
                                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                                new AdManager.CloseListener() {

                                    @Override
                                    public void onActionAfterClose() {
                                        handleAction(2);
                                    }
                                    @Override
                                    public void onAdClose() {
                                        AdManager.loadInterstitial(RoseCutOutActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);

                                    }
                                });
                    }
                }
        );

        findViewById(R.id.ivBg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleBackground();
            }
        });
        // The saved locale is applied again here as well as in attachBaseContext.
        LocaleManager.applySavedLocale(this);

    }

    /**
     * Queues scaleAndSegment behind the view's pending layout pass.
     */
    private void segmentOnLayout() {
        resultView.post(new Runnable() {
            @Override
            public void run() {
                scaleAndSegment();
            }
        });
    }


    /**
     * Saves whatever resultView is showing at that moment, which can be the raw foreground, the
     * smoothed version or the eraser's result. On success it opens RoseShareActivity with the file
     * path under "path".
     */
    class SaveImageTask extends AsyncTask<Void, String, String> {
        public void onPreExecute() {
        }

        public String doInBackground(Void... params) {
            String pathString = null;
            try {
                // The cast assumes the view holds a BitmapDrawable, which is what setImageBitmap
                // installs.
                BitmapDrawable drawable = (BitmapDrawable) resultView.getDrawable();
                if (drawable != null) {
                    savedBitmap = drawable.getBitmap();
                    File saveImage = ImageFileSaver.saveImage(RoseCutOutActivity.this, savedBitmap);
                    pathString = saveImage.getAbsolutePath();
                }
                return pathString;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(String result) {
            // A null path covers both an empty view and an IOException while writing.
            if (result == null) {
                Toast.makeText(getApplicationContext(), R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(RoseCutOutActivity.this,RoseShareActivity.class);
            intent.putExtra("path", result);
            startActivity(intent);
        }
    }
    private void showFailure() {
        Toast.makeText(getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
    }
    private boolean hasBitmap(Bitmap bitmap) {
        return bitmap != null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analyzer is still null here if no segmentation pass ever started.
        stopAnalyzer(segmenter);
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the saved locale before the activity uses it for resources.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
