/*
 * Shows a paint colour palette whose first row depends on showPaint, and reports the colour
 * tapped. The constructor parses ColorPickerDialog's colours into PaintColor entries. A tap in
 * PaintHolder stores the position, passes it and its entry to the listener, then rebinds every
 * row. onBindViewHolder draws the ring from selectedPosition and the is_dark_mode preference, then
 * fills the swatch. With showPaint, row 0 is a none swatch; without it, row 0 is left blank; rows
 * 51 and 76 get a dot marker either way.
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
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

public class PaintColorAdapter extends RecyclerView.Adapter<PaintColorAdapter.PaintHolder> {
    private Context context;
    public List<PaintColor> colors = new ArrayList<>();
    public OnPaintColorListener listener;
    /**
     * Starts at 0, so row 0 is highlighted until a tap.
     */
    public int selectedPosition;
    /**
     * Set at construction and never changed here; it picks which of the two row 0 layouts is
     * drawn.
     */
    boolean showPaint;

    public interface OnPaintColorListener {
        void onPaintColorSelected(int i, PaintColor paintColor);
    }

    public class PaintColor {
        public int color;
        public boolean enabled;

        PaintColor(int color, boolean enabled) {
            this.color = color;
            this.enabled = enabled;
        }
    }

    class PaintHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage;
        RoundedFrameLayout colorFrame;
        View dotPaintView;
        ImageView paintImage;
        RoundedFrameLayout paintFrame;
        View selectedView;

        public PaintHolder(View view) {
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
            // Ignores taps on a holder with no adapter position, which would otherwise index
            // colors at -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            PaintColorAdapter.this.selectedPosition = getAdapterPosition();
            PaintColorAdapter paintColorAdapter = PaintColorAdapter.this;
            // The stored entry is handed over even for row 0, although with showPaint that row's
            // swatch is not drawn from it.
            paintColorAdapter.listener.onPaintColorSelected(paintColorAdapter.selectedPosition, paintColorAdapter.colors.get(paintColorAdapter.selectedPosition));
            // A full rebind clears the old ring, since no earlier index is tracked.
            PaintColorAdapter.this.notifyDataSetChanged();
        }
    }

    public PaintColorAdapter(Context context, OnPaintColorListener onPaintColorListener, boolean showPaint) {
        this.context = context;
        this.listener = onPaintColorListener;
        this.showPaint = showPaint;
        List<String> colorCodes = ColorPickerDialog.getColors();
        // the last two palette entries are left out
        for (int i = 0; i < colorCodes.size() - 2; i++) {
            // parseColor throws on a code it cannot read; with two or fewer codes, colors stays
            // empty and nothing is shown.
            PaintColor paintColor = new PaintColor(Color.parseColor(colorCodes.get(i)), true);
            this.colors.add(paintColor);
        }
    }

    @Override
    public PaintHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaintHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PaintHolder paintHolder, int i) {
        // The selected ring is white in both themes; unselected rings use the dark or light line
        // colour, chosen by is_dark_mode.
        if (this.selectedPosition == i) {
            paintHolder.selectedView.setVisibility(View.VISIBLE);
            paintHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.white));
        } else {
            paintHolder.selectedView.setVisibility(View.GONE);
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                paintHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.line_color_dark));
            } else {
                paintHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.line_color_light));
            }
        }
        // Both frames are reset first because holders are reused; colorFrame is always hidden
        // here.
        paintHolder.paintFrame.setVisibility(View.VISIBLE);
        paintHolder.colorFrame.setVisibility(View.GONE);
        boolean showPaint = this.showPaint;
        if (showPaint) {
            // With showPaint, row 0 ignores its stored colour and shows the none icon tinted white
            // on an itemColor background, plus the dot.
            if (i == 0) {
                paintHolder.dotPaintView.setVisibility(View.VISIBLE);
                paintHolder.paintImage.setImageResource(R.drawable.iv_none);
                paintHolder.paintImage.setColorFilter(this.context.getResources().getColor(R.color.white));
                paintHolder.paintFrame.setClippedBackgroundColor(this.context.getResources().getColor(R.color.itemColor));
            } else if (i == 51 || i == 76) {
                // these two positions show the dot marker
                PaintColor paintColor = this.colors.get(i);
                // Rows 51 and 76 keep their own colour but add the dot; other rows hide the dot.
                paintHolder.paintFrame.setClippedBackgroundColor(paintColor.color);
                paintHolder.paintImage.setImageResource(0);
                paintHolder.dotPaintView.setVisibility(View.VISIBLE);
            } else {
                PaintColor paintColor = this.colors.get(i);
                paintHolder.dotPaintView.setVisibility(View.GONE);
                paintHolder.paintFrame.setClippedBackgroundColor(paintColor.color);
                paintHolder.paintImage.setImageResource(0);
            }
        } else if (!showPaint) {
            // This entry is read before the branch, so row 0 still needs an entry in colors.
            PaintColor paintColor = this.colors.get(i);
            // Without showPaint, row 0 hides its frame, image and dot, leaving an empty cell.
            if (i == 0) {
                paintHolder.paintFrame.setVisibility(View.GONE);
                paintHolder.paintImage.setVisibility(View.GONE);
                paintHolder.dotPaintView.setVisibility(View.GONE);
                return;
            } else if (i == 51 || i == 76) {
                paintHolder.paintFrame.setClippedBackgroundColor(paintColor.color);
                paintHolder.paintImage.setImageResource(0);
                paintHolder.dotPaintView.setVisibility(View.VISIBLE);
                paintHolder.paintFrame.setVisibility(View.VISIBLE);
                return;
            } else {
                paintHolder.dotPaintView.setVisibility(View.GONE);
                paintHolder.paintFrame.setVisibility(View.VISIBLE);
                paintHolder.paintFrame.setClippedBackgroundColor(paintColor.color);
                paintHolder.paintImage.setImageResource(0);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
