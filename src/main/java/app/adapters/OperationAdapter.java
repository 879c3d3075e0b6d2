/*
 * Shows ToolItem rows, each with an icon and a title, and keeps one row highlighted in the main
 * colour. A tap moves the highlight by rebinding only the old and new rows. It then reports the
 * tapped position and view to the listener set through setClickListener.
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

import editor.ToolItem;
import rose.photo.frame.flower.editor.R;

public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

    /**
     * Kept as the caller's list rather than a copy, so later changes to it need a matching notify
     * call.
     */
    private List<ToolItem> items;
    private OnOperationClickListener listener;

    public interface OnOperationClickListener {
        void onOperationClick(int position, View view);
    }

    public OperationAdapter(Context context, List<ToolItem> items) {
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
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ops, parent, false);
        return new OperationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {

        // Icon tint and title share one colour: the main colour when selected, and tabColor
        // otherwise, whatever the theme.
        if (selectedPosition == position){
            holder.label.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.mainColor));
        }
        else{
            holder.label.setTextColor(context.getResources().getColor(R.color.tabColor));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.tabColor));
        }
        // Content is set on every bind, so a reused holder never keeps another tool's title or
        // icon.
        ToolItem item = items.get(position);
        holder.label.setText(item.title);
        holder.icon.setImageResource(item.iconRes);

    }

    /**
     * Must be called before any row can be tapped, because onClick uses the listener without a
     * null check.
     */
    public void setClickListener(OnOperationClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView label;
        public RelativeLayout wrapper;

        OperationViewHolder(View itemView) {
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
            // moving from 0 to 3 rebinds rows 0 and 3 only, and the listener is told afterwards.
            int previous = selectedPosition;
            selectedPosition = getAdapterPosition();

            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);

            listener.onOperationClick(getAdapterPosition(), view);
        }
    }


}
