/*
 * Binds a list of effect entries as thumbnails with titles and draws the entry at selectedPosition
 * in the main colour. Each thumbnail loads with Glide from a stored domain prefix plus the entry's
 * preview path. The progress view is hidden once the image is ready and shown when a load fails.
 * Position 0 is drawn as a special entry with the none icon, and a few fixed positions show a
 * second dot marker. A tap stores the new position, reports it through OnEffectSelectedListener
 * and rebinds every row so only one highlight remains.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PrefUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;

import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

public class EffectAdapter2 extends RecyclerView.Adapter<EffectAdapter2.EffectViewHolder> {
    ArrayList<EffectListModel> effects;
    /**
     * Starts at 1, so the entry after the special entry at position 0 is highlighted before any
     * tap. It is public, so the host can overwrite it directly.
     */
    public int selectedPosition = 1;
    Context context;
    int imageSize;
    int borderSize;
    OnEffectSelectedListener listener;
    private Boolean isFirstOpen;
    private String intentExtra;

    public EffectAdapter2(Context context, ArrayList<EffectListModel> arrayList, OnEffectSelectedListener onEffectSelectedListener) {
        this.context = context;
        this.effects = arrayList;
        this.listener = onEffectSelectedListener;
    }

    public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_story, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder effectViewHolder, final int i) {
        this.isFirstOpen = PrefUtil.getBoolean(this.context, "isFirstOpen");
        String preview = this.effects.get(i).getPreview();
        int isPro = this.effects.get(i).getIsPro();
        String title = this.effects.get(i).getTitle();
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException on the first bind.
        this.intentExtra = ((Activity) this.context).getIntent().getStringExtra(AppConstants.openFromKey);
        // Every branch sets the text colour and all three frame borders, because a recycled holder
        // keeps whatever the previous row set.
        if (this.selectedPosition == i) {
            effectViewHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
            effectViewHolder.itemFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
            effectViewHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
            effectViewHolder.pickerFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
        } else {
            effectViewHolder.itemFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            effectViewHolder.pickerFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            effectViewHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            // Unselected titles follow the stored dark mode flag and use the light colour when the
            // flag was never saved.
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                effectViewHolder.titleView.setTextColor
                        (this.context.getResources().getColor(R.color.tabColor));
            } else {
                effectViewHolder.titleView.setTextColor
                        (this.context.getResources().getColor(R.color.tabColorLight));
            }
        }
        imageSize = (int) this.context.getResources().getDimension(R.dimen._7sdp);
        borderSize = (int) this.context.getResources().getDimension(R.dimen._5sdp);
        Context context = this.context;
        // The request URL is the stored domain value joined directly to the preview path with no
        // separator added, so one of the two parts must supply the slash.
        Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + preview).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false from both callbacks lets Glide go on to set the image, or the
                // error result, on the target as usual.
                effectViewHolder.progressView.setVisibility(8);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
                effectViewHolder.progressView.setVisibility(0);
                return false;
            }
        }).into(effectViewHolder.coverView);
        effectViewHolder.titleView.setText(title);
        // The picker frame and second dot are reset to hidden first, and the position branches
        // below turn them back on only where needed.
        effectViewHolder.dotView2.setVisibility(View.GONE);
        effectViewHolder.pickerFrame.setVisibility(View.GONE);
        // Premium users never see a lock. For everyone else the lock shows only when the entry's
        // isPro value is exactly 1, so 0 or any other value leaves it hidden.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            effectViewHolder.lockIcon.setVisibility(View.GONE);
        } else if (isPro == 1) {
            effectViewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            effectViewHolder.lockIcon.setVisibility(View.GONE);
        }
        // Position 0 shows the picker frame with the none icon and hides the item layout, so that
        // entry's own preview is not seen.
        if (i == 0) {
            effectViewHolder.dotView.setVisibility(View.VISIBLE);
            effectViewHolder.pickerIcon.setImageResource(R.drawable.iv_none);
            effectViewHolder.pickerFrame.setVisibility(View.VISIBLE);
            effectViewHolder.proIcon.setVisibility(View.GONE);
            effectViewHolder.dotView2.setVisibility(View.GONE);
            effectViewHolder.noneFrame.setVisibility(View.GONE);
            effectViewHolder.itemLayout.setVisibility(View.GONE);
        } else if (i == 16 || i == 40 || i == 54 || i == 70) {
            effectViewHolder.dotView2.setVisibility(View.VISIBLE);
            effectViewHolder.dotView.setVisibility(View.GONE);
            effectViewHolder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            effectViewHolder.dotView2.setVisibility(View.GONE);
            effectViewHolder.pickerFrame.setVisibility(View.GONE);
            effectViewHolder.noneFrame.setVisibility(View.GONE);
            effectViewHolder.itemLayout.setVisibility(View.VISIBLE);
            effectViewHolder.dotView.setVisibility(View.GONE);
            // Only ordinary entries set centre crop on the cover. The other branches leave the
            // scale type as the layout or a previous bind left it.
            effectViewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    /**
     * Receives the adapter position of a tapped entry, position 0 included.
     */
    public interface OnEffectSelectedListener {
        void onItemSelected(int i);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView adsIcon;
        ImageView coverView;
        View dotView;
        View dotView2;
        LinearLayout itemLayout;
        RoundedFrameLayout itemFrame;
        View lockIcon;
        RoundedFrameLayout noneFrame;
        ProgressBar progressView;
        ImageView proIcon;
        RoundedFrameLayout pickerFrame;
        ImageView pickerIcon;
        TextView titleView;

        EffectViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvTitle);
            this.coverView = (ImageView) view.findViewById(R.id.ivItem);
            this.progressView = (ProgressBar) view.findViewById(R.id.progress);
            this.proIcon = (ImageView) view.findViewById(R.id.ivProIc);
            this.noneFrame = (RoundedFrameLayout) view.findViewById(R.id.rfNone);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
            this.adsIcon = (ImageView) view.findViewById(R.id.ivAds);
            this.pickerIcon = (ImageView) view.findViewById(R.id.ivPicker);
            this.itemFrame = (RoundedFrameLayout) view.findViewById(R.id.rfItem);
            this.pickerFrame = (RoundedFrameLayout) view.findViewById(R.id.rfPicker);
            this.lockIcon = view.findViewById(R.id.img_lock_pro);
            this.dotView = view.findViewById(R.id.viewDot);
            this.dotView2 = view.findViewById(R.id.viewDot2);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder whose row is being removed or not yet laid out has no position, so the tap
            // is ignored rather than reporting -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            EffectAdapter2.this.selectedPosition = getAdapterPosition();
            // The listener is called without a null check, so the constructor must receive a
            // non-null one.
            EffectAdapter2.this.listener.onItemSelected(EffectAdapter2.this.selectedPosition);
            // A full rebind is needed because both the previously highlighted row and the new one
            // change colour.
            EffectAdapter2.this.notifyDataSetChanged();
        }
    }
}
