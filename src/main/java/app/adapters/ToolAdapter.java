/*
 * Shows a horizontal menu of editing tools, each with an icon and a title, and reports the tapped
 * tool's ToolType to a listener. There are five constructors, and each one fills the list with a
 * different fixed set of tools. Java picks the set from the order and types of the arguments,
 * because the boolean value itself is never read. A tap stores the row's layout position, looks up
 * that row's ToolType and rebinds all rows. Binding only sets the icon and title.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import editor.ToolType;

import rose.photo.frame.flower.editor.R;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolHolder> {
    /**
     * Each entry pairs a title string, an icon drawable and the ToolType sent to the listener. The
     * list is filled once in the constructor and never changes afterwards.
     */
    public List<ToolItem> items = new ArrayList<>();
    Context context;
    public OnToolSelectedListener listener;
    /**
     * Set on each tap and used to pick the reported tool. Binding does not read it, so the chosen
     * row looks the same as the others.
     */
    public int selectedPosition = 0;

    class ToolItem {
        public int iconResId;
        public ToolType tool;
        public int titleResId;

        ToolItem(int i, int i2, ToolType editingToolType) {
            this.titleResId = i;
            this.iconResId = i2;
            this.tool = editingToolType;
        }
    }

    /**
     * Listener only: thirteen general editing tools, from crop to square. context stays null for
     * this overload.
     */
    public ToolAdapter(OnToolSelectedListener onToolSelectedListener) {
        this.listener = onToolSelectedListener;
        this.items.add(new ToolItem(R.string.crop, R.drawable.ic_crop, ToolType.CROP));
        this.items.add(new ToolItem(R.string.filter, R.drawable.ic_filter, ToolType.FILTER));
        this.items.add(new ToolItem(R.string.adjust, R.drawable.ic_set, ToolType.ADJUST));
        this.items.add(new ToolItem(R.string.Effect, R.drawable.ic_effect, ToolType.E_TOOLS));
        this.items.add(new ToolItem(R.string.hsl, R.drawable.ic_colored, ToolType.HSL));
        this.items.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker, ToolType.STICKER));
        this.items.add(new ToolItem(R.string.exposure, R.drawable.ic_shadow, ToolType.EXPOSURE));
        this.items.add(new ToolItem(R.string.paint, R.drawable.ic_paint, ToolType.DRAW));
        this.items.add(new ToolItem(R.string.text, R.drawable.ic_text, ToolType.TEXT));

        this.items.add(new ToolItem(R.string.ratio, R.drawable.ic_ratio, ToolType.RATIO));
        this.items.add(new ToolItem(R.string.body, R.drawable.ic_body, ToolType.BODY));
        this.items.add(new ToolItem(R.string.mirror, R.drawable.ic_mirror, ToolType.MIRROR));
        this.items.add(new ToolItem(R.string.square, R.drawable.ic_shape, ToolType.SQUARE));
    }

    /**
     * Boolean first, then listener: a different set of thirteen effect tools, from drip to pixlab.
     * Passing true or false gives the same list.
     */
    public ToolAdapter(boolean flage, OnToolSelectedListener onToolSelectedListener) {

        this.listener = onToolSelectedListener;
        this.items.add(new ToolItem(R.string.drip, R.drawable.ic_drip, ToolType.DRIP));
        this.items.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, ToolType.EFFECT));
        this.items.add(new ToolItem(R.string.neon, R.drawable.ic_neon, ToolType.NEON));
        this.items.add(new ToolItem(R.string.motion, R.drawable.ic_motion, ToolType.MOTION));
        this.items.add(new ToolItem(R.string.bg_change, R.drawable.ic_bg, ToolType.BG_CHANGE));
        this.items.add(new ToolItem(R.string.splash, R.drawable.ic_sharpen, ToolType.SPLASH));
        this.items.add(new ToolItem(R.string.silhouette, R.drawable.iv_scrapbook, ToolType.SILHOUETTE));
        this.items.add(new ToolItem(R.string.shadow, R.drawable.ic_cutout_home, ToolType.DOUBLE));
        this.items.add(new ToolItem(R.string.portrait, R.drawable.ic_art, ToolType.ART));
        this.items.add(new ToolItem(R.string.blur, R.drawable.ic_blur, ToolType.BLUR));
        this.items.add(new ToolItem(R.string.frame, R.drawable.ic_border, ToolType.FRAME));
        this.items.add(new ToolItem(R.string.profile, R.drawable.ic_profile, ToolType.PROFILE));
        this.items.add(new ToolItem(R.string.pixlab, R.drawable.ic_square, ToolType.PIXLAB));
    }

    /**
     * Listener first, then boolean: the five body-shaping tools from refine to hips.
     */
    public ToolAdapter(OnToolSelectedListener onToolSelectedListener, boolean flage) {

        this.listener = onToolSelectedListener;
        this.items.add(new ToolItem(R.string.refine, R.drawable.main_menu_icon_refine, ToolType.REFINE));
        this.items.add(new ToolItem(R.string.enhance, R.drawable.enhance_big, ToolType.ENHANCE));
        this.items.add(new ToolItem(R.string.height, R.drawable.main_menu_icon_height, ToolType.HEIGHT));
        this.items.add(new ToolItem(R.string.waist, R.drawable.main_menu_icon_waist, ToolType.WAIST));
        this.items.add(new ToolItem(R.string.hips, R.drawable.main_menu_icon_hips, ToolType.HIPS));
    }

    /**
     * Context and listener: three paint tools (mosaic, paint, magic). This overload and the next
     * also keep the context, although binding never uses it.
     */
    public ToolAdapter(Context context, OnToolSelectedListener onToolSelectedListener) {
        this.context = context;
        this.listener = onToolSelectedListener;
        this.items.add(new ToolItem(R.string.mosaic, R.drawable.ic_mosaic, ToolType.MOSAIC));
        this.items.add(new ToolItem(R.string.paint, R.drawable.ic_drawing, ToolType.PAINT));
        this.items.add(new ToolItem(R.string.magic, R.drawable.ic_magic_paint, ToolType.MAGIC));
    }

    /**
     * Boolean, context and listener: three background tools, with the ToolTypes BLUR_SQ, SPLASH_SQ
     * and SKETCH_SQ.
     */
    public ToolAdapter(boolean flage, Context context2, OnToolSelectedListener onToolSelectedListener) {
        this.context = context2;
        this.listener = onToolSelectedListener;
        this.items.add(new ToolItem(R.string.blur, R.drawable.ic_blur_bg, ToolType.BLUR_SQ));
        this.items.add(new ToolItem(R.string.splash, R.drawable.ic_splash_bg, ToolType.SPLASH_SQ));
        this.items.add(new ToolItem(R.string.sktech, R.drawable.ic_sketch, ToolType.SKETCH_SQ));
    }

    public ToolHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tools, viewGroup, false));
    }

    class ToolHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        RelativeLayout wrapper;

        ToolHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.image_view_tool_icon);
            this.titleView = (TextView) view.findViewById(R.id.text_view_tool_name);
            this.wrapper = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored first and then used to index items. With the
                    // three-item paint list, for example, a tap on the second row stores 1 and
                    // reports ToolType.PAINT. getLayoutPosition can differ from the adapter
                    // position while changes are pending, so the tool is read for the row as it is
                    // currently laid out.
                    ToolHolder.this.outerAdapter().selectedPosition = ToolHolder.this.getLayoutPosition();
                    ToolAdapter.this.listener.onToolSelected(items.get(ToolAdapter.this.selectedPosition).tool);
                    ToolAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final ToolAdapter outerAdapter() {
            return ToolAdapter.this;
        }
    }

    /**
     * Sets both the title and the icon on every bind, so a recycled holder never keeps the
     * previous tool's text or image.
     */
    public void onBindViewHolder(ToolHolder toolHolder, int i) {
        ToolItem toolItem = this.items.get(i);
        toolHolder.titleView.setText(toolItem.titleResId);
        toolHolder.iconView.setImageResource(toolItem.iconResId);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public interface OnToolSelectedListener {
        /**
         * The listener receives the ToolType, not the index, so callers do not depend on the order
         * of items.
         */
        void onToolSelected(ToolType toolType);
    }
}
