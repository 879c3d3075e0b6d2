/*
 * Shows a list of AllAppData entries, each as a banner image that Glide fetches while a spinner
 * runs, and the spinner is hidden once loading ends, whether it succeeds or fails. The image
 * address is a base string read from PrefStore, then "storage/", then the entry's banner path.
 * Tapping a row opens the entry's app id as a VIEW intent, but only when some activity can handle
 * it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.api.model.AllAppData;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AppViewHolder> {
    Context context;
    /**
     * The caller's list is stored by reference, so later changes to it show only after the caller
     * notifies this adapter.
     */
    List<AllAppData> apps;
    public AllAppsAdapter(Context context, List<AllAppData> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * Looks up the icon and the spinner once for each inflated row, so binding does no view
     * searches.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ProgressBar progressBar;
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAppIcon);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.all_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        // thumbnail(0.05F) first shows the image at 5% of its full size while the full image
        // loads, and the cross-fade then blends into the full image.
        Glide.with(context).load(PrefStore.getString(AppConfig.moreAppApiKey, "") + "storage/" + apps.get(position).getBanner())
                .thumbnail(0.05F)
                .transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                    // Both callbacks only hide the spinner and return false, which lets Glide go
                    // on to update the target itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.icon);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The app id is parsed as a whole URI, so it must carry its own scheme. position is
            // the value captured when this row was bound.
            intent.setData(Uri.parse(apps.get(position).getAppId()));
            // MATCH_DEFAULT_ONLY keeps only the activities that startActivity can reach for an
            // implicit intent. When there are none, the tap does nothing rather than throwing
            // ActivityNotFoundException.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() >= 1) {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
