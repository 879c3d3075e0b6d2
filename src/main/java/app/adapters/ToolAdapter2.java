/*
 * Shows ToolItem rows from item_tool with an icon and a title. The selected row is highlighted in
 * the main colour, and the other rows are coloured from the dark-mode flag in PrefStore. A tap
 * saves the old selection, stores the new adapter position and rebinds just those two rows. It
 * then tells the listener set through setClickListener which position and view were tapped.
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

import app.prefs.PrefStore;
import editor.ToolItem;
import rose.photo.frame.flower.editor.R;

public class ToolAdapter2 extends RecyclerView.Adapter<ToolAdapter2.ToolViewHolder> {

    /**
     * Kept as the caller's list rather than a copy, so later changes to it need a matching notify
     * call.
     */
    private List<ToolItem> items;
    private OnToolClickListener listener;

    public interface OnToolClickListener {
        void onToolClick(int position, View view);
    }

    public ToolAdapter2(Context context, List<ToolItem> items) {
        this.items = items;
        this.context = context;
    }

    Context context;
    List<String> listShapes = new ArrayList<>();
    /**
     * Highlighted row. It starts at 0, so the first tool is highlighted before any tap.
     */
    public int selectedPosition = 0;

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false);
        return new ToolViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {

        // The selected row uses the main colour in both themes, on the label and on the icon tint.
        if (selectedPosition == position){
            holder.label.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.mainColor));
        }
        else{
            // The dark-mode flag is read on every bind: tabColor is used for dark and
            // tabColorLight for light, on both the label and the icon tint.
            if (PrefStore.getBoolean("is_dark_mode",false)){
                holder.label.setTextColor(context.getResources().getColor(R.color.tabColor));
                holder.icon.setColorFilter(context.getResources().getColor(R.color.tabColor));
            }
            else {
                holder.label.setTextColor(context.getResources().getColor(R.color.tabColorLight));
                holder.icon.setColorFilter(context.getResources().getColor(R.color.tabColorLight));
            }

        }
        // Title and icon are set after the colours on every bind, so a reused holder never keeps
        // another tool's content.
        ToolItem item = items.get(position);
        holder.label.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

    }

    /**
     * Must be called before any row can be tapped, because onClick uses the listener without a
     * null check.
     */
    public void setClickListener(OnToolClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView label;
        public RelativeLayout wrapper;

        ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_view_tool_icon);
            label = itemView.findViewById(R.id.text_view_tool_name);
            wrapper = itemView.findViewById(R.id.relative_layout_wrapper_tool);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The old position is saved first so that both rows can be redrawn. For example,
            // moving from 2 to 5 rebinds rows 2 and 5 only, and the listener is told afterwards.
            int previous = selectedPosition;
            selectedPosition = getAdapterPosition();

            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);

            listener.onToolClick(getAdapterPosition(), view);
        }
    }


}
