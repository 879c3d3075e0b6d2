/*
 * Lists 85 splash frames, each pairing a mask image and a frame image from the app's assets with a
 * display label and a premium flag. The constructor fills the static item list. onBindViewHolder
 * draws each row's mask asset as a thumbnail, tints the selected row with the main color and the
 * other rows by the dark-mode preference, and marks premium rows with a dot. A tap stores the row
 * in selectedIndex, passes its MaskFrame to the listener and rebinds every row so the highlight
 * moves.
 */
package app.adapters;

import static app.utils.AssetUtils.loadAsset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.model.MaskFrame;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

public class SplashFrameAdapter extends RecyclerView.Adapter<SplashFrameAdapter.FrameViewHolder> {
    private final Context context;
    /**
     * Starts at 0 as an int field default, so the first row is drawn as selected before any tap.
     * Inside this class only onClick changes it.
     */
    public int selectedIndex;
    /**
     * onClick calls this directly with no check, so it must be set before the first tap.
     */
    public SplashFrameAdapter.OnFrameSelectedListener listener;
    /**
     * Filled during binding. Its first 85 entries are mask_1 to mask_85, so index i names
     * mask_(i+1).
     */
    ArrayList<String> maskNames = new ArrayList<>();
    /**
     * Shared by every instance. Each constructor clears and refills it, so an adapter built
     * earlier reads the rows of the newest one.
     */
    public static List<FrameItem> items = new ArrayList<>();

    /**
     * Reset at each bind from the _8sdp dimension and applied to all four sides of the thumbnail.
     */
    int iconPadding;

    public interface OnFrameSelectedListener {
        void onFrameSelected(MaskFrame frame);
    }
    /**
     * Holds one row's data. onClick reads maskFrame directly, and label and premium are set only
     * at construction.
     */
    static class FrameItem {
        MaskFrame maskFrame;
        private String label;
        private final boolean premium;

