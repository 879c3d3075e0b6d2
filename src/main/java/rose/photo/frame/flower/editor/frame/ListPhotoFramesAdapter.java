/*
 * Supplies RecyclerView rows for the photo frames of one folder. The row count is parsed from a
 * text value, and each row is numbered from 1. For each row it builds remote URLs from the stored
 * domain, a pattern, the folder and that number, and loads the image with Glide while a spinner
 * shows. It sizes the card from the stored aspect-ratio choice and checks whether the frame file
 * already exists in app storage. Rows whose file exists hide the download badge and report taps on
 * the whole row; the others show the badge, whose tap is reported instead. Both paths hand 0-based
 * positions to the shared ItemClickListener.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.layout.ItemClickListener;
import app.layout.FrameItem;
import app.layout.UiHelper;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import rose.photo.frame.flower.editor.R;

public class ListPhotoFramesAdapter
        extends RecyclerView.Adapter<ListPhotoFramesAdapter.ViewHolder> {
    /**
     * Receives taps from the download badge and from downloaded rows, each with a 0-based
     * position.
     */
    ItemClickListener clickListener;
    PhotoFrameActivity activity;
    /**
     * folderName goes into both the URLs and the local path; itemCount holds the row count as text
     * and is parsed on every getItemCount call.
     */
    String folderName, itemCount;
    /**
     * imageUrl and thumbUrl persist across binds. When folderName is null or empty they are not
     * rebuilt and keep the values from the last bind, or null before any.
     */
    String imageUrl = null;
    String thumbUrl = null;
    /**
     * Overwritten on each bind with that row's 1-based number, so afterwards it holds the last
     * bound row's number, not any one row's.
     */
    int position;

    class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.header)
        CardView header;
        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;
        @BindView(R.id.img_download_frame)
        RelativeLayout img_download_frame;
        @BindView(R.id.progress)
        ProgressBar progressbar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the badge uses this listener; the whole row gets a separate listener in
            // onBindViewHolder once its file exists.
            img_download_frame.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it reflects moves since binding; it is
            // NO_POSITION (-1) if the holder is no longer bound.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public ListPhotoFramesAdapter(PhotoFrameActivity context, String s, String s1,
                                  ItemClickListener itemClick) {
        clickListener = itemClick;
        activity = context;
        folderName = s;
        itemCount = s1;
    }

    /**
     * Gives the card a fixed height in dp for each known ratio string, with width matching the
     * parent; for example "1:1" gives 180 dp and "9:16" gives 320 dp. Any other string falls to
     * 110 dp. The value must be non-null because a switch on a null String throws
     * NullPointerException; onBindViewHolder ensures this.
     */
    void applyRatioLayout(String value, ListPhotoFramesAdapter.ViewHolder holder) {
        switch (value) {
            case "16:9":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 101)
                        )
                );
                break;

            case "2:1":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 90)
                        )
                );
                break;

            case "4:3":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 135)
                        )
                );
                break;

            case "3:2":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 120)
                        )
                );
                break;

            case "16:7":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 80)
                        )
                );
                break;

            case "3:1":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 60)
                        )
                );
                break;

            case "1:1":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 180)
                        )
                );
                break;

            case "9:16":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 320)
                        )
                );
                break;

            case "3:4":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 240)
                        )
                );
                break;

            case "2:3":
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 270)
                        )
                );
                break;

            default:
                holder.header.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                UiHelper.dpToPx(activity, 110)
                        )
                );
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pf_item_sticker_photo, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ListPhotoFramesAdapter.ViewHolder holder, int index) {
        // Rows are numbered from 1 for URLs and file names: adapter index 0 becomes number 1 and
        // file ".image_1.png".
        int itemIndex = index + 1;
        position = itemIndex;

        // Both URLs take the folder and row number as format arguments after the stored domain
        // prefix; a missing domain key yields an empty prefix.
        if (folderName != null && !folderName.equals("")) {
            thumbUrl = String.format(Locale.US,
                    PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameFilePattern,
                    folderName, position);
            imageUrl = String.format(Locale.US,
                    PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.frameThumbPattern,
                    folderName, position);
        }
        // Stores the folder name on every bind, so the preference always holds this adapter's
        // folder.
        PrefStore.putString("foldername", folderName);
        // The spinner shows from the start of each bind until the Glide listener hides it on
        // success or failure.
        holder.progressbar.setVisibility(View.VISIBLE);


        // A missing key yields "3:4"; an empty stored value reaches the else branch and uses
        // "4:3".
        String ratio = PrefStore.getString(AppConfig.ratioKey, "3:4");
        if (ratio != null && !ratio.equals("")) {
            applyRatioLayout(ratio, holder);
        } else {
            String ratioDefault = "4:3";
            applyRatioLayout(ratioDefault, holder);
        }
        int[] colorsId = activity.getResources().getIntArray(R.array.randomColors);
        // A new random pick on every bind, so a recycled or rebound row can change colour; the
        // colour shows behind the image until it loads.
        int color = colorsId[new Random().nextInt(colorsId.length)];
        holder.imgPhotoFrame.setBackgroundColor(color);
        // thumbnail(0.05f) first shows a copy at 5% of full size, and the full image then replaces
        // it with a cross-fade.
        Glide.with(activity)
                .load(imageUrl)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())

                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target,
                                                boolean b) {
                        holder.progressbar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the view; the listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                                   DataSource dataOrigin, boolean b) {
                        holder.progressbar.setVisibility(View.GONE);
                        // Returning false lets Glide still set the drawable into imgPhotoFrame
                        // with the cross-fade.
                        return false;
                    }
                })
                .into(holder.imgPhotoFrame);

        // For example, folder "roses" and index 2 give <filesDir>/roses/.image_3.png.
        String filePath = String.format(
                Locale.US,
                activity.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png",
                itemIndex);
        File file = new File(filePath);
        // An existing file marks the frame as downloaded: the badge hides and the whole row
        // becomes clickable with the index captured at bind time.
        if (file.exists()) {
            holder.img_download_frame.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, index));
        } else {
            holder.img_download_frame.setVisibility(View.VISIBLE);
            // Holders are recycled, so the listener is cleared explicitly; otherwise a row not yet
            // downloaded could keep the listener left by an earlier downloaded row.
            holder.itemView.setOnClickListener(null);
        }
    }

    public String getFolderName() {
        return folderName;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public FrameItem createItem(int i) {

        FrameItem stickerItem = new FrameItem();

        return stickerItem;
    }

    @Override
    public int getItemCount() {
        if (itemCount != null && !itemCount.equals("")) {
            // Integer.valueOf throws NumberFormatException for non-numeric text; null or empty
            // text counts as zero rows.
            return Integer.valueOf(itemCount);
        } else
            return 0;
    }
}
