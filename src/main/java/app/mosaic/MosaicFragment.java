/*
 * Shows a full-screen dialog where the user paints a blur or mosaic effect over a photo, then
 * passes the rendered bitmap back to a listener. The caller supplies the bitmaps and listener
 * through newInstance, which also shows the dialog. onCreateView starts with a blurred copy of the
 * source as the background. Picking an effect in the horizontal list rebuilds that copy and tells
 * the mosaic view which effect to paint. Save runs MosaicTask, which asks the mosaic view to
 * render from the source and result bitmaps off the main thread, hands the output to the listener
 * and closes the dialog.
 */
package app.mosaic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EffectPickerAdapter;
import app.adapters.EffectPickerAdapter.EffectItem;
import app.adapters.EffectPickerAdapter.EffectType;
import app.adapters.EffectPickerAdapter.OnEffectSelectedListener;

import app.ads.AdConfig;

import effects.MosaicEffect;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.BlurEffect;
import app.prefs.PrefStore;

import com.facebook.shimmer.ShimmerFrameLayout;

import rose.photo.frame.flower.editor.Editor.RoseMosaicView;
import rose.photo.frame.flower.editor.R;

public class MosaicFragment extends DialogFragment implements OnEffectSelectedListener {

    /**
     * The photo being edited, read by every effect and by the render task; onDestroy recycles it,
     * so the caller must not draw it after the dialog is destroyed.
     */
    public Bitmap sourceBitmap;
    /**
     * Holds the current effect output; onCreateView overwrites it with a blur of the source, so
     * the bitmap given to newInstance is replaced as soon as the view is built.
     */
    public Bitmap resultBitmap;
    public RoseMosaicView mosaicView;
    private ImageView backgroundView;
    private RecyclerView styleList;
    private SeekBar sizeSeekBar;
    public MosaicListener listener;
    /**
     * Set on the first save and never cleared, so each fragment instance renders at most once.
     */
    private MosaicTask mosaicTask;
    LinearLayout adContainer;
    ShimmerFrameLayout adShimmer;

    /**
     * The setters run before show, so sourceBitmap is already set when onCreateView reads it; the
     * returned fragment is shown under the tag "MosaicFragment".
     */
    public static MosaicFragment newInstance(AppCompatActivity fragmentActivity,
                                             Bitmap sourceBitmap, Bitmap resultBitmap, MosaicListener listener) {
        MosaicFragment editFragment = new MosaicFragment();
        editFragment.setSourceBitmap(sourceBitmap);
        editFragment.setResultBitmap(resultBitmap);
        editFragment.setListener(listener);
        editFragment.show(fragmentActivity.getSupportFragmentManager(), "MosaicFragment");
        return editFragment;
    }


    @Override
    public void onEffectSelected(EffectItem item) {
        // Only BLUR and MOSAIC rebuild the background; any other type keeps the previous result
        // bitmap but is still passed to the mosaic view.
        if (item.type == EffectType.BLUR) {
            resultBitmap = BlurEffect.blur(sourceBitmap);
            backgroundView.setImageBitmap(resultBitmap);
        } else if (item.type == EffectType.MOSAIC) {
            resultBitmap = MosaicEffect.apply(sourceBitmap);
            backgroundView.setImageBitmap(resultBitmap);
        }
        mosaicView.setMosaicItem(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the DialogAnimation style to this dialog's window transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, which matters because the bitmaps and
        // listener live only in fields set by newInstance and are never written to a Bundle.
        setRetainInstance(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the status bar in immersive mode so the editor uses the whole screen.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        View view = inflater.inflate(R.layout.fragment_mosaic, container, false);

        mosaicView = (RoseMosaicView) view.findViewById(R.id.mcView);
        mosaicView.setImageBitmap(sourceBitmap);
        
        // Starts on BLUR so the mosaic view and the background agree before the user picks
        // anything, just as onEffectSelected would leave them for a blur item.
        EffectItem item = new EffectItem(0, EffectType.BLUR, "");
        mosaicView.setMosaicItem(item);
        backgroundView = (ImageView) view.findViewById(R.id.ivBg);
        resultBitmap = BlurEffect.blur(sourceBitmap);
        backgroundView.setImageBitmap(resultBitmap);

        styleList = (RecyclerView) view.findViewById(R.id.rvStyle);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        styleList.setLayoutManager(mLayoutManager);

        // Tells the RecyclerView that adapter changes do not change its own size, which saves
        // layout passes.
        styleList.setHasFixedSize(true);

        styleList.setAdapter(new EffectPickerAdapter(getContext(), this));


        adContainer = (LinearLayout)view.findViewById(R.id.linear_ad);
        adShimmer = (ShimmerFrameLayout)view.findViewById(R.id.shimmerBanner);
        // A banner loads only for non-premium users and only when the configured network is
        // "Google"; every other case hides the shimmer placeholder.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerMosaicFragmentShow.equals("Google")) {
                adShimmer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(requireActivity(), adContainer, adShimmer,

                        AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerMosaicFragmentShow, null);
            } else {
                adShimmer.setVisibility(View.GONE);
            }
        } else {
            adShimmer.setVisibility(View.GONE);
        }
        view.findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium users render at once; other users see an interstitial first, and the
                // render starts from onActionAfterClose.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey,
                        false)) {
                    applyEffect();
                } else {


                    // The loader dialog is shown only if the stored flag is set, and its time
                    // defaults to 1500 when no value is stored.
                    AdManager.showInterstitial(getActivity(),
                            AdConfig.interstitialMosaicFragmentShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey,
                                    false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true,
                            new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    applyEffect();
                                }

                                @Override
                                public void onAdClose() {
                                    // Preloads the next interstitial as soon as this one closes.
                                    AdManager.loadInterstitial(getActivity(),
                                            AdConfig.interstitialGoogleId1,
                                            AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);

                                }
                            });
                }
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sizeSeekBar = (SeekBar) view.findViewById(R.id.sbSize);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // brush size starts at 15 when the bar is at zero
                mosaicView.setBrushBitmapSize(15 + progress);

                // Rebuilds the brush after its size changes, so the next stroke uses the new size.
                mosaicView.updateBrush();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        view.findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mosaicView.undo();
            }
        });

        view.findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mosaicView.redo();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bitmaps are recycled and nulled here, so any later access from a leftover task or
        // listener would find them unusable.
        sourceBitmap.recycle();
        sourceBitmap = null;
        resultBitmap.recycle();
        resultBitmap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to match its parent on both axes and paints it black, so the
            // dialog covers the screen instead of floating.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public void setResultBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
    }

    public void setListener(MosaicListener l) {
        listener = l;
    }

    /**
     * Starts the render task once; a second save tap while it runs starts nothing.
     */
    void applyEffect() {
        if (mosaicTask != null) {
            return;
        }
        // AsyncTask.execute can run only once per task object, and the non-null field blocks any
        // second call.
        mosaicTask = new MosaicTask();
        mosaicTask.execute();
    }

    public interface MosaicListener {
        void onMosaicReady(Bitmap bitmap);
    }

    class MosaicTask extends AsyncTask<Void, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread with the bitmap from doInBackground;
            // dismissAllowingStateLoss still closes the dialog even if the activity has already
            // saved its state.
            listener.onMosaicReady(bitmap);
            dismissAllowingStateLoss();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Runs on a worker thread and reads both bitmaps from the fields, so they must not be
            // recycled until the task finishes.
            return mosaicView.renderResult(sourceBitmap, resultBitmap);
        }
    }
}
