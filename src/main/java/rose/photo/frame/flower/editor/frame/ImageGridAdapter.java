/*
 * Feeds a GridView from a list of ImageItem, building one of two cell layouts per position: items
 * with a non-empty path get a cell with path text and a count, and the rest get an image cell with
 * a selection badge. Every cell's thumbnail is loaded off the main thread by BitmapLoadTask. While
 * the load runs, the ImageView holds an AsyncDrawable that shows the shared placeholder and weakly
 * points back to its task. cancelPotentialWork reads that link before a new load starts, and
 * onPostExecute reads it before showing a result, so only the newest task for a view can set its
 * bitmap.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.layout.UiHelper;

import rose.photo.frame.flower.editor.R;

public class ImageGridAdapter extends BaseAdapter {

    LayoutInflater inflater;

    GridView gridView;

    /**
     * Returns false, so the caller skips the load, when the view's current task already has this
     * nonzero id; e.g. a running task for 5 and a request for 5. A request for 7 cancels that task
     * and returns true, as does a view with no task.
     */
    public static boolean cancelPotentialWork(long itemId, ImageView imageView) {
        BitmapLoadTask bitmapLoadTask = getBitmapLoadTask(imageView);
        if (bitmapLoadTask != null) {
            long bitmapLoadTaskId = bitmapLoadTask.itemId;
            if (bitmapLoadTaskId != 0 && bitmapLoadTaskId == itemId)
                return false;
            bitmapLoadTask.cancel(true);
        }
        return true;
    }

    /**
     * Yields null when the view is null, its drawable is not an AsyncDrawable, or the weakly held
     * task has been collected.
     */
    private static BitmapLoadTask getBitmapLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getTask();
            }
        }
        return null;
    }

    private final androidx.fragment.app.FragmentActivity activity;
    private final ItemCallback callback;

    class BitmapLoadTask extends AsyncTask<Long, Void, Bitmap> {

        private final WeakReference<ImageView> imageViewRef;
        /**
         * Stays 0 until doInBackground runs, so a task that has not started yet never matches in
         * cancelPotentialWork and gets cancelled and replaced.
         */
        private long itemId = 0;
        private ImageItem item;

        public BitmapLoadTask(ImageView imageView, ImageItem item) {
            imageViewRef = new WeakReference<>(imageView);
            this.item = item;
        }

        @Override
        protected Bitmap doInBackground(Long... params) {
            // The id is the grid position that loadBitmap passes to execute.
            itemId = params[0];
            return item.loadThumbnail();
        }

        /**
         * A cancelled result is dropped. If the view was collected or now holds another task's
         * drawable, the identity check fails and nothing is shown.
         */
        protected void onPostExecute(Bitmap bitmap) {
            if (isCancelled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                ImageView imageView = imageViewRef.get();
                BitmapLoadTask bitmapLoadTask = getBitmapLoadTask(imageView);
                if (this == bitmapLoadTask) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    private int padding = 0;
    private int rowHeight = 0;
    Context context;
    List<ImageItem> items;
    Object lock = new Object();
    Bitmap placeholder;

    public ImageGridAdapter(androidx.fragment.app.FragmentActivity activity, Context context, List<ImageItem> items, GridView gridView, ItemCallback callback) {
        super();
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        // Decoded once and shared by every AsyncDrawable as the image shown while loading.
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_pattern);
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        // Taken from system display metrics, e.g. a 1080x1920 screen gives columnWidth 360,
        // rowHeight 240 and padding 60.
        columnWidth = (int) Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        rowHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 8;
        padding = rowHeight / 4;

        // 130 dp converted to pixels for the current display density.
        imageSize = UiHelper.dpToPx(activity, 130);

    }

    int columnWidth = 0;
    private final int imageSize;

    /**
     * The AsyncDrawable is set before execute, so the view already points to this task when
     * onPostExecute compares them.
     */
    public void loadBitmap(long itemId, ImageView imageView, ImageItem item) {
        if (cancelPotentialWork(itemId, imageView)) {
            final BitmapLoadTask task = new BitmapLoadTask(imageView, item);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(itemId);
        }
    }

    /**
     * Holds the task only weakly, so the drawable does not keep a finished or cancelled task
     * alive.
     */
    static class AsyncDrawable extends BitmapDrawable {

        private final WeakReference<BitmapLoadTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapLoadTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<>(task);
        }

        public BitmapLoadTask getTask() {
            return taskRef.get();
        }
    }

    /**
     * Swaps the list reference and asks the grid to redraw against the new list.
     */
    public void updateItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        //path item view
        TextView pathText, count;
        ImageView thumbnail;
        LinearLayout adsLayout;
        ImageView nextIcon;
        RelativeLayout rootLayout;
        public LinearLayout.LayoutParams layoutParams;

        //image items view
        ImageView imageThumbnail;
        TextView selectedCount;

        public ViewHolder() {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null or empty path selects the image cell, and any other path selects the folder-style
        // cell.
        if (items.get(position).getPath() != null && !items.get(position).getPath().equals("")) {
            // A fresh view is inflated on every call, and the passed convertView is not reused.
            convertView = inflater.inflate(R.layout.grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.pathText = convertView.findViewById(R.id.textView_path);
            viewHolder.count = convertView.findViewById(R.id.textViewCount);
            viewHolder.thumbnail = convertView.findViewById(R.id.imageView);
            viewHolder.adsLayout = convertView.findViewById(R.id.layoutNativeAds);
            viewHolder.rootLayout = convertView.findViewById(R.id.layoutRoot);
            convertView.setTag(viewHolder);
            viewHolder.nextIcon = convertView.findViewById(R.id.iconNext);
            viewHolder.pathText.setText(items.get(position).getPath());
            viewHolder.count.setText(items.get(position).count);
            // The position serves as the item id, matching getItemId.
            loadBitmap(position,
                    viewHolder.thumbnail,
                    items.get(position));
        } else {
            convertView = inflater.inflate(R.layout.image_grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageThumbnail = convertView.findViewById(R.id.imageView);
            viewHolder.selectedCount = convertView.findViewById(R.id.textViewSelectedItemCount);
            viewHolder.rootLayout = convertView.findViewById(R.id.layoutRoot);
            convertView.setTag(viewHolder);
            // A positive count shows the badge with its number, e.g. 3 shows "3". Zero or less
            // hides it with INVISIBLE, so the badge keeps its space in the layout.
            if (items.get(position).selectedCount > 0) {
                viewHolder.selectedCount.setText(items.get(position).selectedCount + "");
                if (viewHolder.selectedCount.getVisibility() == View.INVISIBLE)
                    viewHolder.selectedCount.setVisibility(View.VISIBLE);
            } else {
                if (viewHolder.selectedCount.getVisibility() == View.VISIBLE)
                    viewHolder.selectedCount.setVisibility(View.INVISIBLE);
            }
            loadBitmap(position, viewHolder.imageThumbnail, items.get(position));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, the same values handed to loadBitmap.
        return position;
    }

}
