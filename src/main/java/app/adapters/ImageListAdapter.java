/*
 * Lists images from an int array as a RecyclerView grid or strip, with a background-color
 * highlight on the selected row. The adapter handles clicks itself: it finds the clicked position
 * through the RecyclerView it was attached to, clears the old row's highlight and reports the
 * click. The report is either the image value at that position or the position itself. When the
 * adapter is selectable, the clicked row becomes the new selection, and onBindViewHolder repaints
 * recycled rows from the same selectedPosition.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import base.SelectionAdapter;

import rose.photo.frame.flower.editor.R;

public class ImageListAdapter extends SelectionAdapter<ImageListAdapter.ImageHolder> implements View.OnClickListener {
    Context context;
    public int[] imageIds;
    /**
     * Has no initializer, so it starts at 0 and row 0 is drawn in selectedColor until a click or
     * clearSelection changes it.
     */
    public int selectedPosition;
    int normalColor;
    int selectedColor;
    View selectedView;
    RecyclerView recyclerView;
    OnImageSelectedListener listener;
    /**
     * When useResIds is true, the listener receives entries of imageIds, otherwise it receives the
     * clicked position. When selectable is false, a click is reported but selectedPosition and
     * selectedView stay as they are.
     */
    boolean selectable,useResIds;
    public ImageListAdapter(int[] imageIds, Context context, OnImageSelectedListener listener, int normalcolor, int selectedColor, boolean useResIds, boolean selectable) {
        this.imageIds = imageIds;
        this.listener = listener;
        this.normalColor = normalcolor;
        this.selectedColor = selectedColor;
        this.useResIds = useResIds;
        this.selectable = selectable;
        this.context = context;
    }
    @Override
    public void clearSelection() {
        // Setting -1 means no bound row can equal selectedPosition, so each row is drawn in
        // normalColor once it is next bound. Rows already on screen keep their color until then.
        selectedPosition = -1;
        selectedView = null;
    }
    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView secondImageView;
        ImageView noneImageView;
        ImageView pickerImageView;
        RoundedFrameLayout itemFrame,pickerFrame,noneFrame;
        private int imageResId;
        View lockView, dotView,dotView2,colorView;

        public ImageHolder(View view, boolean showSecond) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.ivItem);
            this.secondImageView = (ImageView) view.findViewById(R.id.ivItem2);
            this.noneImageView = (ImageView) view.findViewById(R.id.ivNone);
            this.pickerImageView = (ImageView) view.findViewById(R.id.ivPicker);
            this.itemFrame = (RoundedFrameLayout) view.findViewById(R.id.rfItem);
            this.pickerFrame = (RoundedFrameLayout) view.findViewById(R.id.rfPicker);
            this.noneFrame = (RoundedFrameLayout) view.findViewById(R.id.rfNone);
            this.lockView = view.findViewById(R.id.img_lock_pro);
            this.dotView = view.findViewById(R.id.viewDot);
            this.dotView2 = view.findViewById(R.id.viewDot2);
            this.colorView = view.findViewById(R.id.vColor);
        }

        public void setImageRes(int imageResId) {
            this.imageResId = imageResId;
            this.imageView.setImageResource(imageResId);
        }

    }

    public void onBindViewHolder(ImageHolder holder, int i) {
        holder.setImageRes(this.imageIds[i]);
        if (this.selectedPosition == i) {
            holder.itemView.setBackgroundColor(this.selectedColor);
        } else {
            holder.itemView.setBackgroundColor(this.normalColor);
        }
        // Every row is reset to the plain image layout. The none and picker frames, the dot and
        // the lock are hidden because a recycled holder may still show them. With zero padding and
        // FIT_XY, the image is stretched to fill its frame.
        holder.noneFrame.setVisibility(View.GONE);
        holder.pickerFrame.setVisibility(View.GONE);
        holder.itemFrame.setVisibility(View.VISIBLE);
        holder.dotView.setVisibility(View.GONE);
        holder.lockView.setVisibility(View.GONE);
        holder.imageView.setPadding(0, 0, 0, 0);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list, null);
        ImageHolder imageHolder = new ImageHolder(inflate, this.useResIds);
        // The click goes to the adapter's onClick, not to the holder. This relies on recyclerView
        // having been set in onAttachedToRecyclerView before the first tap.
        inflate.setOnClickListener(this);
        return imageHolder;
    }

    public void onClick(View view) {
        // Returns NO_POSITION when the view is no longer tied to an adapter item, for example
        // while it is being removed. The click is ignored in that case.
        int position = this.recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // reset the background of the previously selected item, if it is still bound
        RecyclerView.ViewHolder previousHolder = this.recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        // The lookup is null when the old selection is off screen or is -1. That row still gets
        // the right color once it is rebound, because onBindViewHolder reads selectedPosition.
        if (previousHolder != null) {
            View itemView = previousHolder.itemView;
            if (itemView != null) {
                itemView.setBackgroundColor(this.normalColor);
            }
        }
        if (this.selectedView != null) {
            Log.d("Adapter", "selectedListItem " + position);
        }
        // report either the image resource id or the clicked position
        if (this.useResIds) {
            // With imageIds {a, b, c} and a tap on the third row, the listener gets c when
            // useResIds is true and 2 when it is false.
            this.listener.onImageSelected(this.imageIds[position]);
        } else {
            this.listener.onImageSelected(position);
        }
        // The new position is stored after the listener runs. If the listener reads
        // selectedPosition during the callback, it sees the previous selection.
        if (this.selectable) {
            this.selectedPosition = position;
            view.setBackgroundColor(this.selectedColor);
            this.selectedView = view;
        }
    }

    /**
     * Only replaces the array reference. getItemCount and later binds read the new array from here
     * on.
     */
    public void setImageIds(int[] iArr) {
        this.imageIds = iArr;
    }

    public int getItemCount() {
        return this.imageIds.length;
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int i);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        // Keeps the RecyclerView that onClick uses to turn a tapped view into an adapter position
        // and to find the old selection's holder.
        this.recyclerView = recyclerView2;
    }
}
