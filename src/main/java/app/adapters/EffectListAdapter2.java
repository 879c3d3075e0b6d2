/*
 * Builds the rows of a RecyclerView list of DoubleEffectListModel entries, choosing per row which
 * of several frames, dots and image views to show from the launch-source string extra on the
 * hosting Activity's intent. Each bind reads shared preferences (dark mode, premium flag, stored
 * domain prefix, first-open flag), joins the domain prefix to the model's thumb or front path and
 * loads the result with Glide. A click goes through EffectViewHolder.onClick, which stores
 * selectedPosition, calls the OnItemClickListener and rebinds every row so the highlight moves.
 * Because holders are recycled, a view that a branch does not touch keeps whatever the last bind
 * gave it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PrefUtil;
import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.DoubleEffectModel.DoubleEffectListModel;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.utils.MyApplication;

/**
 * The Context passed in must be an Activity, because onBindViewHolder casts it to read the
 * launching intent on every bind.
 */
public class EffectListAdapter2 extends RecyclerView.Adapter<EffectListAdapter2.EffectViewHolder> {
    Context context;
    ArrayList<DoubleEffectListModel> effectModels;
    /**
     * Starts at 1, so before any click the row at position 1 gets the mainColor title and borders;
     * onClick overwrites it with the tapped adapter position.
     */
    public int selectedPosition = 1;
    OnItemClickListener listener;
    /**
     * Re-read from the intent on every bind and compared case-insensitively against the
     * AppConstants keys; if it matches none of them, only the shared styling above the branch
     * chain runs.
     */
    private String launchSource;

    /**
     * Read only by the drip and mirror branches; public so a caller can switch it, and the change
     * shows on the next bind.
     */
    public boolean thumbMode;
    /**
     * Loaded from preferences at the start of each bind and set to true by the task scheduled
     * below.
     */
    private Boolean firstOpen;

    /**
     * Pixel sizes from the _7sdp and _5sdp dimension resources, recomputed on every bind;
     * getDimension returns a float and the cast drops the fraction.
     */
    int topPadding;
    int smallPadding;


