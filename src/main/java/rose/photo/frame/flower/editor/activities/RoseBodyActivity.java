package rose.photo.frame.flower.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;
import app.adapters.ToolAdapter;
import app.ads.AdConfig;
import app.layout.BaseActivity;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.BlurEffect;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import editor.ToolType;
import rose.photo.frame.flower.editor.R;

/**
 * Body tools on the shared photo: REFINE softens the skin, ENHANCE lifts contrast and colour,
 * HEIGHT stretches the middle band of the photo, WAIST and HIPS narrow or widen the body around
 * the height where a standing figure has them. The bar sets the strength of the selected tool;
 * choosing another tool keeps what the previous one did. The result goes back through
 * SharedBitmaps with MESSAGE "done", like the other effect screens.
 */
public class RoseBodyActivity extends BaseActivity implements ToolAdapter.OnToolSelectedListener, SeekBar.OnSeekBarChangeListener {
    private static final int MESH = 40;

    private Bitmap baseBitmap;
    private Bitmap resultBitmap;
    private ToolType currentTool = ToolType.REFINE;
    private ImageView imageView;
    private SeekBar seekBar;
    private boolean serviceStatus;
    LinearLayout adLayout;
    ShimmerFrameLayout shimmerBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body);
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        if (SharedBitmaps.sharedBitmap == null) {
            finish();
            return;
        }
        baseBitmap = BitmapUtils.resizeBitmap(this, SharedBitmaps.sharedBitmap, 1024, 1024);
        resultBitmap = baseBitmap;

        imageView = findViewById(R.id.imageViewBody);
        imageView.setImageBitmap(resultBitmap);
        seekBar = findViewById(R.id.seekBarBody);
        seekBar.setOnSeekBarChangeListener(this);
        onToolSelected(ToolType.REFINE);

        RecyclerView toolList = findViewById(R.id.rvBodyTools);
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolList.setAdapter(new ToolAdapter(this, true));

        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && AdConfig.bannerBodyActivityShow.equals("Google")) {
            shimmerBanner.setVisibility(View.VISIBLE);
            AdManager.loadBannerAd(this, adLayout, shimmerBanner, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerBodyActivityShow, null);
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        findViewById(R.id.imageViewClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSave).setOnClickListener(v -> {
            if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                finishWithResult();
                return;
            }
            AdManager.showInterstitial(this, AdConfig.interstitialBodyActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onActionAfterClose() {
                            finishWithResult();
                        }

                        @Override
                        public void onAdClose() {
                            AdManager.loadInterstitial(RoseBodyActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }
                    });
        });
    }

    /** Keeps the previous tool's result and starts the new tool at no change. */
    @Override
    public void onToolSelected(ToolType toolType) {
        baseBitmap = resultBitmap;
        currentTool = toolType;
        // REFINE and ENHANCE go from none (0) to full; the shape tools from less (0) to more (100).
        seekBar.setProgress(toolType == ToolType.REFINE || toolType == ToolType.ENHANCE ? 0 : 50);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        resultBitmap = applyTool(baseBitmap, currentTool, progress);
        imageView.setImageBitmap(resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    static Bitmap applyTool(Bitmap source, ToolType tool, int progress) {
        float amount = progress / 100f;
        float signed = (progress - 50) / 50f;
        switch (tool) {
            case REFINE:
                return refine(source, amount);
            case ENHANCE:
                return enhance(source, amount);
            case HEIGHT:
                return stretchHeight(source, signed * 0.2f);
            case WAIST:
                // Right of centre slims the waist.
                return warpWidth(source, 0.45f, -signed * 0.2f);
            case HIPS:
                return warpWidth(source, 0.65f, signed * 0.2f);
            default:
                return source;
        }
    }

    /** Blends a blurred copy over the photo: smoother skin at higher amounts. */
    private static Bitmap refine(Bitmap source, float amount) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(amount * 160));
        new Canvas(result).drawBitmap(BlurEffect.blur(source), 0, 0, paint);
        return result;
    }

    /** Raises contrast by up to 30 % and saturation by up to 50 %. */
    private static Bitmap enhance(Bitmap source, float amount) {
        float contrast = 1f + amount * 0.3f;
        float offset = 128f * (1f - contrast);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + amount * 0.5f);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Stretches (or shrinks) the band from 35 % to 90 % of the height by the factor 1 + amount. */
    private static Bitmap stretchHeight(Bitmap source, float amount) {
        int w = source.getWidth();
        int h = source.getHeight();
        float top = h * 0.35f;
        float bottom = h * 0.9f;
        float factor = 1f + amount;
        int newHeight = Math.max(1, Math.round(h + (bottom - top) * (factor - 1f)));
        float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
        int i = 0;
        for (int row = 0; row <= MESH; row++) {
            float y = h * row / (float) MESH;
            float newY = y <= top ? y : y <= bottom ? top + (y - top) * factor : top + (bottom - top) * factor + (y - bottom);
            for (int col = 0; col <= MESH; col++) {
                verts[i++] = w * col / (float) MESH;
                verts[i++] = newY;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, newHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(source, MESH, MESH, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Moves columns towards (amount < 0) or away from (amount > 0) the vertical centre line, most
     * at the height centerY (a fraction of the photo height) and fading out above and below it.
     */
    private static Bitmap warpWidth(Bitmap source, float centerY, float amount) {
        int w = source.getWidth();
        int h = source.getHeight();
        float cx = w / 2f;
        float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
        int i = 0;
        for (int row = 0; row <= MESH; row++) {
            float fy = row / (float) MESH;
            float weight = (float) Math.exp(-Math.pow((fy - centerY) / 0.12f, 2));
            for (int col = 0; col <= MESH; col++) {
                float x = w * col / (float) MESH;
                // The band near the centre line moves most; the photo's edges stay where they are.
                float fromCenter = (x - cx) / cx;
                float shift = amount * weight * (1f - Math.abs(fromCenter)) * (x - cx);
                verts[i++] = x + shift;
                verts[i++] = h * fy;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawBitmapMesh(source, MESH, MESH, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The same hand-off as the other effect screens: SharedBitmaps plus MESSAGE "done". */
    void finishWithResult() {
        SharedBitmaps.sharedBitmap = resultBitmap;
        Intent intent = new Intent(this, RosePhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(Activity.RESULT_OK, intent);
        if (serviceStatus || getCallingActivity() == null) {
            // Started from the home screen or the picker, not for a result: the editor opens next.
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
