/*
 * Shows a fixed list of eighteen blend-mode names as a single-selection text list in a
 * RecyclerView. A tap records the row's position, passes that index to the listener, and then
 * rebinds every row so the chosen row gets the highlight color. The other rows take their color
 * from the "is_dark_mode" preference in PrefStore.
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

import rose.photo.frame.flower.editor.R;

public class BlendModeAdapter extends RecyclerView.Adapter<BlendModeAdapter.BlendModeHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first mode is drawn as selected before
     * any tap.
     */
    public int selectedPosition = 0;
    Context context;
    public OnBlendSelectedListener listener;
    /**
     * The order of this list is the contract with the listener, because only the index is
     * reported. For example, index 0 is screen, 4 is overlay and 17 is saturation.
     */
    public List<BlendMode> items=new ArrayList<>();

    class BlendMode {
        public int nameResId;

        BlendMode(int i) {
            this.nameResId = i;
        }
    }

    /**
     * Fills the list at construction, so getItemCount is 18 from the start and the list never
     * changes later.
     */
    public BlendModeAdapter(Context context,OnBlendSelectedListener onBlendSelectedListener) {
        this.context = context;
        this.listener = onBlendSelectedListener;
        this.items.add(new BlendMode(R.string.blend_screen));
        this.items.add(new BlendMode(R.string.blend_multiply));
        this.items.add(new BlendMode(R.string.blend_Lighten));
        this.items.add(new BlendMode(R.string.blend_darken));
        this.items.add(new BlendMode(R.string.overlay));
        this.items.add(new BlendMode(R.string.blend_Add));
        this.items.add(new BlendMode(R.string.blend_diff));
        this.items.add(new BlendMode(R.string.blend_hard_light));
        this.items.add(new BlendMode(R.string.blend_exclusion));
        this.items.add(new BlendMode(R.string.blend_color_dodge));
        this.items.add(new BlendMode(R.string.blend_divide));
        this.items.add(new BlendMode(R.string.blend_linear_burn));
        this.items.add(new BlendMode(R.string.blend_soft_light));
        this.items.add(new BlendMode(R.string.blend_dissolve));
        this.items.add(new BlendMode(R.string.blend_color_burn));
        this.items.add(new BlendMode(R.string.color));
        this.items.add(new BlendMode(R.string.hue));
        this.items.add(new BlendMode(R.string.saturation));
    }

    public BlendModeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BlendModeHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title, viewGroup, false));
    }

    class BlendModeHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout wrapper;

        BlendModeHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.text_view_tool_name);
            this.wrapper = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored before the listener runs, so the listener can read
                    // selectedPosition. The full rebind afterwards recolors both the old and the
                    // new row. getLayoutPosition can differ from the adapter position while
                    // updates are still pending.
                    BlendModeHolder.this.outerAdapter().selectedPosition = BlendModeHolder.this.getLayoutPosition();
                    BlendModeAdapter.this.listener.onBlendSelected(BlendModeAdapter.this.selectedPosition);
                    BlendModeAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final BlendModeAdapter outerAdapter() {
            return BlendModeAdapter.this;
        }
    }

    public void onBindViewHolder(BlendModeHolder blendModeHolder, int i) {
        BlendMode blendMode = this.items.get(i);
        blendModeHolder.nameView.setText(blendMode.nameResId);
        // The colors are set on every bind because holders are recycled. A reused view would
        // otherwise keep the highlight color from a row it showed earlier. When the preference is
        // missing it counts as false, so those rows use iconColorLight.
        if (selectedPosition == i) {
            blendModeHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
        } else if (PrefStore.getBoolean("is_dark_mode",false)) {
            blendModeHolder.nameView.setTextColor(context.getResources().getColor(R.color.iconColor));
        }else {
            blendModeHolder.nameView.setTextColor(context.getResources().getColor(R.color.iconColorLight));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public interface OnBlendSelectedListener {
        void onBlendSelected(int i);
    }
}
