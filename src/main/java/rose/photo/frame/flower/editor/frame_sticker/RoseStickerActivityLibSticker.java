/*
 * Fetches the list of sticker packs from the server and shows one grid page per pack in a tabbed
 * ViewPager. A tapped sticker becomes a local file that is handed back to the caller. The pack
 * list lives in packs, which the pager adapter reads. loadPacks fills it and jumps to the
 * requested page. onSelected, called by the grids through SelectionListener, either reuses a
 * cached file or downloads one, then returnSticker finishes the activity with the file's path.
 */
package rose.photo.frame.flower.editor.frame_sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.layout.BaseActivity;
import app.layout.UiHelper;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.ui.SelectionListener;
import app.ui.StickerListFragment;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.ApiClient;

/**
 * The sticker picker of the frame editor: one tab per sticker pack (from the sticker API), each a
 * StickerListFragment grid. A tapped sticker is downloaded to AppConfig.stickersDir (once) and its
 * file returned as BUNDLE_KEY_STICKER_PATH. The tab shown first is BUNDLE_KEY_STICKER_INDEX_PAGE;
 * the last tab viewed is kept in STICKER_INDEX_PAGE.
 */
public class RoseStickerActivityLibSticker extends BaseActivity implements SelectionListener {
    private final List<RoseListSticker> packs = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PackPagerAdapter pagerAdapter;
    private boolean downloading;

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate so the views built afterwards use it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        // A generated id is needed because the fragment pager places its pages by the ViewPager's
        // id.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        pagerAdapter = new PackPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page shown is stored on every page change.
                PrefStore.putInt("STICKER_INDEX_PAGE", position);
            }
        });
        loadPacks();
    }

    private void loadPacks() {
        UiHelper.getInstance().showDefaultLoadingDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("package_name", getPackageName());
        // POSTs the app's package name to "api/sticker" on the stored domain; both callbacks close
        // the loading dialog first.
        ApiClient.getInstance().request(this, ApiClient.METHOD_POST, PrefStore.getString(AppConfig.domainUrlKey, ""),
                "api/sticker", params, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(String json, String status) {
                        UiHelper.getInstance().hideLoadingDialog();
                        RoseListSticker[] list = null;
                        // Malformed JSON throws, and Gson can also return null; both lead to the
                        // error toast and leave the current list as it is.
                        try {
                            list = new Gson().fromJson(json, RoseListSticker[].class);
                        } catch (RuntimeException e) {
                            list = null;
                        }
                        if (list == null) {
                            showError();
                            return;
                        }
                        packs.clear();
                        packs.addAll(Arrays.asList(list));
                        pagerAdapter.notifyDataSetChanged();
                        int page = getIntent().getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
                        // A page index from the intent that is out of range is ignored, and the
                        // first tab stays.
                        if (page >= 0 && page < packs.size()) {
                            viewPager.setCurrentItem(page, false);
                        }
                    }

                    @Override
                    public void onError(String result, String status) {
                        UiHelper.getInstance().hideLoadingDialog();
                        showError();
                    }
                });
    }

    private void showError() {
        Toast.makeText(this, R.string.Something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelected(Object data, int position) {
        // While one download runs, further taps are ignored, so this screen never fetches two
        // files at once.
        if (!(data instanceof RoseListSticker) || downloading) {
            return;
        }
        RoseListSticker pack = (RoseListSticker) data;
        // Files are numbered from 1, so the first grid cell of a pack with folder f is saved as
        // f_1.webp.
        int number = position + 1;
        File dir = new File(AppConfig.stickersDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String fileName = pack.getFolder() + "_" + number + ".webp";
        final File file = new File(dir, fileName);
        // An existing non-empty file is reused without going to the network.
        if (file.exists() && file.length() > 0) {
            returnSticker(file);
            return;
        }
        // The URL pattern from AppConfig takes the folder and the number as its format arguments;
        // Locale.US keeps the digits ASCII.
        String url = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.stickerFilePattern,
                pack.getFolder(), number);
        downloading = true;
        UiHelper.getInstance().showDownloadDialog(this);
        AndroidNetworking.download(url, dir.getPath(), fileName).build()
                .setDownloadProgressListener((downloaded, total) -> {
                    // An unknown total is skipped; otherwise the percent is computed in long
                    // arithmetic, so 512 of 2048 bytes gives 25.
                    if (total > 0) {
                        UiHelper.getInstance().setDownloadProgress((int) (downloaded * 100 / total));
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        downloading = false;
                        UiHelper.getInstance().hideDownloadDialog();
                        returnSticker(file);
                    }

                    @Override
                    public void onError(ANError error) {
                        downloading = false;
                        UiHelper.getInstance().hideDownloadDialog();
                        // Deleting the partial file stops a truncated image from passing the cache
                        // check on the next tap.
                        file.delete();
                        showError();
                    }
                });
    }

    private void returnSticker(File file) {
        // A callback that arrives after the activity started finishing does nothing.
        if (isFinishing()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_STICKER_PATH", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    private class PackPagerAdapter extends FragmentStatePagerAdapter {
        PackPagerAdapter() {
            // Only the visible page's fragment is resumed.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return StickerListFragment.newInstance(packs.get(position));
        }

        @Override
        public int getCount() {
            return packs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return packs.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged rebuild all fragments, so
            // a new pack list replaces the old pages.
            return POSITION_NONE;
        }
    }
}