        FrameItem(MaskFrame maskFrame, String label, boolean premium)
        {
            this.maskFrame = maskFrame;
            this.label = label;
            this.premium = premium;
        }
        public String getLabel()
        {
            return label;
        }
        public boolean getPremium() { return premium; }
    }
    /**
     * Makes 170 loadAsset calls, two per row, before returning.
     */
    public SplashFrameAdapter(Context c, SplashFrameAdapter.OnFrameSelectedListener l, boolean isPro) {
        context = c;
        listener = l;
        // The list is static: a second adapter would otherwise list every frame twice.
        items.clear();


        // Rows are added in asset order, so item i uses mask_(i+1) and frame_(i+1), which is the
        // numbering onBindViewHolder relies on when it picks thumbnails by position. In each of
        // the first five groups only the last entry is premium, here AN-15.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_1.webp"), loadAsset(c, "splash/frame_1.webp")), "AN-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_2.webp"), loadAsset(c, "splash/frame_2.webp")), "AN-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_3.webp"), loadAsset(c, "splash/frame_3.webp")), "AN-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_4.webp"), loadAsset(c, "splash/frame_4.webp")), "AN-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_5.webp"), loadAsset(c, "splash/frame_5.webp")), "AN-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_6.webp"), loadAsset(c, "splash/frame_6.webp")), "AN-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_7.webp"), loadAsset(c, "splash/frame_7.webp")), "AN-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_8.webp"), loadAsset(c, "splash/frame_8.webp")), "AN-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_9.webp"), loadAsset(c, "splash/frame_9.webp")), "AN-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_10.webp"), loadAsset(c, "splash/frame_10.webp")), "AN-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_11.webp"), loadAsset(c, "splash/frame_11.webp")), "AN-11", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_12.webp"), loadAsset(c, "splash/frame_12.webp")), "AN-12", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_13.webp"), loadAsset(c, "splash/frame_13.webp")), "AN-13", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_14.webp"), loadAsset(c, "splash/frame_14.webp")), "AN-14", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_15.webp"), loadAsset(c, "splash/frame_15.webp")), "AN-15", true));

        // Asset numbers continue from the group before: BC-1 uses mask_16, so each BC label number
        // is 15 below its asset number.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_16.webp"), loadAsset(c, "splash/frame_16.webp")), "BC-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_17.webp"), loadAsset(c, "splash/frame_17.webp")), "BC-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_18.webp"), loadAsset(c, "splash/frame_18.webp")), "BC-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_19.webp"), loadAsset(c, "splash/frame_19.webp")), "BC-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_20.webp"), loadAsset(c, "splash/frame_20.webp")), "BC-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_21.webp"), loadAsset(c, "splash/frame_21.webp")), "BC-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_22.webp"), loadAsset(c, "splash/frame_22.webp")), "BC-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_23.webp"), loadAsset(c, "splash/frame_23.webp")), "BC-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_24.webp"), loadAsset(c, "splash/frame_24.webp")), "BC-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_25.webp"), loadAsset(c, "splash/frame_25.webp")), "BC-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_26.webp"), loadAsset(c, "splash/frame_26.webp")), "BC-11", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_27.webp"), loadAsset(c, "splash/frame_27.webp")), "BC-12", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_28.webp"), loadAsset(c, "splash/frame_28.webp")), "BC-13", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_29.webp"), loadAsset(c, "splash/frame_29.webp")), "BC-14", true));

        // BL-1 uses mask_30, an offset of 29 between label and asset number.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_30.webp"), loadAsset(c, "splash/frame_30.webp")), "BL-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_31.webp"), loadAsset(c, "splash/frame_31.webp")), "BL-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_32.webp"), loadAsset(c, "splash/frame_32.webp")), "BL-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_33.webp"), loadAsset(c, "splash/frame_33.webp")), "BL-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_34.webp"), loadAsset(c, "splash/frame_34.webp")), "BL-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_35.webp"), loadAsset(c, "splash/frame_35.webp")), "BL-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_36.webp"), loadAsset(c, "splash/frame_36.webp")), "BL-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_37.webp"), loadAsset(c, "splash/frame_37.webp")), "BL-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_38.webp"), loadAsset(c, "splash/frame_38.webp")), "BL-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_39.webp"), loadAsset(c, "splash/frame_39.webp")), "BL-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_40.webp"), loadAsset(c, "splash/frame_40.webp")), "BL-11", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_41.webp"), loadAsset(c, "splash/frame_41.webp")), "BL-12", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_42.webp"), loadAsset(c, "splash/frame_42.webp")), "BL-13", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_43.webp"), loadAsset(c, "splash/frame_43.webp")), "BL-14", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_44.webp"), loadAsset(c, "splash/frame_44.webp")), "BL-15", true));

        // DR-1 uses mask_45, an offset of 44, and DR-11 is this group's premium entry.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_45.webp"), loadAsset(c, "splash/frame_45.webp")), "DR-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_46.webp"), loadAsset(c, "splash/frame_46.webp")), "DR-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_47.webp"), loadAsset(c, "splash/frame_47.webp")), "DR-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_48.webp"), loadAsset(c, "splash/frame_48.webp")), "DR-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_49.webp"), loadAsset(c, "splash/frame_49.webp")), "DR-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_50.webp"), loadAsset(c, "splash/frame_50.webp")), "DR-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_51.webp"), loadAsset(c, "splash/frame_51.webp")), "DR-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_52.webp"), loadAsset(c, "splash/frame_52.webp")), "DR-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_53.webp"), loadAsset(c, "splash/frame_53.webp")), "DR-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_54.webp"), loadAsset(c, "splash/frame_54.webp")), "DR-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_55.webp"), loadAsset(c, "splash/frame_55.webp")), "DR-11", true));

        // FO-1 uses mask_56, an offset of 55. This is the longest group, at 18 entries.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_56.webp"), loadAsset(c, "splash/frame_56.webp")), "FO-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_57.webp"), loadAsset(c, "splash/frame_57.webp")), "FO-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_58.webp"), loadAsset(c, "splash/frame_58.webp")), "FO-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_59.webp"), loadAsset(c, "splash/frame_59.webp")), "FO-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_60.webp"), loadAsset(c, "splash/frame_60.webp")), "FO-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_61.webp"), loadAsset(c, "splash/frame_61.webp")), "FO-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_62.webp"), loadAsset(c, "splash/frame_62.webp")), "FO-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_63.webp"), loadAsset(c, "splash/frame_63.webp")), "FO-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_64.webp"), loadAsset(c, "splash/frame_64.webp")), "FO-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_65.webp"), loadAsset(c, "splash/frame_65.webp")), "FO-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_66.webp"), loadAsset(c, "splash/frame_66.webp")), "FO-11", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_67.webp"), loadAsset(c, "splash/frame_67.webp")), "FO-12", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_68.webp"), loadAsset(c, "splash/frame_68.webp")), "FO-13", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_69.webp"), loadAsset(c, "splash/frame_69.webp")), "FO-14", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_70.webp"), loadAsset(c, "splash/frame_70.webp")), "FO-15", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_71.webp"), loadAsset(c, "splash/frame_71.webp")), "FO-16", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_72.webp"), loadAsset(c, "splash/frame_72.webp")), "FO-17", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_73.webp"), loadAsset(c, "splash/frame_73.webp")), "FO-18", true));

        // GT-1 uses mask_74, an offset of 73. GT-12 ends on mask_85, the last of the 85 names
        // built during binding. No GT entry is premium.
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_74.webp"), loadAsset(c, "splash/frame_74.webp")), "GT-1", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_75.webp"), loadAsset(c, "splash/frame_75.webp")), "GT-2", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_76.webp"), loadAsset(c, "splash/frame_76.webp")), "GT-3", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_77.webp"), loadAsset(c, "splash/frame_77.webp")), "GT-4", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_78.webp"), loadAsset(c, "splash/frame_78.webp")), "GT-5", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_79.webp"), loadAsset(c, "splash/frame_79.webp")), "GT-6", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_80.webp"), loadAsset(c, "splash/frame_80.webp")), "GT-7", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_81.webp"), loadAsset(c, "splash/frame_81.webp")), "GT-8", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_82.webp"), loadAsset(c, "splash/frame_82.webp")), "GT-9", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_83.webp"), loadAsset(c, "splash/frame_83.webp")), "GT-10", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_84.webp"), loadAsset(c, "splash/frame_84.webp")), "GT-11", false));
        items.add(new FrameItem(new MaskFrame(loadAsset(c, "splash/mask_85.webp"), loadAsset(c, "splash/frame_85.webp")), "GT-12", false));
    }


    /**
     * An inner class, so onClick can write this adapter's selectedIndex and call its
     * notifyDataSetChanged. The holder itself listens for taps on the whole row.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ImageView lockIcon;
        View dotView;
        RoundedFrameLayout roundedFrame;
        TextView titleView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivItem);
            // Looked up here, but every bind hides it.
            lockIcon = itemView.findViewById(R.id.img_lock_pro);
            dotView = itemView.findViewById(R.id.viewDot2);
            roundedFrame = itemView.findViewById(R.id.rfItem);
            titleView = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is not attached to a
            // valid position; such a tap is ignored. The clamp below turns a stale position
            // past the end into the last row.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = position;
            // Keep the position inside the list bounds
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            }
            // The frame comes from the static items list at the same index that bound the row, so
            // it matches the label the user tapped.
            listener.onFrameSelected(items.get(selectedIndex).maskFrame);
            // Rebinds all rows, because both the old and the new selected row change tint.
            // Notifying only the tapped row would leave the old highlight in place.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SplashFrameAdapter.FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new SplashFrameAdapter.FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SplashFrameAdapter.FrameViewHolder holder, int position) {
        // Appends the same 85 names on every call. Lookups read only the first 85 entries, so
        // position 0 gives mask_1 and position 84 gives mask_85.
        for (int i = 1; i <= 85; i++) {
            maskNames.add("mask_"+i);
        }

        String webpUrl = "file:///android_asset/splash/" + maskNames.get(position) + ".webp";
        Glide.with(context)
                .load(webpUrl)
                .fitCenter()
                .into(holder.imageView);

        holder.titleView.setText(items.get(position).getLabel());

        // The color filter tints the thumbnail itself. Because the selected row and both other
        // cases each set the filter and the text color, a recycled holder never keeps a stale
        // tint.
        if (selectedIndex == position) {
            holder.imageView.setColorFilter(context.getResources().getColor(R.color.mainColor));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.mainColor));
        }
        else {
            // The preference is read at each bind with a default of false, so without a stored
            // value rows use the light icon color.
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                holder.imageView.setColorFilter(context.getResources().getColor(R.color.iconColor));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.iconColor));
            }
            else {
                holder.imageView.setColorFilter(context.getResources().getColor(R.color.iconColorLight));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.iconColorLight));
            }
        }


        // The else branch must hide the dot, because holders are reused: without it, a holder that
        // last showed a premium row would keep its dot on a free row.
        if (items.get(position).getPremium()) {
            holder.dotView.setVisibility(View.VISIBLE);
        }
        else {
            holder.dotView.setVisibility(View.GONE);
        }
        // Hidden for every row, premium or not, so only the dot marks premium entries.
        holder.lockIcon.setVisibility(View.GONE);

        // getDimension returns pixels as a float, and the cast truncates it, so 8.7px becomes 8.
        iconPadding = (int) context.getResources().getDimension(R.dimen._8sdp);
        holder.imageView.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
    }
    
    @Override
    public int getItemCount() {
        // The count comes from the static list, which holds 85 rows after any constructor has run.
        return items.size();
    }
}
