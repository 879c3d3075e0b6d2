/*
 * Shows a palette of solid colour swatches in a RecyclerView and reports the one tapped. The
 * constructor parses the palette strings from ColorPickerDialog into ColorItem entries.
 * onBindViewHolder draws each row from that list and from selectedPosition. A tap in ColorHolder
 * updates selectedPosition, calls the listener, then redraws every row so only the new choice is
 * highlighted. Row 0 is drawn as an empty slot, and rows 51 and 76 carry an extra dot marker.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;

import dialogs.ColorPickerDialog;
import rose.photo.frame.flower.editor.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    private Context context;
    public OnColorClickListener listener;
    public List<ColorItem> colors = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, the row drawn empty, until a tap changes it.
     */
    public int selectedPosition;

    public interface OnColorClickListener {
        void onColorSelected(int i, ColorItem colorItem);
    }

    /**
     * Holds the parsed ARGB colour for one swatch; enabled is set to true for every entry built by
     * this adapter.
     */
    public class ColorItem {
        public int color;
        public boolean enabled;

        ColorItem(int color, boolean enabled) {
            this.color = color;
            this.enabled = enabled;
        }
    }

    class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage;
        RoundedFrameLayout colorFrame;
        View dotPaintView;
        ImageView paintImage;
        RoundedFrameLayout paintFrame;
        View selectedView;

        public ColorHolder(View view) {
            super(view);
            this.colorImage = (ImageView) view.findViewById(R.id.ivColor);
            this.paintImage = (ImageView) view.findViewById(R.id.vPaint);
            this.selectedView = view.findViewById(R.id.vSelected);
            this.dotPaintView = view.findViewById(R.id.vDotPaint);
            this.colorFrame = (RoundedFrameLayout) view.findViewById(R.id.rfColor);
            this.paintFrame = (RoundedFrameLayout) view.findViewById(R.id.rfPaint);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder whose item was removed, or not yet laid out, reports NO_POSITION (-1);
            // going on would call colors.get(-1) and throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ColorAdapter.this.selectedPosition = getAdapterPosition();
            ColorAdapter colorAdapter = ColorAdapter.this;
            // The listener is called with no null check, so one must be passed to the constructor.
            colorAdapter.listener.onColorSelected(colorAdapter.selectedPosition, colorAdapter.colors.get(colorAdapter.selectedPosition));
            // A full refresh is used because the old selection index is not kept, so the
            // previously highlighted row has to be rebound too.
            ColorAdapter.this.notifyDataSetChanged();
        }
    }

    public ColorAdapter(Context context, OnColorClickListener onColorClickListener) {
        this.context = context;
        this.listener = onColorClickListener;
        List<String> colorCodes = ColorPickerDialog.getColors();
        // the last two palette entries are left out
        for (int i = 0; i < colorCodes.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on a code it cannot read, which
            // aborts construction; a palette with two or fewer codes leaves the list empty.
            ColorItem colorItem = new ColorItem(Color.parseColor(colorCodes.get(i)), true);
            this.colors.add(colorItem);
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder colorHolder, int i) {
        // Selection only changes the ring: the selected row shows vSelected and a white border,
        // and other rows get a transparent border.
        if (this.selectedPosition == i) {
            colorHolder.selectedView.setVisibility(View.VISIBLE);
            colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.white));
        } else {
            colorHolder.selectedView.setVisibility(View.GONE);
            colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
        }
        // Visibilities are reset on every bind because holders are reused; colorFrame is never
        // shown by this adapter.
        colorHolder.paintFrame.setVisibility(View.VISIBLE);
        colorHolder.colorFrame.setVisibility(View.GONE);
        ColorItem colorItem = this.colors.get(i);
        // Row 0 hides the swatch and its dot, leaving the cell empty; its colour entry is still
        // read above and goes unused.
        if (i == 0) {
            colorHolder.paintFrame.setVisibility(View.GONE);
            colorHolder.paintImage.setVisibility(View.GONE);
            colorHolder.dotPaintView.setVisibility(View.GONE);
        } else if (i == 51 || i == 76) {
            // these two positions show the dot marker
            colorHolder.paintFrame.setClippedBackgroundColor(colorItem.color);
            colorHolder.paintImage.setImageResource(0);
            colorHolder.dotPaintView.setVisibility(View.VISIBLE);
            colorHolder.paintFrame.setVisibility(View.VISIBLE);
        } else {
            // Any other row is a plain swatch: its colour fills the rounded frame and the dot is
            // hidden.
            colorHolder.dotPaintView.setVisibility(View.GONE);
            colorHolder.paintFrame.setVisibility(View.VISIBLE);
            colorHolder.paintFrame.setClippedBackgroundColor(colorItem.color);
            colorHolder.paintImage.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
