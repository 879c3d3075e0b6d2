/*
 * Ratio picker list with a fixed set of eleven canvas ratios, square first, each shown as a "w:h"
 * label. selectedPosition is the single piece of selection state. A tap writes the row's position
 * into it, reports that row's AspectRatio to the listener when one is set, and then rebinds every
 * row. onBindViewHolder gives the row at selectedPosition the main colour and themes the others by
 * the dark-mode preference.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefStore;
import ratio.AspectRatio;

import rose.photo.frame.flower.editor.R;

/**
 * Lists the canvas ratios of the ratio screen by label ("1:1", "4:5", ...) and reports the tapped
 * one to the listener as an AspectRatio.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition;
    /**
     * Used for the colour lookups in onBindViewHolder, so it has to be non-null before the first
     * bind.
     */
    Context context;
    public OnStyleListener listener;
    /**
     * Index 0 is the 1:1 row that squareSelected highlights, so keep the square ratio first.
     */
    public List<AspectRatio> items = new ArrayList<>();

    public interface OnStyleListener {
        void onRatioSelected(AspectRatio aspectRatio);
    }

    /**
     * With squareSelected true the 1:1 row, which the screen opens with, starts highlighted.
     */
    public StyleAdapter(boolean squareSelected, Context context) {
        this.context = context;
        // 0 marks the first row, which the list below fills with 1:1.
        this.selectedPosition = squareSelected ? 0 : -1;
        this.items.add(new AspectRatio(1, 1));
        this.items.add(new AspectRatio(4, 5));
        this.items.add(new AspectRatio(5, 4));
        this.items.add(new AspectRatio(3, 4));
        this.items.add(new AspectRatio(4, 3));
        this.items.add(new AspectRatio(2, 3));
        this.items.add(new AspectRatio(3, 2));
        // Portrait and landscape ratios come in pairs, the taller one first, such as 9:16 and then
        // 16:9.
        this.items.add(new AspectRatio(9, 16));
        this.items.add(new AspectRatio(16, 9));
        this.items.add(new AspectRatio(1, 2));
        this.items.add(new AspectRatio(2, 1));
    }

    /**
     * Optional: taps only update the highlight while no listener is set.
     */
    public void setListener(OnStyleListener onStyleListener) {
        this.listener = onStyleListener;
    }

    public StyleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StyleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title, viewGroup, false));
    }

    class StyleHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout wrapper;

        StyleHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.text_view_tool_name);
            this.wrapper = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is used as it is, so it has to index items.
                    int position = StyleHolder.this.getLayoutPosition();
                    // Set before the listener runs, so a listener that reads selectedPosition
                    // already sees the new row.
                    StyleAdapter.this.selectedPosition = position;
                    if (StyleAdapter.this.listener != null) {
                        StyleAdapter.this.listener.onRatioSelected(StyleAdapter.this.items.get(position));
                    }
                    // Rebinds every row, which is what clears the old highlight, because no other
                    // code removes it.
                    StyleAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public void onBindViewHolder(StyleHolder styleHolder, int i) {
        AspectRatio aspectRatio = this.items.get(i);
        // Shows the stored numbers without reducing them, so AspectRatio(16, 9) reads "16:9".
        styleHolder.nameView.setText(aspectRatio.getWidth() + ":" + aspectRatio.getHeight());
        // Same colouring as the other text lists: main colour when selected, else by theme.
        if (selectedPosition == i) {
            styleHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
        } else if (PrefStore.getBoolean("is_dark_mode", false)) {
            styleHolder.nameView.setTextColor(context.getResources().getColor(R.color.iconColor));
        } else {
            styleHolder.nameView.setTextColor(context.getResources().getColor(R.color.iconColorLight));
        }
    }

    /**
     * Always eleven, fixed by the constructor.
     */
    public int getItemCount() {
        return this.items.size();
    }
}
