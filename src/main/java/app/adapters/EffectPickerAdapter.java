/*
 * Lists a fixed set of 92 picture effects for a RecyclerView: BLUR at position 0, MOSAIC at
 * position 1 and 90 SHADER patterns after them, all built in the constructor. onBindViewHolder
 * picks a row's look by position alone. The first two rows show a fixed icon in a frame, and each
 * later row shows a Glide-loaded pattern thumbnail with its label. The row whose position equals
 * selectedPosition is highlighted. A tap stores the tapped position in selectedPosition, hands the
 * matching EffectItem to the listener and then rebinds every row so that only the new selection is
 * highlighted.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

/**
 * List index, adapter position and effect kind line up one to one. onBindViewHolder keys the BLUR
 * and MOSAIC layouts on positions 0 and 1, not on EffectItem.type, so any change to the order in
 * the constructor must be matched there.
 */
public class EffectPickerAdapter
        extends RecyclerView.Adapter<EffectPickerAdapter.EffectViewHolder> {

    // ── Data ──
    private Context context;
    /**
     * Filled once in the constructor and not changed in this class. It is public, so code that
     * adds or removes items must also notify the adapter, and the first two entries must stay BLUR
     * and MOSAIC for onBindViewHolder to draw them correctly.
     */
    public List<EffectItem> items = new ArrayList<>();
    /**
     * Position of the highlighted row. It starts at 0, so BLUR is highlighted before any tap. It
     * becomes -1 when a tap arrives while the holder has no adapter position, and then no row is
     * highlighted.
     */
    public int selectedPosition = 0;
    /**
     * Called on every in-range tap without a null check, so the constructor must receive a
     * non-null listener.
     */
    public OnEffectSelectedListener listener;
    /**
     * Pixel padding for the two icon rows. It is read from resources again on every bind and used
     * only within that bind.
     */
    int padding;

    // ── Item Model ──
    public static class EffectItem {
        /**
         * Not read by onBindViewHolder; it travels with the item to the listener so the receiver
         * can tell the three kinds apart.
         */
        public EffectType type;
        /**
         * Zero for BLUR and MOSAIC, whose rows show fixed icons instead of loading this drawable.
         */
        public int resId;           // drawable for SHADER
        /**
         * Shown as the row title only for SHADER rows; the BLUR and MOSAIC entries keep an empty
         * string.
         */
        private String label;

        public EffectItem(int resId, EffectType type, String label) {

            this.type = type;
            this.resId = resId;
            this.label = label;

        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The three kinds of effect; every entry from position 2 on is SHADER.
     */
    public enum EffectType {
        BLUR, MOSAIC, SHADER
    }

    // ── Listener ──
    public interface OnEffectSelectedListener {
        /**
         * Receives the EffectItem at the tapped position, before the rows are redrawn.
         */
        void onEffectSelected(EffectItem item);
    }

    // ── Constructor ──
    public EffectPickerAdapter(Context context, OnEffectSelectedListener listener) {
        // The context is kept for the colour, dimension and Glide lookups made on every bind.
        this.context = context;
        this.listener = listener;

        // Items setup
        items.add(new EffectItem(0, EffectType.BLUR, ""));  // position 0
        // Both non-shader entries pass resId 0 and an empty label because their rows are drawn
        // from fixed icons in onBindViewHolder.
        items.add(new EffectItem(0, EffectType.MOSAIC,""));  // position 1

        // positions 2 onwards → SHADER effects
        items.add(new EffectItem(R.drawable.pattern_085, EffectType.SHADER, "SH1" ));   // position 2
        items.add(new EffectItem(R.drawable.pattern_086, EffectType.SHADER, "SH2" ));   // position 3
        items.add(new EffectItem(R.drawable.pattern_087, EffectType.SHADER, "SH3" ));   // position 4
        items.add(new EffectItem(R.drawable.pattern_088, EffectType.SHADER, "SH4" ));   // position 5
        items.add(new EffectItem(R.drawable.pattern_089, EffectType.SHADER, "SH5" ));   // position 6
        items.add(new EffectItem(R.drawable.pattern_090, EffectType.SHADER, "SH6" ));   // position 7
        items.add(new EffectItem(R.drawable.pattern_091, EffectType.SHADER, "SH7" ));   // position 8
        items.add(new EffectItem(R.drawable.pattern_092, EffectType.SHADER, "SH8" ));   // position 9
        items.add(new EffectItem(R.drawable.pattern_093, EffectType.SHADER, "SH9" ));   // position 10
        items.add(new EffectItem(R.drawable.pattern_094, EffectType.SHADER, "SH10"));   // position 11
        items.add(new EffectItem(R.drawable.pattern_095, EffectType.SHADER, "SH11"));   // position 12
        items.add(new EffectItem(R.drawable.pattern_096, EffectType.SHADER, "SH12"));   // position 13
        items.add(new EffectItem(R.drawable.pattern_097, EffectType.SHADER, "SH13"));   // position 14
        items.add(new EffectItem(R.drawable.pattern_098, EffectType.SHADER, "SH14"));   // position 15
        items.add(new EffectItem(R.drawable.pattern_099, EffectType.SHADER, "SH15"));   // position 16
        items.add(new EffectItem(R.drawable.pattern_100, EffectType.SHADER, "SH16"));   // position 17
        items.add(new EffectItem(R.drawable.pattern_101, EffectType.SHADER, "SH17"));   // position 18
        items.add(new EffectItem(R.drawable.pattern_102, EffectType.SHADER, "SH18"));   // position 19
        items.add(new EffectItem(R.drawable.pattern_103, EffectType.SHADER, "SH19"));   // position 20
        // Positions keep rising by one per line, so SH20 sits at position 21 and SH90 at position
        // 91, for 92 items in all.
        items.add(new EffectItem(R.drawable.pattern_104, EffectType.SHADER, "SH20"));
        items.add(new EffectItem(R.drawable.pattern_105, EffectType.SHADER, "SH21"));
        items.add(new EffectItem(R.drawable.pattern_106, EffectType.SHADER, "SH22"));
        items.add(new EffectItem(R.drawable.pattern_107, EffectType.SHADER, "SH23"));
        items.add(new EffectItem(R.drawable.pattern_108, EffectType.SHADER, "SH24"));
        items.add(new EffectItem(R.drawable.pattern_109, EffectType.SHADER, "SH25"));
        items.add(new EffectItem(R.drawable.pattern_110, EffectType.SHADER, "SH26"));
        items.add(new EffectItem(R.drawable.pattern_111, EffectType.SHADER, "SH27"));
        items.add(new EffectItem(R.drawable.pattern_112, EffectType.SHADER, "SH28"));
        items.add(new EffectItem(R.drawable.pattern_113, EffectType.SHADER, "SH29"));
        items.add(new EffectItem(R.drawable.pattern_114, EffectType.SHADER, "SH30"));
        items.add(new EffectItem(R.drawable.pattern_115, EffectType.SHADER, "SH31"));
        items.add(new EffectItem(R.drawable.pattern_116, EffectType.SHADER, "SH32"));
        items.add(new EffectItem(R.drawable.pattern_117, EffectType.SHADER, "SH33"));
        items.add(new EffectItem(R.drawable.pattern_118, EffectType.SHADER, "SH34"));
        items.add(new EffectItem(R.drawable.pattern_119, EffectType.SHADER, "SH35"));
        items.add(new EffectItem(R.drawable.pattern_120, EffectType.SHADER, "SH36"));
        items.add(new EffectItem(R.drawable.pattern_121, EffectType.SHADER, "SH37"));
        items.add(new EffectItem(R.drawable.pattern_122, EffectType.SHADER, "SH38"));
        items.add(new EffectItem(R.drawable.pattern_123, EffectType.SHADER, "SH39"));
        items.add(new EffectItem(R.drawable.pattern_124, EffectType.SHADER, "SH40"));
        items.add(new EffectItem(R.drawable.pattern_125, EffectType.SHADER, "SH41"));
        items.add(new EffectItem(R.drawable.pattern_126, EffectType.SHADER, "SH42"));
        items.add(new EffectItem(R.drawable.pattern_127, EffectType.SHADER, "SH43"));
        items.add(new EffectItem(R.drawable.pattern_128, EffectType.SHADER, "SH44"));
        items.add(new EffectItem(R.drawable.pattern_129, EffectType.SHADER, "SH45"));
        items.add(new EffectItem(R.drawable.pattern_130, EffectType.SHADER, "SH46"));
        items.add(new EffectItem(R.drawable.pattern_131, EffectType.SHADER, "SH47"));
        items.add(new EffectItem(R.drawable.pattern_132, EffectType.SHADER, "SH48"));
        items.add(new EffectItem(R.drawable.pattern_133, EffectType.SHADER, "SH49"));
        items.add(new EffectItem(R.drawable.pattern_134, EffectType.SHADER, "SH50"));
        items.add(new EffectItem(R.drawable.pattern_135, EffectType.SHADER, "SH51"));
        items.add(new EffectItem(R.drawable.pattern_136, EffectType.SHADER, "SH52"));
        items.add(new EffectItem(R.drawable.pattern_137, EffectType.SHADER, "SH53"));
        items.add(new EffectItem(R.drawable.pattern_138, EffectType.SHADER, "SH54"));
        items.add(new EffectItem(R.drawable.pattern_140, EffectType.SHADER, "SH55"));
        items.add(new EffectItem(R.drawable.pattern_141, EffectType.SHADER, "SH56"));
        items.add(new EffectItem(R.drawable.pattern_142, EffectType.SHADER, "SH57"));
        items.add(new EffectItem(R.drawable.pattern_41, EffectType.SHADER, "SH58"));
        items.add(new EffectItem(R.drawable.pattern_42, EffectType.SHADER, "SH59"));
        items.add(new EffectItem(R.drawable.pattern_43, EffectType.SHADER, "SH60"));
        items.add(new EffectItem(R.drawable.pattern_44, EffectType.SHADER, "SH61"));
        items.add(new EffectItem(R.drawable.pattern_45, EffectType.SHADER, "SH62"));
        items.add(new EffectItem(R.drawable.pattern_46, EffectType.SHADER, "SH63"));
        items.add(new EffectItem(R.drawable.pattern_47, EffectType.SHADER, "SH64"));
        items.add(new EffectItem(R.drawable.pattern_48, EffectType.SHADER, "SH65"));
        items.add(new EffectItem(R.drawable.pattern_49, EffectType.SHADER, "SH66"));
        items.add(new EffectItem(R.drawable.pattern_50, EffectType.SHADER, "SH67"));
        items.add(new EffectItem(R.drawable.pattern_51, EffectType.SHADER, "SH68"));
        items.add(new EffectItem(R.drawable.pattern_52, EffectType.SHADER, "SH69"));
        items.add(new EffectItem(R.drawable.pattern_53, EffectType.SHADER, "SH70"));
        items.add(new EffectItem(R.drawable.pattern_54, EffectType.SHADER, "SH71"));
        items.add(new EffectItem(R.drawable.pattern_55, EffectType.SHADER, "SH72"));
        items.add(new EffectItem(R.drawable.pattern_56, EffectType.SHADER, "SH73"));
        items.add(new EffectItem(R.drawable.pattern_57, EffectType.SHADER, "SH74"));
        items.add(new EffectItem(R.drawable.pattern_059, EffectType.SHADER, "SH75"));
        items.add(new EffectItem(R.drawable.pattern_060, EffectType.SHADER, "SH76"));
        items.add(new EffectItem(R.drawable.pattern_061, EffectType.SHADER, "SH77"));
        items.add(new EffectItem(R.drawable.pattern_062, EffectType.SHADER, "SH78"));
        items.add(new EffectItem(R.drawable.pattern_063, EffectType.SHADER, "SH79"));
        items.add(new EffectItem(R.drawable.pattern_064, EffectType.SHADER, "SH80"));
        items.add(new EffectItem(R.drawable.pattern_065, EffectType.SHADER, "SH81"));
        items.add(new EffectItem(R.drawable.pattern_066, EffectType.SHADER, "SH82"));
        items.add(new EffectItem(R.drawable.pattern_067, EffectType.SHADER, "SH83"));
        items.add(new EffectItem(R.drawable.pattern_068, EffectType.SHADER, "SH84"));
        items.add(new EffectItem(R.drawable.pattern_069, EffectType.SHADER, "SH85"));
        items.add(new EffectItem(R.drawable.pattern_070, EffectType.SHADER, "SH86"));
        items.add(new EffectItem(R.drawable.pattern_071, EffectType.SHADER, "SH87"));
        items.add(new EffectItem(R.drawable.pattern_072, EffectType.SHADER, "SH88"));
        items.add(new EffectItem(R.drawable.pattern_074, EffectType.SHADER, "SH89"));
        items.add(new EffectItem(R.drawable.pattern_075, EffectType.SHADER, "SH90"));
        }

    // ── ViewHolder ──
    class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail, pickerIcon, noneIcon, proIcon, adIcon,thumbnail2;
        RoundedFrameLayout itemFrame, pickerFrame, noneFrame;
        TextView title;
        LinearLayout itemLayout;
        View dot,dot2,colorView,lockIcon;

        /**
         * Looks up each child view once, when the row is created, so binding never searches the
         * view tree. The holder itself handles taps on the whole row.
         */
        public EffectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivItem);
            thumbnail2 = (ImageView) itemView.findViewById(R.id.ivItem2);
            proIcon = (ImageView) itemView.findViewById(R.id.ivProIc);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.llItem);
            adIcon    = itemView.findViewById(R.id.ivAds);
            noneIcon  = itemView.findViewById(R.id.ivNone);
            pickerIcon= itemView.findViewById(R.id.ivPicker);
            itemFrame    = itemView.findViewById(R.id.rfItem);
            pickerFrame  = itemView.findViewById(R.id.rfPicker);
            noneFrame    = itemView.findViewById(R.id.rfNone);
            lockIcon= itemView.findViewById(R.id.img_lock_pro);
            dot= itemView.findViewById(R.id.viewDot);
            dot2= itemView.findViewById(R.id.viewDot2);
            colorView= itemView.findViewById(R.id.vColor);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The holder is a non-static inner class, so a tap writes straight into the adapter's
         * selectedPosition. For example, a tap on position 5 sets selectedPosition to 5, sends the
         * SH4 item to the listener and redraws the list with row 5 highlighted.
         */
        @Override
        public void onClick(View view) {
            // 1. Position update karo
            selectedPosition = getAdapterPosition();

            // 2. Valid position check
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                // getAdapterPosition returns -1 when the holder is no longer bound to a position,
                // and the range check keeps items.get from failing in that case. The highlight
                // still moves to -1 and so clears.
                EffectItem item = items.get(selectedPosition);
                // notifyDataSetChanged below rebinds every row because the previously highlighted
                // position is not kept. Rebinding everything is what clears the old highlight.
                listener.onEffectSelected(item);
            }



            // 5. UI refresh
            notifyDataSetChanged();
        }
    }

    // ── Adapter Methods ──
    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        return new EffectViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list, parent, false));
    }

    /**
     * Sets every view property that differs between row kinds or selection state on each call.
     * Holders are reused for any position and keep whatever the last bind left.
     */
    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {


        // The selected row gets the main colour on its title and on all three frame borders.
        // Unlike the other rows, its title colour does not depend on dark mode.
        if (selectedPosition == position){

            holder.title.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));

        }

        else{
            // Unselected rows hide all three borders by making them transparent.
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            // The theme flag is read from PrefStore on every bind, so a change shows up the next
            // time rows are redrawn.
            if (PrefStore.getBoolean("is_dark_mode",false)){
                holder.title.setTextColor(context.getResources().getColor(R.color.tabColor));
            }
            else {
                holder.title.setTextColor(context.getResources().getColor(R.color.tabColorLight));
            }
        }


        // Applied as equal padding on all four sides of the BLUR and MOSAIC icons.
        padding = (int) context.getResources().getDimension(R.dimen._9sdp);

        // Reset all visibility
        holder.noneFrame.setVisibility(View.GONE);

        // Hidden first so that a holder last used for another row kind starts clean; each branch
        // below then shows only what it needs.
        holder.dot2.setVisibility(View.GONE);
        holder.pickerFrame.setVisibility(View.GONE);
        holder.proIcon.setVisibility(View.GONE);


        // Position 0 is BLUR: its icon shows in pickerFrame, and the thumbnail layout is hidden.
        if (position == 0) {
            holder.dot.setVisibility(View.GONE);
            holder.dot2.setVisibility(View.GONE);
            holder.pickerFrame.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.pickerIcon.setImageResource(R.drawable.ic_blur);
            holder.pickerIcon.setPadding(padding, padding, padding, padding);

        } else if (position == 1) {
            // Position 1 is MOSAIC: its icon shows in noneFrame with the first dot visible, and
            // the thumbnail layout is hidden.
            holder.dot2.setVisibility(View.GONE);
            holder.dot.setVisibility(View.VISIBLE);
            holder.noneFrame.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.noneIcon.setImageResource(R.drawable.ic_mosaic);
            holder.noneIcon.setPadding(padding, padding, padding, padding);

        }

        else {
            // SHADER rows repeat the hiding of both icon frames and also hide the dot that the
            // MOSAIC branch may have left visible.
            holder.noneFrame.setVisibility(View.GONE);

            holder.dot2.setVisibility(View.GONE);
            holder.pickerFrame.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.dot.setVisibility(View.GONE);




            // CENTER_CROP fills the thumbnail view with the pattern and crops whatever overflows.
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the drawable by resource id. A new request into the same view replaces
            // any earlier load in a reused thumbnail.
            Glide.with(context).load(items.get(position).resId).into(holder.thumbnail);
            // Title text comes only from SHADER labels; for example, position 2 shows SH1.
            holder.title.setText(items.get(position).getLabel());

        }
    }

    @Override
    public int getItemCount() {
        // Returns 92 for the list as the constructor builds it.
        return items.size();
    }

}
