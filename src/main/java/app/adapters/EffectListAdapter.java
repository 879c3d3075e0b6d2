/*
 * Supplies the rows of a RecyclerView of effect items and decides, for each row, which image,
 * frame and marker views to show. It decides from a launch-mode string read from the hosting
 * Activity's Intent and from the row's position. onBindViewHolder takes the item's preview or
 * thumb path, puts the domain prefix stored in PrefStore in front of it, and loads the result with
 * Glide into one of the holder's image views. In most modes position 0, and in some modes position
 * 1, becomes a control tile (none, picker or eraser) instead of a thumbnail. The selection is kept
 * in selectedPosition, which binding and the holder's click handler share: binding colours the
 * selected row, and a click updates the field, tells the listener and redraws every row.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;

import photoeditor.core.AppConstants;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PrefUtil;
import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

/**
 * Keeps the caller's list as given rather than a copy, so edits made to it elsewhere appear only
 * after one of the notify methods is called; getItemCount reports its size.
 */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectViewHolder> {

    /**
     * List indices match adapter positions, and the fixed position checks in onBindViewHolder are
     * compared against these indices.
     */
    ArrayList<EffectListModel> effects;
    Context context;
    OnItemClickListener clickListener;
    /**
     * Starts at 0, so the first row is drawn as selected until a click or a reset changes it. The
     * field is public, so callers may set it directly, but they must then call a notify method
     * themselves for the highlight to move.
     */
    public int selectedPosition = 0;
    /**
     * Read only in the drip and background modes, where it picks between two layouts and sources;
     * every other mode ignores it.
     */
    public boolean previewMode;
    /**
     * Filled in from dimension resources on every bind and truncated to whole pixels; smallPadding
     * insets the images in neon rows and in non-preview drip rows.
     */
    int largePadding;
    int smallPadding;

    /**
     * Read again from the Intent on every bind; it picks which styling branch runs. If it matches
     * none of the keys, only the shared steps run (selection colours, title, lock, hiding of the
     * control tiles) and no image is loaded.
     */
    private String launchMode;
    private Boolean firstOpen;

    /**
     * Gets the adapter position of the tapped row after selectedPosition has already been updated
     * and before the list is redrawn.
     */
    public interface OnItemClickListener {
        void onItemSelected(int index);
    }

    /**
     * Stores the arguments as they are. Preconditions: context must be an Activity, because
     * binding casts it to one to read the Intent, and listener must be non-null, because onClick
     * calls it without a check.
     */
    public EffectListAdapter(Context context, ArrayList<EffectListModel> values, boolean isPreview, OnItemClickListener listener) {
        this.context = context;
        this.effects = values;
        this.previewMode = isPreview;
        this.clickListener = listener;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row gets layout params
        // suited to the RecyclerView while the RecyclerView itself attaches the view.
        return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    /**
     * Holders are recycled, so every bind re-applies the selection colours, title and lock state,
     * hides the shared control tiles, and then runs one mode branch. Any view a branch leaves
     * untouched keeps whatever state it had from an earlier position.
     */
    @Override
    public void onBindViewHolder(final EffectViewHolder holder, final int position) {

        firstOpen = PrefUtil.getBoolean(context, "isFirstOpen");

        // The equalsIgnoreCase calls below are made on this value, so the Intent must carry this
        // extra or binding fails with a NullPointerException.
        launchMode = ((Activity) context).getIntent().getStringExtra(AppConstants.openFromKey);

        // previewURL is used only by the portrait mode and the non-preview background mode; every
        // other branch loads thumbURL. isPro counts as premium-only only when it equals 1.
        String previewURL = effects.get(position).getPreview();
        String thumbURL = effects.get(position).getThumb();
        int isPro = effects.get(position).getIsPro();
        String title = effects.get(position).getTitle();

        // The selected row gets mainColor on its title and on all three frame borders. Other rows
        // keep their rounded frames but with transparent borders, and their title colour follows
        // the is_dark_mode preference.
        if (selectedPosition == position) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
        } else {
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.transparent));

            // The selected row's title ignores the theme setting; only unselected rows switch
            // between iconColor and iconColorLight.
            if (PrefStore.getBoolean("is_dark_mode", false)) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.iconColor));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.iconColorLight));
            }
        }

        holder.titleText.setText(title);

        // The lock overlay shows only when the user is not premium and the item's isPro is 1. For
        // example, a premium user sees no lock on any row, and a non-premium user sees it on an
        // item with isPro 1 but not on one with 0.
        Boolean isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);

        if (isPremium) {
            holder.lockProView.setVisibility(View.GONE);
        } else {
            if (isPro == 1) {
                holder.lockProView.setVisibility(View.VISIBLE);
            } else {
                holder.lockProView.setVisibility(View.GONE);
            }
        }

        // getDimension returns a float in pixels, and the cast drops the fraction; for example,
        // 13.75 becomes 13.
        largePadding = (int) context.getResources().getDimension(R.dimen._7sdp);
        smallPadding = (int) context.getResources().getDimension(R.dimen._5sdp);

        // Hides the control tiles and the second marker before the mode branch, so that a holder
        // last used for a control tile does not carry that tile onto an ordinary row; the branches
        // turn them back on only where needed.
        holder.noneFrame.setVisibility(View.GONE);
        holder.dotView2.setVisibility(View.GONE);
        holder.pickerFrame.setVisibility(View.GONE);

        // The URL is built by plain string concatenation, so a stored prefix "base/" with a thumb
        // "x.png" gives "base/x.png". The loading drawable shows while the image arrives, and the
        // launcher icon replaces it if loading fails.
        if (launchMode.equalsIgnoreCase(AppConstants.openEffectKey)) {
            RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);

            // The first row becomes the picker tile with the none icon. itemLayout is hidden, so
            // the thumbnail loaded above is not visible in this row.
            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.proIcon.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.pickerImage.setImageResource(R.drawable.iv_none);
            } else if (position == 16 || position == 40 || position == 54 || position == 70 || position == 87 || position == 103
                    || position == 120 || position == 143 || position == 203 || position == 231 || position == 251 || position == 266
                    || position == 276 || position == 290 || position == 310 || position == 325 || position == 345) {
                // these positions are marked with the second dot
                holder.itemLayout.setVisibility(View.VISIBLE);
                // These indices are fixed positions, not item properties, so inserting, removing
                // or reordering items in the source list changes which items get the second
                // marker.
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                // An ordinary row: only the item layout is visible, neither marker shows, and the
                // image is centre-cropped to fill its frame.
                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openSilhouetteKey)) {
           // Same pattern as the effect mode with its own list of marked positions; unlike that
           // mode, the first row here leaves proIcon as it was.
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);

            // The first row is the picker tile with the none icon, and the item layout is hidden.
            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.pickerImage.setImageResource(R.drawable.iv_none);
            } else if (position == 55 || position == 95 || position == 119 || position == 135 || position == 170) {
                // Listed silhouette positions show the second marker beside the normal item.
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openFilterKey)) {
           // Filter thumbnails go into itemImage2 instead of itemImage, and the first row uses
           // noneFrame instead of pickerFrame.
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage2);

            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.noneImage.setImageResource(R.drawable.iv_none);
            } else if (position == 5 || position == 10 || position == 20 || position == 32 || position == 40
                    || position == 48 || position == 56 || position == 65 || position == 73 || position == 83
                    || position == 91 || position == 99 || position == 109 || position == 118 || position == 128
                    || position == 138 || position == 146 || position == 154 || position == 161 || position == 166
                    || position == 170 || position == 175 || position == 180 || position == 184) {
                // Marked filter rows show the second marker; they do not hide itemImage the way
                // ordinary filter rows do.
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                // Hides itemImage so that only itemImage2, which holds the filter thumbnail, is
                // visible; its padding is cleared so the image fills the frame.
                holder.itemImage.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage2.setPadding(0, 0, 0, 0);
                holder.itemImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else if (launchMode.equalsIgnoreCase(AppConstants.openPaintKey)) {
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Paint rows have no control tile, and no title on any row.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);
            holder.titleText.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            // Gives itemFrame a fixed size of _55sdp by _50sdp, replacing the inflated layout
            // params on every bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._55sdp), (int) context.getResources().getDimension(R.dimen._50sdp));
            holder.itemFrame.setLayoutParams(layoutParams);
            holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (launchMode.equalsIgnoreCase(AppConstants.openPortraitKey)) {
          RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Portrait rows load two layers: the preview path into itemImage, with a transparent
            // placeholder, and the thumb path into itemImage2.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + previewURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_transparent))
                    .into(holder.itemImage);

           RequestOptions optionsHalf = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(optionsHalf).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage2);

            // The first portrait row is the eraser tile inside noneFrame, marked with the first
            // dot.
            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.noneImage.setImageResource(R.drawable.iv_eraser);
            } else {
                // Ordinary portrait rows turn the title, colorImage and itemImage2 back on, since
                // another position may have hidden them on this recycled holder.
                holder.titleText.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.noneFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.colorImage.setVisibility(View.VISIBLE);
                holder.itemImage2.setVisibility(View.VISIBLE);

                // Both layers are tinted with itemColor, which recolours the loaded images.
                holder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColor));
                holder.itemImage2.setColorFilter(context.getResources().getColor(R.color.itemColor));
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.itemImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else if (launchMode.equalsIgnoreCase(AppConstants.openExposureKey)) {
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Exposure rows use the transparent placeholder while their thumbnail loads.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_transparent))
                    .into(holder.itemImage);

            // The first exposure row is a picker tile shown inside noneFrame.
            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.noneImage.setImageResource(R.drawable.iv_picker);
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.noneFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                // Ordinary exposure rows hide colorImage and itemImage2, so only itemImage shows.
                holder.colorImage.setVisibility(View.GONE);
                holder.itemImage2.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openProfileKey)) {
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Profile rows follow the effect pattern: the picker tile at 0, fixed marker
            // positions, and centre-cropped ordinary rows.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);

            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.pickerImage.setImageResource(R.drawable.iv_none);
            } else if (position == 20 || position == 33 || position == 52 || position == 72 || position == 98
                    || position == 114 || position == 137 || position == 157 || position == 178) {
                // Listed profile positions show the second marker.
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else if (launchMode.equalsIgnoreCase(AppConstants.openFrameKey)) {
           RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Frame rows follow the same pattern with their own list of marked positions.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);

            if (position == 0) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.pickerImage.setImageResource(R.drawable.iv_none);
            } else if (position == 6 || position == 11 || position == 19 || position == 26 || position == 65
                    || position == 81 || position == 102 || position == 111 || position == 123 || position == 132
                    || position == 139 || position == 148 || position == 176 || position == 208 || position == 226
                    || position == 235 || position == 288) {
                // Listed frame positions show the second marker beside the normal item.
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else if (launchMode.equalsIgnoreCase(AppConstants.openPixKey)) {
            RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage);
            // The title is hidden for every pix row, the first one included.
            holder.titleText.setVisibility(View.GONE);

            if (position == 0) {
                holder.pickerImage.setImageResource(R.drawable.iv_none);
                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
            } else {
                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The tint and the clipped background are set from the theme: dark mode uses a
                // white background with itemColor, light mode a black background with
                // itemColorLight.
                Boolean isDarkMode = PrefStore.getBoolean("is_dark_mode", false);
                if (isDarkMode) {
                    holder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColor));
                    holder.itemFrame.setClippedBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.itemFrame.setClippedBackgroundColor(context.getResources().getColor(R.color.black));
                    holder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColorLight));
                }
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openNeonKey)) {
          RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
            // Neon thumbnails go into itemImage2.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                    .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                    .into(holder.itemImage2);

            // Neon reserves two control tiles: an eraser in pickerFrame without a dot at 0, and
            // the none tile in noneFrame with a dot at 1.
            if (position == 0) {
                holder.dotView.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.proIcon.setVisibility(View.GONE);
                holder.pickerImage.setImageResource(R.drawable.iv_eraser);
            } else if (position == 1) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.noneImage.setImageResource(R.drawable.iv_none);
            } else if (position == 34 || position == 52 || position == 59 || position == 90 || position == 110
                    || position == 126 || position == 148 || position == 174 || position == 187) {
                // Listed neon positions show the second marker.
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.itemImage2.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);
                // Ordinary neon rows inset both images by smallPadding and fit them whole with
                // FIT_CENTER rather than cropping.
                holder.itemImage.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                holder.itemImage2.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                holder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.itemImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openDripItemKey)) {
            // Drip mode has two layouts chosen by previewMode. Preview rows have no title and no
            // marked positions, the eraser tile sits at 0 and the none tile at 1.
            if (previewMode) {
              RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                        .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                        .into(holder.itemImage);
                holder.titleText.setVisibility(View.GONE);

                if (position == 0) {
                    holder.pickerFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.proIcon.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.GONE);
                    holder.pickerImage.setImageResource(R.drawable.iv_eraser);
                } else if (position == 1) {
                    holder.dotView.setVisibility(View.VISIBLE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.noneFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.noneImage.setImageResource(R.drawable.iv_none);
                } else {
                    holder.noneFrame.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.GONE);
                }
            } else {
              RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                        .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                        .into(holder.itemImage);
                // Non-preview drip rows show the title, a picker tile at 0, the none tile at 1, a
                // list of marked positions, and padded FIT_CENTER images on ordinary rows.
                holder.titleText.setVisibility(View.VISIBLE);

                if (position == 0) {
                    holder.dotView.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.pickerImage.setImageResource(R.drawable.iv_picker);
                } else if (position == 1) {
                    holder.dotView2.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.VISIBLE);
                    holder.noneFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.noneImage.setImageResource(R.drawable.iv_none);
                } else if (position == 9 || position == 13 || position == 22 || position == 27 || position == 36
                        || position == 46 || position == 79 || position == 91 || position == 106 || position == 119
                        || position == 133 || position == 150 || position == 160) {
                    // Listed drip positions show the second marker.
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.dotView.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.VISIBLE);
                } else {
                    holder.noneFrame.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.dotView.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);
                    // Ordinary non-preview drip rows are inset by smallPadding and scaled to fit
                    // whole.
                    holder.itemImage.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                    holder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        } else if (launchMode.equalsIgnoreCase(AppConstants.openBgKey)) {
            // Background rows have no control tiles or markers. Preview mode loads the thumb path,
            // and the other mode loads the preview path.
            if (previewMode) {
              RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbURL)
                        .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                        .into(holder.itemImage);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                // Padding is cleared and the image centre-cropped so it fills the whole frame.
                holder.itemImage.setPadding(0, 0, 0, 0);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
              RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_launcher_square);
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + previewURL)
                        .apply(options).thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                        .into(holder.itemImage);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.itemImage.setPadding(0, 0, 0, 0);
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from the shared list, so position checks above can only match
        // indices below this size.
        return effects.size();
    }

    /**
     * Looks each child view up by id once per inflated row and keeps it in a field, so binding
     * does not search the view tree again. The whole row is its own click target.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        ImageView itemImage;
        ImageView colorImage;
        View colorView;
        ImageView proIcon;
        LinearLayout itemLayout;
        ImageView itemImage2;
        ImageView adsIcon;
        ImageView noneImage;
        ImageView pickerImage;
        RoundedFrameLayout itemFrame;
        RoundedFrameLayout pickerFrame;
        RoundedFrameLayout noneFrame;
        View lockProView;
        View dotView;
        View dotView2;

        /**
         * Each lookup casts to the type the binding code expects, so the layout must declare these
         * ids with matching view types.
         */
        EffectViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            itemImage = (ImageView) itemView.findViewById(R.id.ivItem);
            colorImage = (ImageView) itemView.findViewById(R.id.ivColor);
            proIcon = (ImageView) itemView.findViewById(R.id.ivProIc);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.llItem);
            itemImage2 = (ImageView) itemView.findViewById(R.id.ivItem2);
            adsIcon = (ImageView) itemView.findViewById(R.id.ivAds);
            noneImage = (ImageView) itemView.findViewById(R.id.ivNone);
            pickerImage = (ImageView) itemView.findViewById(R.id.ivPicker);
            itemFrame = (RoundedFrameLayout) itemView.findViewById(R.id.rfItem);
            pickerFrame = (RoundedFrameLayout) itemView.findViewById(R.id.rfPicker);
            noneFrame = (RoundedFrameLayout) itemView.findViewById(R.id.rfNone);
            lockProView = itemView.findViewById(R.id.img_lock_pro);
            dotView = itemView.findViewById(R.id.viewDot);
            dotView2 = itemView.findViewById(R.id.viewDot2);
            colorView = itemView.findViewById(R.id.vColor);

            itemView.setTag(itemView);
            // Clicks anywhere on the row reach onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the holder is not bound to a position, for
            // example during removal. The value is stored before the check, so after such a tap no
            // row matches selectedPosition and the listener is not called.
            selectedPosition = getAdapterPosition();
            if (selectedPosition >= 0) {
                // The listener runs before the redraw and already sees the new selectedPosition.
                clickListener.onItemSelected(selectedPosition);
                // Rebinds every row, which clears the old highlight and draws the new one, because
                // highlighting is decided only inside onBindViewHolder.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves the selection back to row 0, which is a control tile in most modes, and redraws every
     * row.
     */
    public void clearSelection() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Does the same as clearSelection: selection goes back to row 0, and every row is redrawn.
     */
    public void resetSelection() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }
}
