/*
 * Shows effect thumbnails in a RecyclerView and reports the position tapped. Items come from the
 * caller's list of EffectListModel. Each bind highlights the row that matches selectedPosition. It
 * also shows a lock on items whose isPro is 1 unless the premium preference is set. It then loads
 * the thumbnail with Glide from a stored domain prefix joined to the item's thumb path. Row 0 is a
 * fixed none entry with its own frame and icon, and a tap updates selectedPosition, calls the
 * listener with the index and refreshes the whole list.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;

import photoeditor.core.AppConstants;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {
    Context context;
    /**
     * The caller's list itself is stored, so later changes to it show here once the adapter is
     * notified.
     */
    ArrayList<EffectListModel> items;
    OnEffectListener listener;
    int largeSpacing;
    /**
     * 0 selects the none entry until the user taps another row.
     */
    public int selectedPosition = 0;
    private String sourceExtra;
    public boolean showLocks;
    int smallSpacing;

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout container;
        ImageView imageView;
        ImageView imageView2;
        RoundedFrameLayout itemFrame;
        TextView titleView;
        View colorView;
        View dotView, dotView2;
        ImageView noneImage;
        RoundedFrameLayout noneFrame;
        ImageView pickerImage;
        RoundedFrameLayout pickerFrame;
        View lockIcon;

        EffectHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvTitle);
            this.imageView = (ImageView) view.findViewById(R.id.ivItem);
            this.container = (LinearLayout) view.findViewById(R.id.llItem);
            this.imageView2 = (ImageView) view.findViewById(R.id.ivItem2);
            this.noneImage = (ImageView) view.findViewById(R.id.ivNone);
            this.pickerImage = (ImageView) view.findViewById(R.id.ivPicker);
            this.itemFrame = (RoundedFrameLayout) view.findViewById(R.id.rfItem);
            this.pickerFrame = (RoundedFrameLayout) view.findViewById(R.id.rfPicker);
            this.noneFrame = (RoundedFrameLayout) view.findViewById(R.id.rfNone);
            this.lockIcon = view.findViewById(R.id.img_lock_pro);
            this.dotView = view.findViewById(R.id.viewDot);
            this.dotView2 = view.findViewById(R.id.viewDot2);
            this.colorView = view.findViewById(R.id.vColor);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) means the holder is no longer tied to an item, so the tap is
            // ignored rather than reported as -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int i = EffectAdapter.this.selectedPosition;
            EffectAdapter.this.selectedPosition = getAdapterPosition();
            EffectAdapter effectAdapter = EffectAdapter.this;
            // The listener receives only the index and must look the item up itself.
            effectAdapter.listener.onEffectSelected(effectAdapter.selectedPosition);
            // A full rebind clears the previous highlight and draws the new one in the same pass.
            EffectAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnEffectListener {
        void onEffectSelected(int i);
    }

    public EffectAdapter(Context context, ArrayList<EffectListModel> arrayList, boolean showLocks, OnEffectListener onEffectListener) {
        this.context = context;
        this.items = arrayList;
        this.showLocks = showLocks;
        this.listener = onEffectListener;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EffectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(EffectHolder effectHolder, int i) {
        String thumb = this.items.get(i).getThumb();
        int isPro = this.items.get(i).getIsPro();
        this.sourceExtra = ((Activity) this.context).getIntent().getStringExtra(AppConstants.openFromKey);
        // Selected rows get mainColor on the title and on all three frames; other rows get
        // transparent frames and tabColor text.
        if (this.selectedPosition == i) {
            effectHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
            effectHolder.itemFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
            effectHolder.pickerFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
            effectHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.mainColor));
        } else {
            effectHolder.itemFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            effectHolder.pickerFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            effectHolder.noneFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
            effectHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.tabColor));
        }

        // Premium users see no locks at all; otherwise the lock shows only when isPro is exactly
        // 1, so any other value is treated as free.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            effectHolder.lockIcon.setVisibility(View.GONE);
        } else if (isPro == 1) {
            effectHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            effectHolder.lockIcon.setVisibility(View.GONE);
        }
        this.largeSpacing = (int) this.context.getResources().getDimension(R.dimen._7sdp);
        this.smallSpacing = (int) this.context.getResources().getDimension(R.dimen._5sdp);
        // The prefix stored under domainUrlKey is joined directly to thumb, with no separator
        // added; the loading drawable shows while the request runs, and the launcher icon replaces
        // a failed load.
        Glide.with(this.context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumb).apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square)).thumbnail(Glide.with(this.context).load(Integer.valueOf(R.drawable.iv_loading))).into(effectHolder.imageView);
        // These resets run before the row 0 check because holders are recycled, so a row bound
        // after row 0 must not keep its none frame.
        effectHolder.titleView.setVisibility(View.GONE);
        effectHolder.noneFrame.setVisibility(View.GONE);
        effectHolder.dotView2.setVisibility(View.GONE);
        effectHolder.pickerFrame.setVisibility(View.GONE);
        // position 0 is the "none" entry
        if (i == 0) {
            // Row 0 hides the thumbnail container and shows a tinted none icon, then returns
            // early; the Glide request above has already been issued for it.
            effectHolder.dotView.setVisibility(View.VISIBLE);
            effectHolder.noneFrame.setVisibility(View.VISIBLE);
            effectHolder.dotView2.setVisibility(View.GONE);
            effectHolder.container.setVisibility(View.GONE);
            effectHolder.noneImage.setImageResource(R.drawable.iv_none);
            effectHolder.noneImage.setColorFilter(this.context.getResources().getColor(R.color.iconColor));
            return;
        }
        // Regular rows undo every row 0 change, showing the container and hiding both dots, before
        // the image is cropped to fill its frame.
        effectHolder.noneFrame.setVisibility(View.GONE);
        effectHolder.dotView2.setVisibility(View.GONE);
        effectHolder.pickerFrame.setVisibility(View.GONE);
        effectHolder.container.setVisibility(View.VISIBLE);
        effectHolder.dotView.setVisibility(View.GONE);
        effectHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
