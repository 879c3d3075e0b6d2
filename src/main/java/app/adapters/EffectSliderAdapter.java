/*
 * Home-screen slider of effect screens. The constructor fills items with a fixed set of nine rows,
 * and their order there is the order shown. onCreateViewHolder inflates one row view.
 * onBindViewHolder fills in the icon and title, colours the title by the dark-mode preference and
 * shows or hides the ad badge by the premium preference. Each holder's click handler maps its
 * layout position back to items and hands that row's EditorMode to listener, so items must still
 * match what is on screen when a tap arrives.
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

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import editor.EditorMode;

import rose.photo.frame.flower.editor.R;

/**
 * The effect slider of the home screen: one row per effect screen. A tap hands the row's
 * EditorMode to the listener. Rows carry an ad badge unless the user is premium, read at each
 * bind, so notifyDataSetChanged after a purchase removes the badges.
 */
public class EffectSliderAdapter extends RecyclerView.Adapter<EffectSliderAdapter.SliderHolder> {
    /**
     * Kept only; the adapter may be built before the activity is attached, so nothing is read
     * from it in the constructor.
     */
    Context context;
    /**
     * A tap calls this with no null check, so it has to be set before any row can be tapped.
     */
    public EffectSelectListener listener;
    /**
     * Public and mutable; changing it without a notify call leaves positions that no longer match
     * the rows on screen.
     */
    public List<SliderItem> items = new ArrayList<>();

    public interface EffectSelectListener {
        void onEffectSelected(EditorMode mode);
    }

    /**
     * Holds only resource ids and a mode; the texts and drawables are looked up from them at bind
     * time.
     */
    static class SliderItem {
        public int titleResId;
        public int iconResId;
        public EditorMode mode;

        SliderItem(int titleResId, int iconResId, EditorMode mode) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.mode = mode;
        }
    }

    /**
     * Swapping two of these lines swaps both the rows on screen and the modes that taps on them
     * report.
     */
    public EffectSliderAdapter(Context context, EffectSelectListener effectSelectListener) {
        this.context = context;
        this.listener = effectSelectListener;
        this.items.add(new SliderItem(R.string.exposure, R.drawable.ic_shadow, EditorMode.EXPOSURE));
        this.items.add(new SliderItem(R.string.drip, R.drawable.ic_drip, EditorMode.DRIP));
        this.items.add(new SliderItem(R.string.neon, R.drawable.ic_neon, EditorMode.NEON));
        this.items.add(new SliderItem(R.string.frame, R.drawable.ic_border, EditorMode.FRAME));
        this.items.add(new SliderItem(R.string.motion, R.drawable.ic_motion, EditorMode.MOTION));
        this.items.add(new SliderItem(R.string.pixlab, R.drawable.ic_square, EditorMode.PIX));
        this.items.add(new SliderItem(R.string.portrait, R.drawable.ic_art, EditorMode.PORTRAIT));
        this.items.add(new SliderItem(R.string.body, R.drawable.ic_body, EditorMode.BODY));
        this.items.add(new SliderItem(R.string.profile, R.drawable.ic_profile, EditorMode.PROFILE));
    }

    public SliderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SliderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect_slider, viewGroup, false));
    }

    class SliderHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView adBadge;
        RelativeLayout wrapper;

        SliderHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.image_view_slider_icon);
            this.titleView = (TextView) view.findViewById(R.id.text_view_slider_name);
            this.adBadge = (TextView) view.findViewById(R.id.text_view_slider_ad);
            this.wrapper = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_slider);
            // The click goes on the wrapper layout instead of itemView, so only taps that land on
            // the wrapper count.
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time instead of being stored at bind time, so a
                    // row that was reused or moved still reports its current item.
                    int position = SliderHolder.this.getLayoutPosition();
                    // NO_POSITION comes back while the row is leaving the list or waiting for a
                    // layout pass, and has no item to look up.
                    if (position != RecyclerView.NO_POSITION) {
                        EffectSliderAdapter.this.listener.onEffectSelected(items.get(position).mode);
                    }
                }
            });
        }
    }

    public void onBindViewHolder(SliderHolder sliderHolder, int i) {
        SliderItem item = this.items.get(i);
        sliderHolder.iconView.setImageResource(item.iconResId);
        sliderHolder.titleView.setText(item.titleResId);
        // Colours come from the row view's context, not the stored context field.
        Context ctx = sliderHolder.itemView.getContext();
        // Text follows the "is_dark_mode" preference like the other lists.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            // Both branches set a colour on every bind, so a recycled row never keeps the colour
            // from its previous binding.
            sliderHolder.titleView.setTextColor(ctx.getResources().getColor(R.color.iconColor));
        } else {
            sliderHolder.titleView.setTextColor(ctx.getResources().getColor(R.color.iconColorLight));
        }
        // Hidden with GONE instead of INVISIBLE, so a premium user's rows take no room for the
        // badge.
        sliderHolder.adBadge.setVisibility(PrefStore.getBoolean(AppConfig.premiumUserKey, false) ? View.GONE : View.VISIBLE);
    }

    public int getItemCount() {
        return this.items.size();
    }
}
