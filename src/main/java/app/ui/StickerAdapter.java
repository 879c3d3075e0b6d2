/*
 * Grid adapter that shows one remote image per sticker index of a RoseListSticker and reuses item
 * views through a view holder. Each row builds its image URL from a stored domain preference and a
 * pattern, then loads it with ImageUtils. A progress bar shows until the load finishes or fails.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.Locale;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame_sticker.RoseListSticker;

public class StickerAdapter extends BaseAdapter {

    Activity activity;
    RoseListSticker sticker;
    LayoutInflater inflater;
    int count;
    String folder;

    public StickerAdapter(Activity activity, RoseListSticker roseListSticker) {
        this.activity = activity;
        this.sticker = roseListSticker;
        this.inflater = LayoutInflater.from(activity);
        // The total arrives as text; a non-numeric value throws NumberFormatException here.
        count = Integer.parseInt(sticker.getTotalImage());
        folder = sticker.getFolder();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pf_lib_sticker_item_photo, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_sticker);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.pbLoading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Indices in the URL are 1-based, e.g. position 0 formats with index 1; Locale.US keeps
        // the number in ASCII digits whatever the device locale.
        String imgUrl = String.format(Locale.US,
            PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.stickerFilePattern, folder, (position + 1));
        // Reset on every bind, since a recycled view may have hidden the bar for an earlier row.
        holder.progress.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(activity, holder.image, imgUrl, new Callback2() {
            @Override
            public void onFinished() {
                holder.progress.setVisibility(View.GONE);
            }
        });
        return convertView;
    }

    @Override
    public RoseListSticker getItem(int i) {
        // Every position maps to the same RoseListSticker, so callers tell items apart by
        // position.
        return sticker;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getItemId(int i) {
        // Constant id, so ids do not identify items.
        return 0;
    }

    private static class ViewHolder {
        private ImageView image;
        ProgressBar progress;
    }
}
