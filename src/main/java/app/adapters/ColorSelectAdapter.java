/*
 * Lists palette colours as tinted swatches and reports the one picked, redrawing only the rows
 * whose highlight changes. The constructor fills colors from ColorPickerDialog. A tap in
 * ColorHolder moves selectedPosition and notifies the old and new rows. onBindViewHolder then
 * draws the selection ring, with border colours chosen by the is_dark_mode preference. setSelected
 * lets a caller preset which row is highlighted.
 */
package app.adapters;

import android.app.Activity;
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

import photoeditor.core.AppConstants;
import dialogs.ColorPickerDialog;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

public class ColorSelectAdapter extends RecyclerView.Adapter<ColorSelectAdapter.ColorHolder> {
    private Context context;
    public List<ColorItem> colors = new ArrayList<>();
    private String extraValue;
    public OnColorPickListener listener;
    /**
     * Index of the highlighted row; it is 0 until a tap or setSelected changes it.
     */
    public int selectedPosition;

    public interface OnColorPickListener {
        void onColorPicked(ColorItem colorItem, int i);
    }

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
            // The previous index is kept so that row can be rebound without its ring; for example,
            // moving from 3 to 7 rebinds only rows 3 and 7.
            int i = ColorSelectAdapter.this.selectedPosition;
            ColorSelectAdapter.this.selectedPosition = getAdapterPosition();
            ColorSelectAdapter.this.notifyItemChanged(i);
            ColorSelectAdapter colorSelectAdapter = ColorSelectAdapter.this;
            colorSelectAdapter.notifyItemChanged(colorSelectAdapter.selectedPosition);
            ColorSelectAdapter colorSelectAdapter2 = ColorSelectAdapter.this;
            // The listener receives the new item and its position, and it must be non-null.
            colorSelectAdapter2.listener.onColorPicked(colorSelectAdapter2.colors.get(colorSelectAdapter2.selectedPosition), getAdapterPosition());
        }
    }

    public ColorSelectAdapter(Context context, OnColorPickListener onColorPickListener) {
        this.context = context;
        this.listener = onColorPickListener;
        List<String> colorCodes = ColorPickerDialog.getColors();
        // the last two palette entries are left out
        for (int i = 0; i < colorCodes.size() - 2; i++) {
            // Codes are parsed with Color.parseColor, which throws on a string it cannot read;
            // with two or fewer codes the loop never runs and the list stays empty.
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
        this.extraValue = ((Activity) this.context).getIntent().getStringExtra(AppConstants.openFromKey);
        // The selected row shows vSelected and a white border in dark mode or a black border in
        // light mode; other rows get the matching line colour.
        if (this.selectedPosition == i) {
            colorHolder.selectedView.setVisibility(View.VISIBLE);
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.white));
            } else {
                colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.black));
            }
        } else {
            colorHolder.selectedView.setVisibility(View.GONE);
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.line_color_dark));
            } else {
                colorHolder.paintFrame.setBorderColor(this.context.getResources().getColor(R.color.line_color_light));
            }
        }
        // The swatch is drawn by tinting colorImage rather than by filling the paint frame, and
        // every row, row 0 included, shows its own colour.
        colorHolder.colorImage.setColorFilter(this.colors.get(i).color);
    }

    /**
     * Only stores the index; nothing is notified, so the highlight appears after the rows are next
     * bound.
     */
    public void setSelected(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
