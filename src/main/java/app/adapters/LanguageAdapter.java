/*
 * Shows language choices, each a ToolItem with a title and a flag icon, in a RecyclerView. The
 * highlighted row is decided by the static RoseLanguageActivity.selectedLanguageIndex, not by this
 * adapter's own field. A tap reports the row index through LanguageClickListener and redraws every
 * row.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import editor.ToolItem;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseLanguageActivity;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    Context context;
    List<ToolItem> items;
    public int selectedPosition = 0;
    private LanguageClickListener clickListener;

    public LanguageAdapter(Context context, List<ToolItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final LanguageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (RoseLanguageActivity.selectedLanguageIndex == position) {
            holder.itemView.setBackgroundResource(R.drawable.border_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_unselected);
        }
        final ToolItem item = items.get(position);
        holder.flagText.setText(item.title);
        holder.flagImage.setImageResource(item.iconRes);
        Log.e("TAG", "onBindViewHolder: "+item.iconRes);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClickListener must have been called before any tap, because the handler uses
                // clickListener without checking it. holder.getPosition() reads the position at
                // the moment of the click, not the one captured when the row was bound.
                LanguageAdapter.this.clickListener.onItemSelected(holder.getPosition());
                holder.itemView.setBackgroundResource(R.drawable.border_selected);
                // Rebinding all rows replaces the border set just above with whatever
                // selectedLanguageIndex now says.
                LanguageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(context).inflate(R.layout.language_item_view, viewGroup, false);
        return new LanguageViewHolder(v);
    }

    public void setClickListener(LanguageClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView flagText;
        public ImageView flagImage;
        LinearLayout clickArea;

        LanguageViewHolder(View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.ivFlag);
            flagText = itemView.findViewById(R.id.tvFlag);
            clickArea=itemView.findViewById(R.id.itemClick);

        }
    }

    /**
     * Receives only the tapped row's adapter position; the implementer maps it back to its own
     * list of languages.
     */
    public interface LanguageClickListener {
        void onItemSelected(int position);
    }

}
