package base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that keeps a selected row, which its owner can clear.
 */
public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void clearSelection();
}