    /**
     * Keeps the caller's list reference rather than a copy of it, so a change to that list shows
     * here once the caller notifies the adapter.
     */
    public EffectListAdapter2(Context context, ArrayList<DoubleEffectListModel> effectModels, boolean thumbMode, OnItemClickListener listener) {
        this.context = context;
        this.effectModels = effectModels;
        this.thumbMode = thumbMode;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView while leaving the attaching to the RecyclerView itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_list, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {


        firstOpen = PrefUtil.getBoolean(context, "isFirstOpen");
        // The launching code must put this extra on the intent, because each branch below calls
        // equalsIgnoreCase on the value.
        launchSource = ((Activity) context).getIntent().getStringExtra(AppConstants.openFromKey);


        // Reads the model at this position four times; front is used only by the mirror branch
        // when thumbMode is false, and the other branches load thumb.
        String frontUrl = effectModels.get(position).getFront();
        String thumbUrl = effectModels.get(position).getThumb();
        int isPro = effectModels.get(position).getIsPro();
        String title = effectModels.get(position).getTitle();


        // Selected row: title and all three rounded frames take mainColor. Any other row gets
        // transparent borders and a title colour chosen by the dark-mode preference, so a recycled
        // row loses an earlier highlight.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.mainColor));

            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));

            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.mainColor));
        } else {
            holder.itemFrame.setBorderColor(context.getResources().getColor(R.color.transparent));
            holder.pickerFrame.setBorderColor(context.getResources().getColor(R.color.transparent));

            holder.noneFrame.setBorderColor(context.getResources().getColor(R.color.transparent));

            if (PrefStore.getBoolean("is_dark_mode", false)) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.iconColor));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.iconColorLight));
            }
        }
        // Set on every row, but several branches below hide titleView, so the text shows only
        // where the branch leaves it visible.
        holder.titleView.setText(title);

        // set pro icon to visible, in case of user is not premium

        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            holder.lockView.setVisibility(View.GONE);


        } else {

            // Only the value 1 shows the lock; 0 or any other value hides it.
            if (isPro == 1) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.GONE);
            }
        }


        // Computed before the branch chain because the neon and drip branches use these as image
        // padding.
        topPadding = (int) context.getResources().getDimension(R.dimen._7sdp);
        smallPadding = (int) context.getResources().getDimension(R.dimen._5sdp);

        // When AppConstants.enabled is false the first-open flag takes part: while it is false a
        // task is scheduled, and once it is true the lock is set from isPro alone, which replaces
        // the premium result above for this row.
        if (!AppConstants.enabled) {
            if (!firstOpen) {
                // mark the first open as done once the delay has passed
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The field and the stored preference are both written, so a later bind
                        // reads true even after the adapter has been created again.
                        firstOpen = true;
                        PrefUtil.putBoolean(context, "isFirstOpen", true);
                    }
                };
                // The task runs on AppConstants.scheduler after MyApplication.firstOpenDelayDays
                // days, and a new one is scheduled each time a row binds while the flag is still
                // false.
                AppConstants.scheduler.schedule(runnable, MyApplication.firstOpenDelayDays, TimeUnit.DAYS);
            } else {
                if (isPro == 1) {
                    holder.lockView.setVisibility(View.VISIBLE);
                } else {
                    holder.lockView.setVisibility(View.GONE);
                }
            }
        }


        // Resets the three optional views so each row starts with them hidden; a branch turns on
        // only the ones its row needs.
        holder.noneFrame.setVisibility(View.GONE);
        holder.dotView2.setVisibility(View.GONE);
        holder.pickerFrame.setVisibility(View.GONE);


        // Background list. The thumb URL is the stored domain prefix followed by the model's thumb
        // path; Glide shows iv_loading while it loads and the square launcher icon if loading
        // fails.
        if (launchSource.equalsIgnoreCase(AppConstants.openBgKey)) {
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);

            // Row 0 is the picker tile: the item layout is hidden and pickerFrame shows iv_picker,
            // with dotView and proIconView also shown for this list only.
            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);

                holder.proIconView.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.GONE);


                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else if (position == 16 || position == 40 || position == 54 || position == 70 || position == 87 || position == 103 || position == 120 || position == 143 || position == 203 || position == 231 || position == 251 || position == 266 || position == 276 || position == 290 || position == 310 || position == 325 || position == 345) {
                // The positions listed in the condition above show dotView2 instead of dotView.
                // The item layout is shown. Scale type is not set here, so it stays as the
                // recycled view had it.
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);

            } else {

                // Plain item row: the optional views are hidden again and CENTER_CROP is set, so a
                // holder recycled from a marker or picker row loses those views.
                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);


                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


        } else if (launchSource.equalsIgnoreCase(AppConstants.openSilhouetteKey)) {
            // Silhouette list, laid out with two fixed tiles: row 0 is the picker and row 1 is the
            // none tile with the eraser icon.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);


            if (position == 0) {

                holder.dotView.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);


                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else if (position == 1) {

                // With the default selectedPosition of 1, this none tile is the one highlighted
                // when the list first opens.
                holder.dotView.setVisibility(View.VISIBLE);

                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.noneIconView.setImageResource(R.drawable.iv_eraser);
            } else if (position == 55 || position == 95 || position == 119 || position == 135 || position == 170) {


                // Marker positions for this list. As in the other branches, the two dot views
                // change here and the item layout is shown.
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);

                holder.dotView.setVisibility(View.GONE);
            } else {

                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);


                // Zero padding undoes the padding the neon and drip branches set on imageView when
                // a holder comes from one of those lists.
                holder.imageView.setPadding(0, 0, 0, 0);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }


        } else if (launchSource.equalsIgnoreCase(AppConstants.openFilterKey)) {
            // Filter list, which loads into imageView2 instead of imageView; rows 0 and 1 are the
            // picker and none tiles, and the none icon is iv_none.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView2);

            if (position == 0) {

                holder.dotView.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);


                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else if (position == 1) {

                holder.dotView.setVisibility(View.VISIBLE);

                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.noneIconView.setImageResource(R.drawable.iv_none);
            } else if (position == 5 || position == 10 || position == 20 || position == 32 || position == 40 || position == 48 || position == 56 || position == 65 || position == 73 || position == 83 || position == 91 || position == 99 || position == 109 || position == 118 || position == 128 || position == 138 || position == 146 || position == 154 || position == 161 || position == 166 || position == 170 || position == 175 || position == 180|| position == 184) {


                holder.dotView2.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);

                holder.dotView.setVisibility(View.GONE);
            } else {

                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                // Hides imageView so only imageView2 shows the filter thumbnail in a plain row; no
                // other branch of this list sets imageView back to visible.
                holder.imageView.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);


                holder.imageView2.setPadding(0, 0, 0, 0);
                holder.imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openPrismaKey)) {

            // Prisma list, with no special positions: every row hides the title, shows the item
            // layout and uses the same frame size.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);

            holder.titleView.setVisibility(View.GONE);


            holder.itemLayout.setVisibility(View.VISIBLE);

            // New LinearLayout params fix the item frame at 55sdp by 50sdp. No other branch resets
            // itemFrame's layout params, so the size stays on the recycled holder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen._55sdp),
                    (int) context.getResources().getDimension(R.dimen._50sdp));
            holder.itemFrame.setLayoutParams(params);


            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else if (launchSource.equalsIgnoreCase(AppConstants.openPortraitKey)) {
            // Portrait list uses iv_transparent as the loading thumbnail. Row 0 is a none tile
            // with the eraser icon, and every other row also shows colorView and imageView2 on top
            // of the item image.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_transparent))
                    .into(holder.imageView);

            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);

                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.noneIconView.setImageResource(R.drawable.iv_eraser);


            } else {

                holder.titleView.setVisibility(View.VISIBLE);


                holder.dotView.setVisibility(View.GONE);

                holder.noneFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);


                holder.colorView.setVisibility(View.VISIBLE);

                holder.imageView2.setVisibility(View.VISIBLE);


                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openExposureKey)) {
            // Exposure list. Row 0 puts iv_picker inside noneFrame, not pickerFrame, and other
            // rows hide colorView and imageView2 so a holder recycled from the portrait list drops
            // them.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_transparent))
                    .into(holder.imageView);

            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);

                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.noneIconView.setImageResource(R.drawable.iv_picker);


            } else {

                holder.titleView.setVisibility(View.VISIBLE);


                holder.dotView.setVisibility(View.GONE);

                holder.noneFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);


                holder.colorView.setVisibility(View.GONE);

                holder.imageView2.setVisibility(View.GONE);


                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openProfileKey)) {

            // Profile list: row 0 is the picker tile, listed positions get dotView2, and every
            // other row is a plain CENTER_CROP item.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);


            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else if (position == 20 || position == 33 || position == 52 || position == 72 || position == 98 || position == 114 || position == 137 || position == 157 || position == 178) {
                // Marker positions for the profile list. They show dotView2 and the item layout,
                // and the rest of the row keeps its recycled state.
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);

            } else {
                // Unlike most plain-row branches this one leaves noneFrame alone; the reset before
                // the branch chain has already hidden it.
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);


                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openFrameKey)) {

            // Frame list, with the same three-way layout as the profile list but its own marker
            // positions. For example, position 65 takes the marker branch and position 66 falls
            // through to the plain-row branch.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);


            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else if (position == 6 || position == 11 || position == 19 || position == 26 || position == 65 || position == 81 || position == 102 || position == 111 || position == 123 || position == 132 || position == 139 || position == 148 || position == 176 || position == 208 || position == 226 || position == 235 || position == 288) {
                // Marker positions for the frame list. They show dotView2 and the item layout, and
                // the rest of the row keeps its recycled state.
                holder.dotView2.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);

            } else {
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);

                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


        } else if (launchSource.equalsIgnoreCase(AppConstants.openPixKey)) {
            // Pix list: the title is hidden on every row; row 0 is the picker tile, and other rows
            // are tinted icons on a coloured clipped background.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView);

            holder.titleView.setVisibility(View.GONE);

            if (position == 0) {

                holder.dotView.setVisibility(View.VISIBLE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.pickerIconView.setImageResource(R.drawable.iv_picker);


            } else {

                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView.setVisibility(View.GONE);

                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Dark mode gives an itemColor tint on a white clipped background, light mode an
                // itemColorLight tint on black. Nothing in this adapter clears the color filter,
                // so the tint stays on a recycled holder.
                if (PrefStore.getBoolean("is_dark_mode", false)) {
                    holder.imageView.setColorFilter(context.getResources().getColor(R.color.itemColor));
                    holder.itemFrame.setClippedBackgroundColor(context.getResources().getColor(R.color.white));

                } else {
                    holder.itemFrame.setClippedBackgroundColor(context.getResources().getColor(R.color.black));
                    holder.imageView.setColorFilter(context.getResources().getColor(R.color.itemColorLight));

                }


            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openNeonKey)) {
            // Neon list loads into imageView2 and writes the full request URL to the error log
            // under the tag "TAG" on every bind.
            Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_launcher_square))
                    .thumbnail(Glide
                            .with(context)
                            .load(R.drawable.iv_loading))
                    .into(holder.imageView2);

            Log.e("TAG", "onBindViewHolder: " + PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl);

            // Row 0 is a picker frame showing the eraser icon with proIconView hidden, and row 1
            // is the none tile with iv_none.
            if (position == 0) {

                holder.dotView.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.proIconView.setVisibility(View.GONE);

                holder.pickerIconView.setImageResource(R.drawable.iv_eraser);


            } else if (position == 1) {

                holder.dotView.setVisibility(View.VISIBLE);

                holder.noneFrame.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);

                holder.noneIconView.setImageResource(R.drawable.iv_none);
            } else if (position == 34 || position == 52 || position == 59 || position == 90 || position == 110 || position == 126 || position == 148 || position == 174 || position == 187) {


                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.dotView2.setVisibility(View.VISIBLE);

                holder.dotView.setVisibility(View.GONE);
            } else {

                holder.noneFrame.setVisibility(View.GONE);
                holder.dotView2.setVisibility(View.GONE);
                holder.pickerFrame.setVisibility(View.GONE);

                holder.itemLayout.setVisibility(View.VISIBLE);

                holder.imageView2.setVisibility(View.VISIBLE);


                holder.dotView.setVisibility(View.GONE);


                // Both image views get smallPadding on all sides with FIT_CENTER, so the whole
                // image is shown scaled inside the padded box rather than cropped.
                holder.imageView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);


                holder.imageView2.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);


            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openDripItemKey)) {

            // Drip list in thumb mode: titles are hidden, row 0 is an eraser tile in pickerFrame,
            // row 1 is the none tile, and other rows are tinted icons with no marker positions.
            if (thumbMode) {
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ic_launcher_square))
                        .thumbnail(Glide
                                .with(context)
                                .load(R.drawable.iv_loading))
                        .into(holder.imageView);


                holder.titleView.setVisibility(View.GONE);
                if (position == 0) {

                    holder.pickerFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.proIconView.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.GONE);

                    holder.pickerIconView.setImageResource(R.drawable.iv_eraser);


                } else if (position == 1) {

                    holder.dotView.setVisibility(View.VISIBLE);
                    holder.dotView2.setVisibility(View.GONE);

                    holder.noneFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);

                    holder.noneIconView.setImageResource(R.drawable.iv_none);
                } else {

                    holder.noneFrame.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.GONE);

                    holder.itemLayout.setVisibility(View.VISIBLE);

                    holder.dotView2.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.GONE);


                    // Only top padding (topPadding) is set, so with FIT_XY the image is stretched
                    // to fill the width and the height left below that padding.
                    holder.imageView.setPadding(0, topPadding, 0, 0);
                    if (PrefStore.getBoolean("is_dark_mode", false)) {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.white));
                    } else {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.black));
                    }


                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } else {

                // Drip list in front mode: titles are shown, and listed positions get dotView2 the
                // same way as in the other lists.
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ic_launcher_square))
                        .thumbnail(Glide
                                .with(context)
                                .load(R.drawable.iv_loading))
                        .into(holder.imageView);

                holder.titleView.setVisibility(View.VISIBLE);

                if (position == 0) {

                    holder.dotView.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);

                    holder.pickerIconView.setImageResource(R.drawable.iv_picker);


                } else if (position == 1) {

                    holder.dotView2.setVisibility(View.GONE);
                    holder.dotView.setVisibility(View.VISIBLE);

                    holder.noneFrame.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);

                    holder.noneIconView.setImageResource(R.drawable.iv_none);
                } else if (position == 9 || position == 13 || position == 22 || position == 27 || position == 36 || position == 46 || position == 79 || position == 91 || position == 106 || position == 119 || position == 133 || position == 150 || position == 160) {

                    // This branch shows dotView2 and the item layout and hides dotView.
                    holder.dotView2.setVisibility(View.VISIBLE);
                    holder.dotView.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);

                } else {

                    holder.noneFrame.setVisibility(View.GONE);
                    holder.pickerFrame.setVisibility(View.GONE);

                    holder.itemLayout.setVisibility(View.VISIBLE);

                    holder.dotView.setVisibility(View.GONE);
                    holder.dotView2.setVisibility(View.GONE);


                    // Plain rows in this mode use smallPadding on every side with FIT_CENTER and
                    // no tint; a color filter set during an earlier thumb-mode bind of this holder
                    // is not cleared here.
                    holder.imageView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);


                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }

        } else if (launchSource.equalsIgnoreCase(AppConstants.openMirrorKey)) {
            // Mirror list, with no special positions; thumbMode only chooses whether the thumb
            // path or the front path is loaded, and both ways show the title with zero padding and
            // CENTER_CROP.
            if (thumbMode) {
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + thumbUrl).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ic_launcher_square))
                        .thumbnail(Glide
                                .with(context)
                                .load(R.drawable.iv_loading))
                        .into(holder.imageView);


                holder.titleView.setVisibility(View.VISIBLE);

                holder.itemLayout.setVisibility(View.VISIBLE);


                holder.imageView.setPadding(0, 0, 0, 0);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else if (!thumbMode) {

                // This is the only place frontUrl is loaded; it uses the same domain prefix and
                // placeholders as the thumb loads.
                Glide.with(context).load(PrefStore.getString(AppConfig.domainUrlKey, "") + frontUrl).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ic_launcher_square))
                        .thumbnail(Glide
                                .with(context)
                                .load(R.drawable.iv_loading))
                        .into(holder.imageView);

                holder.titleView.setVisibility(View.VISIBLE);

                holder.itemLayout.setVisibility(View.VISIBLE);


                holder.imageView.setPadding(0, 0, 0, 0);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }


        }

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must not
        // be null.
        return effectModels.size();
    }

    /**
     * Looks up the row's child views once per holder and acts as the click listener for the whole
     * row view.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView imageView;
        ImageView colorView;
        ImageView noneIconView;
        ImageView pickerIconView;

        ImageView imageView2;
        View dotView2;
        View dotView;
        View colorIndicator;
        View lockView;


        ImageView adView;

        ImageView proIconView;
        RoundedFrameLayout pickerFrame;
        RoundedFrameLayout noneFrame;
        RoundedFrameLayout itemFrame;
        LinearLayout itemLayout;


        EffectViewHolder(View view){
            super(view);

            titleView = view.findViewById(R.id.tvTitle);
            imageView = view.findViewById(R.id.ivItem);
            colorView = view.findViewById(R.id.ivColor);
            noneIconView = view.findViewById(R.id.ivNone);
            adView = view.findViewById(R.id.ivAds);
            itemLayout = view.findViewById(R.id.llItem);

            imageView2 = view.findViewById(R.id.ivItem2);

            pickerFrame = view.findViewById(R.id.rfPicker);
            itemFrame = view.findViewById(R.id.rfItem);

            noneFrame = view.findViewById(R.id.rfNone);
            lockView = view.findViewById(R.id.img_lock_pro);
            dotView = view.findViewById(R.id.viewDot);
            dotView2 = view.findViewById(R.id.viewDot2);
            pickerIconView = view.findViewById(R.id.ivPicker);

            proIconView = view.findViewById(R.id.ivProIc);

            colorIndicator = view.findViewById(R.id.vColor);

            view.setTag(view);
            // The whole row is clickable, including the picker and none tiles; those tiles report
            // their position like any other row.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // selectedPosition is stored before the listener runs, so the listener and the rebind
            // both see the new selection. A holder that is no longer bound (NO_POSITION) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            listener.onItemClick(selectedPosition);
            // notifyDataSetChanged rebinds every visible row, which moves the highlight. For
            // example, with selectedPosition 1 and a tap on row 5, the listener gets 5 and the
            // rebind gives row 5 mainColor borders while row 1 goes transparent; each rebind also
            // reruns the preference reads and Glide loads.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter position of the tapped row after selectedPosition has been set to that
     * value and before the rows rebind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
