/*
 * Shows a list of image files in a RecyclerView, loading each file into its cover image with Glide
 * and hiding the title. Tapping a cover reports that file's absolute path to the listener given to
 * the constructor. The listener may be null, in which case taps do nothing.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import rose.photo.frame.flower.editor.R;

import app.listeners.CreationListener;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    Context context;
    CreationListener listener;
    /**
     * The list is kept as passed and read by position when binding, counting and clicking, so its
     * size decides the row count.
     */
    ArrayList<File> files;

    public CreationAdapter(Context context, ArrayList<File> arrayList, CreationListener creationListener) {
        this.context = context;
        this.listener = creationListener;
        this.files = arrayList;
    }

    public void onBindViewHolder(CreationViewHolder creationViewHolder, int i) {
        Glide.with(this.context).load(Uri.fromFile(this.files.get(i))).into(creationViewHolder.coverView);
        // The layout's title view is not used by this adapter, so it is hidden on every bind.
        creationViewHolder.titleView.setVisibility(View.GONE);
    }

    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_creation_two, viewGroup, false));
    }

    public int getItemCount() {
        return this.files.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView coverView;
        TextView titleView;

        public CreationViewHolder(View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(R.id.ivImage);
            this.titleView = (TextView) view.findViewById(R.id.tvTitle);
            // Only the cover image takes clicks, not the whole row.
            this.coverView.setOnClickListener(this);
        }

        public void onClick(View view) {
            CreationAdapter creationAdapter = CreationAdapter.this;
            CreationListener creationListener = creationAdapter.listener;
            if (creationListener != null) {
                // NO_POSITION means the holder has no current adapter position, for example while
                // its row is being removed, so there is no file to report.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                creationListener.onCreationClick(creationAdapter.files.get(getAdapterPosition()).getAbsolutePath());
            }
        }
    }
}
