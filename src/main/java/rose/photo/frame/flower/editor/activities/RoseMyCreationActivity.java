/*
 * Shows the images saved in the app's photo-frame folder in a three-column grid, newest first, and
 * lets the user open one for sharing or select several and delete them. onCreate binds the views,
 * shows a banner only for non-premium users, loads the file list with loadSavedImages and hands it
 * to a WorksAdapter. The adapter reports taps, long taps and an emptied list back through the
 * WorksListener callbacks. The selection itself lives in the adapter. The toolbar shows either the
 * exit button or the select-all, delete and clear buttons, depending on whether anything is
 * selected.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WorksAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import app.ads.AdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rose.photo.frame.flower.editor.R;

public class RoseMyCreationActivity extends BaseActivity implements WorksAdapter.WorksListener {


    ArrayList<File> files;
    WorksAdapter adapter = null;
    RecyclerView recyclerView;
    TextView titleText, noDataText;
    ImageView selectAllButton, deleteButton, exitButton;
    ImageView clearButton;
    /**
     * True when every adapter item is selected. It decides whether the select-all button selects
     * everything or clears the selection.
     */
    boolean allSelected = false;
    LinearLayout adContainer;
    ShimmerFrameLayout bannerShimmer;
    /**
     * Deletes each selected item through the adapter, then resets the toolbar and refreshes the
     * whole grid. Positions are taken from the last entry back to the first. If the adapter lists
     * them in ascending order, each removal only shifts items already handled. For example, with
     * [1, 4], position 4 goes first and position 1 still points at the same file.
     */
    private void deleteSelectedItems() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            int position = selectedPositions.get(i);
            adapter.deleteFile(position);
        }
        this.updateSelectionUi();
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Runs from the dialog's Done button. The delete happens first. The dismiss is skipped while
     * the activity is finishing, and any exception it throws is only printed.
     */
    private void onDeleteConfirmed(Dialog dialog, View view) {
        this.deleteSelectedItems();
        if (!isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With files present, shows the grid and hides the empty-state text. With none, it only hides
     * the grid and leaves the empty-state text to onEmptied.
     */
    private void updateRecyclerVisibility() {
        if (files.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupAdapter() {
        this.adapter = new WorksAdapter(this, this.files, this);
        this.recyclerView.setAdapter(this.adapter);
        this.updateRecyclerVisibility();
    }

    /**
     * Sets the toolbar from the adapter's selected count. At zero, only the exit button and the
     * plain title show. Otherwise select-all, delete and clear show, and the title becomes the
     * Selection string, a colon and the count, so three selected items end in ":3".
     */
    private void updateSelectionUi() {
        int size = adapter.getSelectedCount();
        if (size == 0) {
            selectAllButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.VISIBLE);
            titleText.setText(R.string.works);
        } else {
            selectAllButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.Selection) + ":" + size);
        }
    }

    /**
     * Toggles one position and updates the toolbar the same way as updateSelectionUi. It also
     * recomputes allSelected, which is true only when the selected count equals the adapter's item
     * count, such as 5 of 5. That value picks the select-all icon.
     */
    private void toggleSelection(int i) {
        adapter.toggleSelection(i);
        int selectedCount = adapter.getSelectedCount();
        if (selectedCount == 0) {
            selectAllButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.VISIBLE);
            titleText.setText(R.string.works);
            selectAllButton.setImageResource(R.drawable.deselect);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.Selection) + ":" + selectedCount);
        }
        if (selectedCount == adapter.getItemCount()){
            allSelected = true;
            selectAllButton.setImageResource(R.drawable.select_all);
        } else {
            allSelected = false;
            selectAllButton.setImageResource(R.drawable.deselect);
        }
    }

    /**
     * Builds a confirmation dialog 95% of the screen wide; on a 1080 px display that is 1026 px
     * after the int cast truncates. Since it is not cancelable, only Cancel or Done closes it, and
     * only Done deletes.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(RoseMyCreationActivity.this);
        dialog.setContentView(R.layout.dialog_delete);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView done = dialog.findViewById(R.id.done);
        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> dismissDialog(dialog, view));
        done.setOnClickListener(view -> onDeleteConfirmed(dialog, view));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(View view, File item, int i) {
        // An active selection turns a tap into a toggle. When nothing is selected, premium users
        // go straight to the share screen. Others get an interstitial first: the share screen
        // opens from onActionAfterClose, and onAdClose loads the next interstitial.
        if (adapter.getSelectedCount() > 0) {
            toggleSelection(i);
        } else {
            final String path = item.getPath();
            if (PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
                openShareScreen(path);
            }else {
                AdManager.showInterstitial(RoseMyCreationActivity.this, AdConfig.interstitialMyCreationActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey,1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                        openShareScreen(path);
                    }

                    @Override
                    public void onAdClose() {
                        AdManager.loadInterstitial(RoseMyCreationActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }
                });
            }
        }
    }

    @Override
    public void onItemLongClick(View view, File item, int i) {
        toggleSelection(i);
    }

    @Override
    public void onEmptied() {
        noDataText.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate and setContentView to apply to the
        // inflated layout.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        LocaleManager.applySavedLocale(this);
        this.selectAllButton = findViewById(R.id.iv_selectionAll);
        this.deleteButton = findViewById(R.id.iv_delete);
        this.adContainer = findViewById(R.id.linear_ad);
        this.exitButton = findViewById(R.id.image_view_exit);
        this.clearButton = findViewById(R.id.iv_close);
        this.titleText = findViewById(R.id.text_view_save);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        noDataText = findViewById(R.id.tvNodata);
        // The banner is requested only for non-premium users and only when the config value is
        // "Google". In every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey,false)){
            if (AdConfig.bannerMyCreationActivityShow.equals("Google")){
                AdManager.loadBannerAd(RoseMyCreationActivity.this, adContainer, bannerShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerMyCreationActivityShow,null);
            }else {
                bannerShimmer.setVisibility(View.GONE);
            }
        }else {
            bannerShimmer.setVisibility(View.GONE);
        }

        findViewById(R.id.image_view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deleteButton.setOnClickListener(view -> showDeleteDialog());
        // Works as a toggle on allSelected: true clears the selection, false selects everything.
        // updateSelectionUi then sets the toolbar from the adapter's new count.
        selectAllButton.setOnClickListener(view -> {
            if (allSelected) {
                allSelected = false;
                adapter.clearSelection();
                updateSelectionUi();
                selectAllButton.setImageResource(R.drawable.deselect);
            } else {
                allSelected = true;
                selectAllButton.setImageResource(R.drawable.select_all);
                adapter.selectAll();
                updateSelectionUi();
            }
        });
        clearButton.setOnClickListener((view) -> {
            adapter.clearSelection();
            updateSelectionUi();
        });
        this.recyclerView = findViewById(R.id.rvWorks);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.files = loadSavedImages();
        setupAdapter();
        LocaleManager.applySavedLocale(this);

    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the saved locale, so resources resolve in the chosen
        // language from the start.
        super.attachBaseContext(LocaleManager.applySavedLocale(context));
    }
    /**
     * Keeps only files whose URI string ends in ".png", ".jpg" or ".jpeg". The match is
     * case-sensitive, so ".PNG" is skipped. A null listing from a missing directory counts as
     * length 0 and gives an empty list.
     */
    public ArrayList<File> loadSavedImages() {
        ArrayList<File> arrayList = new ArrayList();
        File file = new File(AppConfig.dcimPhotoFrameDir);
        File[] listFiles = file.listFiles();
        int length = listFiles != null ? listFiles.length : 0;
        for (int i = 0; i < length; i++) {
            if (Uri.fromFile(listFiles[i]).toString().endsWith(".png") || Uri.fromFile(listFiles[i]).toString().endsWith(".jpg") || Uri.fromFile(listFiles[i]).toString().endsWith(".jpeg")) {
                arrayList.add(listFiles[i]);
            }
        }
        // newest files first
        Collections.sort(arrayList, new Comparator<File>() {
            @Override
            public int compare(File file, File file2) {
                // Returns only the sign of the long difference instead of casting it to int, which
                // could overflow. Example: file at 2000 and file2 at 1000 give -1000, so it
                // returns -1 and file sorts first.
                long fileL = file2.lastModified() - file.lastModified();
                if (fileL > 0) {
                    return 1;
                }
                return fileL == 0 ? 0 : -1;
            }
        });
        // Sends a media-scanner request for the folder's URI. The returned list is built before
        // this and does not depend on the scan.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        return arrayList;
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();

    }
    void openShareScreen(String path){
        Intent intent = new Intent(RoseMyCreationActivity.this, RoseShareActivity.class);
        intent.putExtra("IS_FROM_MY_CREATION",true);
        intent.putExtra("path",path);
        startActivity(intent);
    }
}
