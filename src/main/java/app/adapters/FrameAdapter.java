/*
 * Shows frame categories as thumbnails in a RecyclerView and reports the tapped category to a
 * FrameSelectListener. The category list is a static list that loadFrames fills once, so every
 * adapter instance and every caller of loadFrames share the same FrameItem objects. Each bind
 * draws the category icon and puts a coloured border on the row whose index equals
 * selectedPosition. A tap stores the new index, hands the matching FrameItem to the listener and
 * redraws all rows, so only the tapped row keeps the highlighted border.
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

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;

import listeners.FrameSelectListener;
import rose.photo.frame.flower.editor.Editor.FrameItem;
import rose.photo.frame.flower.editor.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    private Context context;
    /**
     * Shared by all instances because it is static; loadFrames adds entries only while it is
     * empty, so building a second adapter reuses the filled list instead of appending the
     * categories again.
     */
    public static List<FrameItem> frames = new ArrayList<>();
    public FrameSelectListener listener;
    /**
     * An int field starts at 0, so the first category (the abs group) is highlighted before the
     * user taps anything.
     */
    public int selectedPosition;


    /**
     * The listener must be set here because each row's click handler calls it directly. Assigning
     * the result of loadFrames leaves the same static list in place once it has been filled.
     */
    public FrameAdapter(Context context, FrameSelectListener listener) {
        this.context = context;
        this.listener = listener;
        frames = loadFrames(context);

    }

    /**
     * Builds one FrameItem per category, in a fixed order that becomes the adapter positions:
     * position 0 is the abs group, 1 is aut, and so on up to 23 for str, giving 24 rows. Each item
     * gets a thumbnail drawable, the ordered list of frame drawable ids for that category, a
     * boolean flag and the context. Group sizes differ, from 3 ids (chs, hln, hlw) to 7 (fea,
     * stf). A non-empty list is returned as it is, without rebuilding.
     */
    public static List<FrameItem> loadFrames(Context context) {
        if (frames == null || frames.isEmpty()) {
            ArrayList<Integer> absFrames = new ArrayList<>();
            absFrames.add(R.drawable.abs_1);
            absFrames.add(R.drawable.abs_2);
            absFrames.add(R.drawable.abs_3);
            absFrames.add(R.drawable.abs_4);
            absFrames.add(R.drawable.abs_5);
            absFrames.add(R.drawable.abs_6);
            // Only this first category passes false as the third argument; every later category
            // passes true.
            frames.add(new FrameItem(R.drawable.abs_icon, absFrames, false, context));
            ArrayList<Integer> autFrames = new ArrayList<>();
            autFrames.add(R.drawable.aut_1);
            autFrames.add(R.drawable.aut_2);
            autFrames.add(R.drawable.aut_3);
            autFrames.add(R.drawable.aut_4);
            autFrames.add(R.drawable.aut_5);
            autFrames.add(R.drawable.aut_6);
            frames.add(new FrameItem(R.drawable.aut_icon, autFrames, true, context));
            ArrayList<Integer> bblFrames = new ArrayList<>();
            bblFrames.add(R.drawable.bbl_1);
            bblFrames.add(R.drawable.bbl_2);
            bblFrames.add(R.drawable.bbl_3);
            bblFrames.add(R.drawable.bbl_4);
            bblFrames.add(R.drawable.bbl_5);
            frames.add(new FrameItem(R.drawable.bbl_icon, bblFrames, true, context));
            ArrayList<Integer> cfeFrames = new ArrayList<>();
            cfeFrames.add(R.drawable.cfe_1);
            cfeFrames.add(R.drawable.cfe_2);
            cfeFrames.add(R.drawable.cfe_3);
            cfeFrames.add(R.drawable.cfe_4);
            cfeFrames.add(R.drawable.cfe_5);
            frames.add(new FrameItem(R.drawable.cfe_icon, cfeFrames, true, context));
            ArrayList<Integer> chsFrames = new ArrayList<>();
            chsFrames.add(R.drawable.chs_1);
            chsFrames.add(R.drawable.chs_2);
            chsFrames.add(R.drawable.chs_3);
            frames.add(new FrameItem(R.drawable.chs_icon, chsFrames, true, context));
            ArrayList<Integer> clrFrames = new ArrayList<>();
            clrFrames.add(R.drawable.clr_1);
            clrFrames.add(R.drawable.clr_2);
            clrFrames.add(R.drawable.clr_3);
            clrFrames.add(R.drawable.clr_4);
            frames.add(new FrameItem(R.drawable.clr_icon, clrFrames, true, context));
            ArrayList<Integer> dsyFrames = new ArrayList<>();
            dsyFrames.add(R.drawable.dsy_1);
            dsyFrames.add(R.drawable.dsy_2);
            dsyFrames.add(R.drawable.dsy_3);
            dsyFrames.add(R.drawable.dsy_4);
            frames.add(new FrameItem(R.drawable.dsy_icon, dsyFrames, true, context));
            ArrayList<Integer> feaFrames = new ArrayList<>();
            feaFrames.add(R.drawable.fea_1);
            feaFrames.add(R.drawable.fea_2);
            feaFrames.add(R.drawable.fea_3);
            feaFrames.add(R.drawable.fea_4);
            feaFrames.add(R.drawable.fea_5);
            feaFrames.add(R.drawable.fea_6);
            feaFrames.add(R.drawable.fea_7);
            frames.add(new FrameItem(R.drawable.fea_icon, feaFrames, true, context));
            ArrayList<Integer> firFrames = new ArrayList<>();
            firFrames.add(R.drawable.fir_1);
            firFrames.add(R.drawable.fir_2);
            firFrames.add(R.drawable.fir_3);
            firFrames.add(R.drawable.fir_4);
            frames.add(new FrameItem(R.drawable.fir_icon, firFrames, true, context));
            ArrayList<Integer> flyFrames = new ArrayList<>();
            flyFrames.add(R.drawable.fly_1);
            flyFrames.add(R.drawable.fly_2);
            flyFrames.add(R.drawable.fly_3);
            flyFrames.add(R.drawable.fly_4);
            flyFrames.add(R.drawable.fly_5);
            frames.add(new FrameItem(R.drawable.fly_icon, flyFrames, true, context));
            ArrayList<Integer> freFrames = new ArrayList<>();
            freFrames.add(R.drawable.fre_1);
            freFrames.add(R.drawable.fre_2);
            freFrames.add(R.drawable.fre_3);
            freFrames.add(R.drawable.fre_4);
            freFrames.add(R.drawable.fre_5);
            frames.add(new FrameItem(R.drawable.fre_icon, freFrames, true, context));
            ArrayList<Integer> geoFrames = new ArrayList<>();
            geoFrames.add(R.drawable.geo_1);
            geoFrames.add(R.drawable.geo_2);
            geoFrames.add(R.drawable.geo_3);
            geoFrames.add(R.drawable.geo_4);
            geoFrames.add(R.drawable.geo_5);
            frames.add(new FrameItem(R.drawable.geo_icon, geoFrames, true, context));
            ArrayList<Integer> gftFrames = new ArrayList<>();
            gftFrames.add(R.drawable.gft_1);
            gftFrames.add(R.drawable.gft_2);
            gftFrames.add(R.drawable.gft_3);
            gftFrames.add(R.drawable.gft_4);
            gftFrames.add(R.drawable.gft_5);
            frames.add(new FrameItem(R.drawable.gft_icon, gftFrames, true, context));
            ArrayList<Integer> gltFrames = new ArrayList<>();
            gltFrames.add(R.drawable.glt_1);
            gltFrames.add(R.drawable.glt_2);
            gltFrames.add(R.drawable.glt_3);
            gltFrames.add(R.drawable.glt_4);
            gltFrames.add(R.drawable.glt_5);
            frames.add(new FrameItem(R.drawable.glt_icon, gltFrames, true, context));
            ArrayList<Integer> gvgFrames = new ArrayList<>();
            gvgFrames.add(R.drawable.gvg_1);
            gvgFrames.add(R.drawable.gvg_2);
            gvgFrames.add(R.drawable.gvg_3);
            gvgFrames.add(R.drawable.gvg_4);
            gvgFrames.add(R.drawable.gvg_5);
            frames.add(new FrameItem(R.drawable.gvg_icon, gvgFrames, true, context));
            ArrayList<Integer> hlnFrames = new ArrayList<>();
            hlnFrames.add(R.drawable.hln_1);
            hlnFrames.add(R.drawable.hln_2);
            hlnFrames.add(R.drawable.hln_3);
            frames.add(new FrameItem(R.drawable.hln_icon, hlnFrames, true, context));
            ArrayList<Integer> hlwFrames = new ArrayList<>();
            hlwFrames.add(R.drawable.hlw_1);
            hlwFrames.add(R.drawable.hlw_2);
            hlwFrames.add(R.drawable.hlw_3);
            frames.add(new FrameItem(R.drawable.hlw_icon, hlwFrames, true, context));
            ArrayList<Integer> hrtFrames = new ArrayList<>();
            hrtFrames.add(R.drawable.hrt_1);
            hrtFrames.add(R.drawable.hrt_2);
            hrtFrames.add(R.drawable.hrt_3);
            hrtFrames.add(R.drawable.hrt_4);
            hrtFrames.add(R.drawable.hrt_5);
            hrtFrames.add(R.drawable.hrt_6);
            frames.add(new FrameItem(R.drawable.hrt_icon, hrtFrames, true, context));
            ArrayList<Integer> lteFrames = new ArrayList<>();
            lteFrames.add(R.drawable.lte_1);
            lteFrames.add(R.drawable.lte_2);
            lteFrames.add(R.drawable.lte_3);
            lteFrames.add(R.drawable.lte_4);
            lteFrames.add(R.drawable.lte_5);
            frames.add(new FrameItem(R.drawable.lte_icon, lteFrames, true, context));
            ArrayList<Integer> ngtFrames = new ArrayList<>();
            ngtFrames.add(R.drawable.ngt_1);
            ngtFrames.add(R.drawable.ngt_2);
            ngtFrames.add(R.drawable.ngt_3);
            ngtFrames.add(R.drawable.ngt_4);
            frames.add(new FrameItem(R.drawable.ngt_icon, ngtFrames, true, context));
            ArrayList<Integer> pknFrames = new ArrayList<>();
            pknFrames.add(R.drawable.pkn_1);
            pknFrames.add(R.drawable.pkn_2);
            pknFrames.add(R.drawable.pkn_3);
            pknFrames.add(R.drawable.pkn_4);
            pknFrames.add(R.drawable.pkn_5);
            frames.add(new FrameItem(R.drawable.pkn_icon, pknFrames, true, context));
            ArrayList<Integer> shyFrames = new ArrayList<>();
            shyFrames.add(R.drawable.shy_1);
            shyFrames.add(R.drawable.shy_2);
            shyFrames.add(R.drawable.shy_3);
            shyFrames.add(R.drawable.shy_4);
            frames.add(new FrameItem(R.drawable.shy_icon, shyFrames, true, context));
            ArrayList<Integer> stfFrames = new ArrayList<>();
            stfFrames.add(R.drawable.stf_1);
            stfFrames.add(R.drawable.stf_2);
            stfFrames.add(R.drawable.stf_3);
            stfFrames.add(R.drawable.stf_4);
            stfFrames.add(R.drawable.stf_5);
            stfFrames.add(R.drawable.stf_6);
            stfFrames.add(R.drawable.stf_7);
            frames.add(new FrameItem(R.drawable.stf_icon, stfFrames, true, context));
            ArrayList<Integer> strFrames = new ArrayList<>();
            strFrames.add(R.drawable.str_1);
            strFrames.add(R.drawable.str_2);
            strFrames.add(R.drawable.str_3);
            strFrames.add(R.drawable.str_4);
            strFrames.add(R.drawable.str_5);
            frames.add(new FrameItem(R.drawable.str_icon, strFrames, true, context));
            // Returns the static list itself, not a copy, so changes a caller makes to it also
            // change what the adapter shows.
            return frames;
        } else {
            return frames;
        }

    }

    /**
     * Rows are recycled, so every bind sets the icon, the border colour, the padding, the scale
     * type and the title visibility again; otherwise a reused view could keep values from the row
     * it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        holder.thumbnail.setImageResource(frames.get(position).getIcon());
        // Both branches are needed: without the transparent branch, a recycled view that once
        // showed the selected row would keep its highlighted border.
        if (selectedPosition == position) {
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
        } else {
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
        }
        // Clears any padding so the CENTER_CROP image fills the rounded frame edge to edge.
        holder.thumbnail.setPadding(0, 0, 0, 0);

        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setVisibility(View.GONE);

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * still passed so the layout's size parameters are applied.
     */
    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    /**
     * Only stores the index and does not notify the adapter, so the highlight moves on the next
     * rebind; call a notify method afterwards if the change must show at once.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Equals the number of categories in the shared static list, 24 once loadFrames has filled it.
     */
    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Looks up every view in the item_list layout once, so binding does not repeat the
     * findViewById searches. Only title, thumbnail and itemFrame are read by this adapter.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumbnail;
        ImageView proIcon;
        LinearLayout itemLayout;
        ImageView thumbnail2;
        ImageView adsIcon;
        ImageView noneIcon;
        ImageView pickerIcon;
        View lockIcon;
        View dot;
        View dot2;
        View colorView;
        RoundedFrameLayout itemFrame;
        RoundedFrameLayout pickerFrame;
        RoundedFrameLayout noneFrame;

        FrameViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            thumbnail = view.findViewById(R.id.ivItem);
            proIcon = view.findViewById(R.id.ivProIc);
            itemLayout = view.findViewById(R.id.llItem);
            thumbnail2 = view.findViewById(R.id.ivItem2);
            adsIcon = view.findViewById(R.id.ivAds);
            noneIcon = view.findViewById(R.id.ivNone);
            pickerIcon = view.findViewById(R.id.ivPicker);
            itemFrame = view.findViewById(R.id.rfItem);
            pickerFrame = view.findViewById(R.id.rfPicker);
            noneFrame = view.findViewById(R.id.rfNone);
            lockIcon = view.findViewById(R.id.img_lock_pro);
            dot = view.findViewById(R.id.viewDot);
            dot2 = view.findViewById(R.id.viewDot2);
            colorView = view.findViewById(R.id.vColor);
            view.setTag(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's index as currently drawn, which matches
                    // what the user tapped; it is also the index into frames, because the list
                    // order is the row order.
                    selectedPosition = getLayoutPosition();
                    // The listener gets the full FrameItem, with its icon and drawable ids, rather
                    // than the index.
                    listener.onFrameSelected(frames.get(selectedPosition));
                    // Rebinding every row is what clears the border on the previously selected
                    // row, because the highlight is decided only in onBindViewHolder by comparing
                    // with selectedPosition.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
