/*
 * onCreate takes the bitmap in SharedBitmaps as originalBitmap, builds a blurred copy with
 * RenderScript at drawingView.brushSize, and wires the blur, eraser, zoom, fit and reset buttons.
 * Those buttons switch drawingView.sourceBitmap between the blurred and original bitmaps and reset
 * zoom and stroke width. The size and blur seek bars feed brush width and blur radius into
 * drawingView and brushView. Releasing the blur bar asks for confirmation, then BlurBitmapTask
 * re-blurs in the background. Save writes drawingView.bitmap back to SharedBitmaps and returns
 * RESULT_OK, after an interstitial for non-premium users.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import ads.AdManager;

import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.draw.RoseBlurBrushView;
import rose.photo.frame.flower.editor.draw.RoseBlurView;

/**
 * Blur editor: the user paints blur onto the photo or erases back to the original, and the result
 * goes back through SharedBitmaps. Bitmaps, seek bars and views are static, so they keep the last
 * created instance's values between runs; the seek bars and views are let go when it is destroyed.
 */
public class RoseBlurActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * originalBitmap is the unblurred source the eraser paints from; originalBlurredBitmap is the
     * blurred source for the blur tool and is replaced each time BlurBitmapTask finishes.
     */
    public static Bitmap originalBitmap,originalBlurredBitmap;
    public static RoseBlurView drawingView;
    /**
     * Set once per onCreate from the default display's size.
     */
    static int screenHeight;
    public static int screenWidth;

    private ProgressDialog progressDialog;

    /**
     * Static, so other classes can read them while this screen is alive; onDestroy sets them to
     * null.
     */
    public static SeekBar sizeSeekBar, blurSeekBar, offsetSeekBar;

    RelativeLayout container;

    /**
     * Read by BlurBitmapTask.onPostExecute to decide whether the new blurred bitmap goes straight
     * into drawingView.
     */
    private boolean eraseMode;

    public static RoseBlurBrushView brushView;
    public static ImageView previewImage;
    public static RoundedFrameLayout roundedFrame;

    ShimmerFrameLayout shimmerBanner;
    LinearLayout adContainer;
    ImageView blurIcon, eraserIcon, zoomIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (PrefStore.getBoolean("is_dark_mode",false)){
        setTheme(R.style.darkTheme);}else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blur);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        container = (RelativeLayout) findViewById(R.id.relativeLayoutContainer);
        drawingView = (RoseBlurView) findViewById(R.id.drawingImageView);

        // When SharedBitmaps holds nothing, originalBitmap keeps whatever an earlier run of this
        // screen left in the static field.
        Bitmap bitmap = SharedBitmaps.sharedBitmap;
        if(bitmap!=null)
            originalBitmap = bitmap;

        // The first blur uses drawingView.brushSize as the radius before any seek bar has moved;
        // it runs on the main thread.
        originalBlurredBitmap =  blurBitmap(RoseBlurActivity.this, originalBitmap,drawingView.brushSize);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);

        // The banner loads only for non-premium users and only when the config value is "Google";
        // in every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerBlurActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerBlurActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        }else {
            shimmerBanner.setVisibility(View.GONE);
        }

        sizeSeekBar = (SeekBar)findViewById(R.id.seekBarSize);
        blurSeekBar = (SeekBar)findViewById(R.id.seekBarBlur);
        previewImage = findViewById(R.id.preview);
        roundedFrame = findViewById(R.id.rfView);
        blurIcon = findViewById(R.id.ivBlur);
        eraserIcon = findViewById(R.id.ivEraser);
        zoomIcon = findViewById(R.id.ivZoom);
        offsetSeekBar = (SeekBar)findViewById(R.id.seekBarOffset);
        brushView = (RoseBlurBrushView) findViewById(R.id.brushView);
        brushView.setShapeRadiusRatio(sizeSeekBar.getProgress() / (float) sizeSeekBar.getMax());

        // Both bars are set before their listeners are attached below, so these calls don't run
        // onProgressChanged and don't overwrite brushWidth or brushSize.
        sizeSeekBar.setProgress((int)drawingView.brushWidth);
        blurSeekBar.setProgress(drawingView.brushSize);

        Bitmap generated = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Bitmap workingBitmap = generated.copy(Bitmap.Config.ARGB_8888,true);
        new Canvas(workingBitmap);

        sizeSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);

        // Runs after originalBitmap and originalBlurredBitmap are both assigned.
        drawingView.initBitmaps();

        progressDialog = new ProgressDialog(this);

        // Premium users return the result at once; others get it only through the interstitial's
        // close callback.
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    returnResultAndFinish();
                }else {
                    // Whether the loader is shown, and for how long (1500 ms by default), both
                    // come from PrefStore.
                    AdManager.showInterstitial(RoseBlurActivity.this,AdConfig.interstitialBlurActivityShow,PrefStore.getBoolean(AppConfig.showLoaderInAdsKey,false)
                            ,R.layout.dialog_ad_loader,PrefStore.getInt(AppConfig.adsLoaderTimeKey,1500),true, new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    returnResultAndFinish();
                                }

                                @Override
                                public void onAdClose() {
                                    // Once the ad closes, the next interstitial is loaded ahead of
                                    // time.
                                    AdManager.loadInterstitial(RoseBlurActivity.this,AdConfig.interstitialGoogleId1,AdConfig.interstitialGoogleId2,AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                                }
                            });
                }

            }
        });

        // Unlike save, this leaves SharedBitmaps untouched.
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // The blur tool paints from the blurred bitmap; the tint shows it as the active tool in
        // both themes.
        findViewById(R.id.ivBlur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefStore.getBoolean("is_dark_mode",false)){
                    blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));}else {
                    blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                }
                // Clearing eraseMode lets a later re-blur swap its new bitmap straight into
                // drawingView.
                eraseMode = false;
                drawingView.gestureMode = 0;
                // The same swap, sync and refreshBrushShader sequence is repeated wherever sourceBitmap
                // changes.
                drawingView.sourceBitmap = originalBlurredBitmap;
                drawingView.syncMatrixValues();
                drawingView.refreshBrushShader();
                drawingView.enabled = false;
            }
        });

        // The eraser paints from the unblurred original, so strokes bring back the original
        // pixels.
        findViewById(R.id.ivEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefStore.getBoolean("is_dark_mode",false)){
                    blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));}else {
                    blurIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                }
                eraseMode = true;
                drawingView.gestureMode = 0;
                drawingView.sourceBitmap = originalBitmap;
                drawingView.syncMatrixValues();
                drawingView.refreshBrushShader();
                drawingView.enabled = true;
            }
        });

        // Only the gesture mode changes; sourceBitmap and eraseMode stay as the last tool set
        // them.
        findViewById(R.id.ivZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefStore.getBoolean("is_dark_mode",false)){
                    blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.mainColor));}else {
                    blurIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                }
                drawingView.gestureMode = 1;
            }
        });

        // Resets zoom to 1 and recomputes brush width from the size bar.
        findViewById(R.id.ivFit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.zoom = 1f;
                drawingView.gestureMode = 0;
                // With zoom 1, a size progress of 20 gives a width of (20 + 10) / 1 = 30.
                drawingView.brushWidth = (sizeSeekBar.getProgress() + 10) / drawingView.zoom;
                brushView.setShapeRadiusRatio(((sizeSeekBar.getProgress() + 10) / drawingView.zoom));
                drawingView.fitImage();
                drawingView.updateStrokeWidth();
            }
        });

        // Rebuilds the view's bitmaps, resets zoom and stroke widths, and tints the blur icon as
        // active.
        findViewById(R.id.ivReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.initBitmaps();
                drawingView.zoom = 1f;
                drawingView.fitImage();
                drawingView.updateStrokeWidth();
                drawingView.applyStrokeWidth();

                if (PrefStore.getBoolean("is_dark_mode",false)){
                    blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));}else {
                    blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                    eraserIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomIcon.setColorFilter(getResources().getColor(R.color.iconColorLight));
                }
            }
        });

        LocaleManager.applySavedLocale(this);
    }

    /**
     * Re-blurs originalBitmap at the current drawingView.brushSize off the main thread, behind a
     * progress dialog that can't be cancelled.
     */
    private class BlurBitmapTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * Writes the static field directly; onPostExecute reads the field, not the result
         * argument.
         */
        @Override
        public Bitmap doInBackground(String... arg0) {
            originalBlurredBitmap = blurBitmap(getApplicationContext(), originalBitmap,drawingView.brushSize);
            return originalBlurredBitmap;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        /**
         * The message string is hardcoded rather than taken from resources.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Blurring...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // In erase mode the view keeps painting from the original; the new blurred bitmap is
            // picked up the next time the blur tool is tapped.
            if(!eraseMode){
                drawingView.sourceBitmap = originalBlurredBitmap;
                drawingView.syncMatrixValues();
                drawingView.refreshBrushShader();
            }

            // Each re-blur also resets zoom and fit, like the reset button.
            drawingView.initBitmaps();
            drawingView.zoom = 1f;
            drawingView.fitImage();
            drawingView.updateStrokeWidth();
            drawingView.applyStrokeWidth();

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }}

    // Blurs a mutable copy of the bitmap with RenderScript using the given radius.
    public static Bitmap blurBitmap(Context context, Bitmap original, int size){
        // ARGB_8888 matches the U8_4 element (four unsigned bytes per pixel) that the allocations
        // are built with.
        Bitmap originalBitmapCopy = original.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blurredBitmapCopy = Bitmap.createBitmap(originalBitmapCopy);
        int intensity = size;

        // A new RenderScript context is made for each call and destroyed at the end, so no
        // RenderScript state survives between blurs.
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, originalBitmapCopy);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, blurredBitmapCopy);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; callers pass brushSize, which
        // onProgressChanged keeps at progress + 1.
        theIntrinsic.setRadius(intensity);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(blurredBitmapCopy);
        // The allocations, script and context are destroyed only after copyTo has written the
        // pixels into the returned bitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        return blurredBitmapCopy;
    }

    /**
     * Sends the edited bitmap back to the calling screen through SharedBitmaps and finishes.
     */
    private void returnResultAndFinish() {
        if (drawingView.bitmap != null) {
            // When the view has no bitmap, SharedBitmaps keeps what it had, and the result is
            // still RESULT_OK.
            SharedBitmaps.sharedBitmap = drawingView.bitmap;
        }
        // This intent only carries result data back to the caller; setResult does not start
        // RosePhotoEditorActivity.
        Intent intent = new Intent(RoseBlurActivity.this, RosePhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Runs for user drags and for setProgress calls made after the listeners are attached, such as
     * restoreBlurProgress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(seekBar.getId() == R.id.seekBarBlur) {
            brushView.isErasing = false;
            brushView.setShapeRadiusRatio(drawingView.brushWidth);
            brushView.brushOpacity.setValue(blurSeekBar.getProgress());
            brushView.invalidate();

            // The +1 keeps the radius above zero: progress 0 gives 1 and progress 24 gives 25.
            // This only stores the radius; the bitmap is re-blurred after the confirm dialog.
            drawingView.brushSize = progress+1;
            drawingView.applyStrokeWidth();
        }
        else
        if(seekBar.getId() == R.id.seekBarSize){
            brushView.isErasing = true;
            brushView.brushOpacity.setValue(255);
            brushView.setShapeRadiusRatio(((sizeSeekBar.getProgress()+10) / drawingView.zoom));
            brushView.invalidate();

            // Dividing by zoom ties brush width to the zoom level: progress 30 at zoom 2 gives (30
            // + 10) / 2 = 20.
            drawingView.brushWidth = (sizeSeekBar.getProgress()+10) / drawingView.zoom;
            drawingView.applyStrokeWidth();
        }else if(seekBar.getId() == R.id.seekBarOffset){
            Bitmap generated = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            Bitmap workingBitmap = generated.copy(Bitmap.Config.ARGB_8888,true);
        }

    }

    /**
     * Remembers where the blur bar was when the drag began, so Cancel can put it back.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(seekBar.getId() == R.id.seekBarBlur) {
            savedBlurProgress = blurSeekBar.getProgress();
        } else if(seekBar.getId() == R.id.seekBarOffset) {
            Bitmap generated = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            Bitmap workingBitmap = generated.copy(Bitmap.Config.ARGB_8888,true);
        }

    }

    /**
     * Written only by onStartTrackingTouch and read only by restoreBlurProgress.
     */
    private int savedBlurProgress;

    /**
     * Releasing the blur bar asks before running the slower full re-blur.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(seekBar.getId() == R.id.seekBarBlur) {
            final Dialog dialog = new Dialog(this, R.style.UploadDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_warning);
            // Dismissing with back or outside touch runs neither handler, so the bar and brushSize
            // keep their new values.
            dialog.setCancelable(true);

            dialog.show();
            final TextView textViewCancel = (TextView) dialog.findViewById(R.id.textViewCancel);
            final TextView textViewContinue = (TextView)dialog.findViewById(R.id.textViewContinue);

            textViewContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startBlurTask(dialog,view);
                }
            });

            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    restoreBlurProgress(dialog,view);
                }
            });
        }else if(seekBar.getId() == R.id.seekBarOffset) {

        }
    }

    /**
     * execute calls onPreExecute right away on this thread, so the progress dialog is showing
     * before the warning dialog closes.
     */
    private void startBlurTask(Dialog dialog,View view){
        new BlurBitmapTask().execute();
        dialog.dismiss();
    }

    /**
     * setProgress fires onProgressChanged, which sets brushSize back to savedBlurProgress + 1 as
     * well.
     */
    private void restoreBlurProgress(Dialog dialog,View view){
        blurSeekBar.setProgress(savedBlurProgress);
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen opened again may have set the shared views already; only this screen's are let go.
        if (drawingView == findViewById(R.id.drawingImageView)) {
            drawingView = null;
            sizeSeekBar = null;
            blurSeekBar = null;
            offsetSeekBar = null;
            brushView = null;
            previewImage = null;
            roundedFrame = null;
        }
    }

    /**
     * Passes the context returned by LocaleManager.applySavedLocale to super, so this screen's
     * resources resolve through that context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
