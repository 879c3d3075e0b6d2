/*
 * Shows two-colour swatches built from two parallel palettes and reports the pair picked. The
 * constructor parses ColorPickerDialog's first and second colour lists into firstColors and
 * secondColors, which are read at the same index. getItemCount follows firstColors, so
 * secondColors must be at least as long. Row 0 is a refresh entry with no swatch, and swapped
 * decides which palette tints which half of the other rows. A tap moves selectedPosition, rebinds
 * the old and new rows and passes both colours at that index to the listener.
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

public class DualColorAdapter extends RecyclerView.Adapter<DualColorAdapter.DualHolder> {
    private Context context;
    public List<FirstColor> firstColors = new ArrayList<>();
    public OnDualColorListener listener;
    public List<SecondColor> secondColors = new ArrayList<>();
    /**
     * Starts at 1 so the first real pair is highlighted, since row 0 draws no swatch frame.
     */
    public int selectedPosition = 1;

    public class FirstColor {
        public int color;
        public boolean enabled;

        FirstColor(int color, boolean enabled) {
            this.color = color;
            this.enabled = enabled;
        }
    }

    public interface OnDualColorListener {
        void onDualColorPicked(FirstColor firstColor, SecondColor secondColor, int i);
    }

    public class SecondColor {
        public int color;
        public boolean enabled;

        SecondColor(int color, boolean enabled) {
            this.color = color;
            this.enabled = enabled;
        }
    }

    class DualHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage1;
        ImageView colorImage2;
        View dotsView;
        RoundedFrameLayout frame;
        ImageView refreshImage;

        public DualHolder(View view) {
            super(view);
            this.colorImage1 = (ImageView) view.findViewById(R.id.ivColor1);
            this.refreshImage = (ImageView) view.findViewById(R.id.ivRefresh);
            this.dotsView = view.findViewById(R.id.vDots);
            this.colorImage2 = (ImageView) view.findViewById(R.id.ivColor2);
            this.frame = (RoundedFrameLayout) view.findViewById(R.id.rfLayout);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int i = DualColorAdapter.this.selectedPosition;
            DualColorAdapter.this.selectedPosition = getAdapterPosition();
            // Only the previous and new rows are rebound; for example, moving from 1 to 4
            // refreshes rows 1 and 4.
            DualColorAdapter.this.notifyItemChanged(i);
            DualColorAdapter dualColorAdapter = DualColorAdapter.this;
            dualColorAdapter.notifyItemChanged(dualColorAdapter.selectedPosition);
            OnDualColorListener dualListener = DualColorAdapter.this.listener;
            DualColorAdapter dualColorAdapter2 = DualColorAdapter.this;
            // Both lists are indexed by the new position, so a tap on row 0 still passes the pair
            // stored at index 0 even though that row shows no swatch.
            dualListener.onDualColorPicked(dualColorAdapter2.firstColors.get(dualColorAdapter2.selectedPosition), DualColorAdapter.this.secondColors.get(DualColorAdapter.this.selectedPosition), getAdapterPosition());
        }
    }

    /**
     * When true, colorImage1 is tinted from the first palette and colorImage2 from the second;
     * when false, they are reversed.
     */
    boolean swapped;

    public DualColorAdapter(Context context, OnDualColorListener onDualColorListener, boolean swapped) {
        this.context = context;
        this.listener = onDualColorListener;
        this.swapped = swapped;
        List<String> firstCodes = ColorPickerDialog.getFirstColors();
        List<String> secondCodes = ColorPickerDialog.getSecondColors();
        // the last two palette entries are left out
        for (int i = 0; i < firstCodes.size() - 2; i++) {
            // Each palette drops its own last two codes, and parseColor throws on any code it
            // cannot read.
            FirstColor firstColor = new FirstColor(Color.parseColor(firstCodes.get(i)), true);
            this.firstColors.add(firstColor);
        }
        // This list is counted separately, so the two lists are equal in length only when the two
        // palettes are.
        for (int i2 = 0; i2 < secondCodes.size() - 2; i2++) {
            SecondColor secondColor = new SecondColor(Color.parseColor(secondCodes.get(i2)), true);
            this.secondColors.add(secondColor);
        }
    }

    @Override
    public DualHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DualHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_portrait, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DualHolder dualHolder, int i) {
        // The selected row gets a themed line-colour border and all others a transparent one; row
        // 0 hides its frame, so its ring is never seen.
        if (this.selectedPosition == i) {
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                dualHolder.frame.setBorderColor(this.context.getResources().getColor(R.color.line_color_dark));
            } else {
                dualHolder.frame.setBorderColor(this.context.getResources().getColor(R.color.line_color_light));
            }
        } else {
            dualHolder.frame.setBorderColor(this.context.getResources().getColor(R.color.transparent));
        }
        // colorImage2 gets its base drawable back on every bind, before any tint is applied.
        dualHolder.colorImage2.setImageResource(R.drawable.background_color_item);
        // Row 0 returns before reading either list and shows the refresh icon and dots instead of
        // the frame.
        if (i == 0) {
            dualHolder.refreshImage.setVisibility(View.VISIBLE);
            dualHolder.dotsView.setVisibility(View.VISIBLE);
            dualHolder.frame.setVisibility(View.GONE);
            return;
        }
        FirstColor firstColor = this.firstColors.get(i);
        SecondColor secondColor = this.secondColors.get(i);
        dualHolder.refreshImage.setVisibility(View.GONE);
        dualHolder.dotsView.setVisibility(View.GONE);
        dualHolder.frame.setVisibility(View.VISIBLE);
        if (this.swapped) {
            dualHolder.colorImage1.setColorFilter(firstColor.color);
            dualHolder.colorImage2.setColorFilter(secondColor.color);
        } else if (!this.swapped) {
            dualHolder.colorImage1.setColorFilter(secondColor.color);
            dualHolder.colorImage2.setColorFilter(firstColor.color);
        }
    }

    @Override
    public int getItemCount() {
        return this.firstColors.size();
    }
}
