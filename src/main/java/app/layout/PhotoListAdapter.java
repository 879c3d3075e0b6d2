/*
 * Shows a grid of saved files as Glide thumbnails. Files whose path contains ".mp4" get two
 * overlay icons and ignore taps. Any other file opens PhotoDetailActivity with its own path and
 * the whole list.
 */
package app.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.PhotoDetailActivity;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> {
    int lastPosition;
    private Activity activity;
    /**
     * Set to the list size once, in the constructor. getItemCount reads files.size() instead, so
     * the count shown follows later changes to the list.
     */
    private int count;
    private List<File> files;
    private LayoutInflater inflater;

    public PhotoListAdapter(Activity activity, List<File> list) {
        this.count = 0;
        this.lastPosition = 0;
        this.activity = activity;
        this.files = list;
        this.count = list.size();
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {

        // The test matches ".mp4" anywhere in the absolute path, not only as the extension. Both
        // "/a/clip.mp4" and "/a/b.mp4x/c.jpg" take the video branch.
        if (files.get(position).getAbsolutePath().contains(".mp4")) {
            // Both icons are set on every bind because recycled holders keep the visibility from
            // their last item.
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.transIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
            holder.transIcon.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!files.get(position).getAbsolutePath().contains(".mp4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_SELECTED", files.get(position).toString());
                    // The cast needs the list object itself to be Serializable at runtime, for
                    // example an ArrayList. Otherwise it throws ClassCastException when tapped.
                    bundle.putSerializable("LIST_PHOTO", (Serializable) files);
                    Intent intent = new Intent(activity, PhotoDetailActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });
        // Glide loads the thumbnail from the file path for video entries as well as images.
        Glide.with(activity).load(files.get(position).getAbsolutePath()).into(holder.imageView);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        ImageView videoIcon;
        ImageView transIcon;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image_sticker);
            progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
            videoIcon = (ImageView) view.findViewById(R.id.imgVideo);
            transIcon = (ImageView) view.findViewById(R.id.imgtrans);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pf_item_sticker_photo_my_creation, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }
}
