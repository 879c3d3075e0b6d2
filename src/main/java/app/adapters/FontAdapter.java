/*
 * Lists font names in a RecyclerView and passes each row's text view and font string to
 * FontLoader. The selected row gets the border_black_view background and every other row gets
 * border_view. A tap records the position, informs the optional OnFontSelectedListener and rebinds
 * all rows so the highlight moves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;

import java.util.List;

import rose.photo.frame.flower.editor.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * Starts at 0, so the first font is marked before any tap.
     */
    public int selectedPosition = 0;
    private LayoutInflater inflater;
    private Context context;
    private List<String> fonts;
    public OnFontSelectedListener listener;

    public FontAdapter(Context context, List<String> fonts) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    public void onBindViewHolder(FontViewHolder fontViewHolder, int i) {
        FontLoader.loadFont(context, fontViewHolder.fontNameView, fonts.get(i));
        fontViewHolder.wrapperLayout.setBackground(ContextCompat.getDrawable(context, selectedPosition == i ? R.drawable.border_black_view : R.drawable.border_view));
    }

    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(inflater.inflate(R.layout.item_font, viewGroup, false));
    }

    public void setOnFontSelectedListener(OnFontSelectedListener onFontSelectedListener) {
        this.listener = onFontSelectedListener;
    }

    /**
     * This only stores the value; the caller must notify the adapter for the highlight to be
     * redrawn.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public int getItemCount() {
        return this.fonts.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands a
     * holder from one font row to another. A list of 30 fonts therefore ends up with 30 separate
     * holders once each row has been shown.
     */
    public int getItemViewType(int i) {
        return i;
    }

    public interface OnFontSelectedListener {
        void onFontSelected(View view, int i);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView fontNameView;
        ConstraintLayout wrapperLayout;

        FontViewHolder(View view) {
            super(view);
            this.fontNameView = (TextView) view.findViewById(R.id.text_view_font_item);
            this.wrapperLayout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FontAdapter.this.selectedPosition = position;
            OnFontSelectedListener onFontSelectedListener = FontAdapter.this.listener;
            // The listener is optional. Without one, the selection still moves and the list still
            // redraws.
            if (onFontSelectedListener != null) {
                onFontSelectedListener.onFontSelected(view, FontAdapter.this.selectedPosition);
            }
            // Rebinding every row clears the previous border, because the old position is no
            // longer stored anywhere.
            FontAdapter.this.notifyDataSetChanged();
        }
    }
}
