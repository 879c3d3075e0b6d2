/*
 * Shows a list of image files in a full-screen swipe pager and acts on the one on screen: delete,
 * set as wallpaper, share, or open in PhotoEditorActivity. onCreate reads the list and the
 * selected path from the intent, finds its index and builds the pager. The activity's photoList is
 * the one list the adapter counts and builds pages from, so a deleted page disappears by removing
 * its file from that list and notifying the adapter. Taps on delete, wallpaper and share reach
 * OnClick through the generated binding, and taps on back and edit reach TouchActionListener,
 * while getCurrentFile maps the pager's current index back to a file for every action.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import app.layout.AdHelper;
import app.layout.BaseActivity;
import app.ui.CleanupFragment;
import app.layout.EditorType;
import app.layout.FileUtils;
import app.layout.LanguageUtils;
import app.layout.Logger;
import app.layout.TouchUpListener;
import app.layout.UiHelper;

import rose.photo.frame.flower.editor.R;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.pager_photo)
    HackyViewPager mPager;
    @BindView(R.id.image_delete_photo)
    ImageView mImageDelete;
    @BindView(R.id.image_edit_photo)
    ImageView mImageEdit;
    @BindView(R.id.image_set_wallpaper)
    ImageView mImageSetWallpaper;
    @BindView(R.id.image_share_photo)
    ImageView mImageShare;
    @BindView(R.id.image_back_gallery)
    ImageView mImageBack;
    /**
     * Files shown by the pager, in page order; set once from the intent and shrunk by deletions.
     * It is null when the intent carries no list, and then no pager is built.
     */
    private List<File> photoList;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Index of the page to open first; onCreate sets it to the entry matching the selected path
     * and leaves it at 0 when nothing matches.
     */
    private int currentPosition = 0;
    /**
     * Receives touch-up events from the back and edit buttons, which are wired through UiHelper
     * rather than through the binding's click listeners.
     */
    private TouchUpListener clickListener = new TouchActionListener();
    /**
     * Time of the last accepted tap on delete, wallpaper or share. It is one shared value, so a
     * tap on any of these within 1000 ms of another accepted tap is dropped.
     */
    private long lastClickTime = 0;
    ImageView deleteImage;
    AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //FullScreen Code
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        adHelper = new AdHelper(this);
        setupButtonSizes();
        Bundle extras = getIntent().getExtras();
        // Compared against each file's toString(), so it must be in the same path form that the
        // list entries were built with.
        String fileName = extras.getString("IMAGE_SELECTED");
        // When true, the delete button is hidden for this screen.
        isSaved = extras.getBoolean("issaved");

        // Unchecked cast of the serializable extra; the list must hold File objects, since pages
        // and actions cast its entries to File.
        this.photoList = (List) extras.getSerializable("LIST_PHOTO");
        ImageView imageView = (ImageView) findViewById(R.id.image_delete_photo);
        deleteImage = imageView;
        if (isSaved) {
            imageView.setVisibility(View.GONE);
        }
        List<File> list = this.photoList;
        if (list != null) {
            Logger.log("PhotoDetailActivity","INITIAL POSITION: " + currentPosition);
            int len = list.size();
            // Linear search for the selected path: for a three-file list whose third entry has
            // this path, currentPosition becomes 2.
            for (int i = 0; i < len; i++) {
                if (this.photoList.get(i).toString().equals(fileName)) {
                    currentPosition = i;
                    Logger.log("PhotoDetailActivity","INITIAL POSITION:" + currentPosition);
                    break;
                }
            }
            // Reached only when a list exists; an empty list is handled inside setupPager, which
            // finishes the activity.
            setupPager();
        }
    }

    /**
     * Runs from the dialog's Delete button. Only a successful File.delete() updates the media
     * index, drops the page from photoList and sets the gallery's reload flag. The dialog is
     * dismissed either way, so a failed delete leaves the page in place without a message.
     */
    private void deleteFile(File fileDeleted, Dialog dialog, View v) {
        if (fileDeleted.delete()) {
            FileUtils.notifyMediaScan(this, fileDeleted.getAbsolutePath());
            // Uses the pager's live index, not currentPosition, so it removes the page the user is
            // looking at.
            this.pagerAdapter.removePage(this.mPager.getCurrentItem());
            // Closes the screen once the last file is gone, so no empty pager is left open.
            if (this.pagerAdapter.getCount() == 0) {
                finish();
            }
            this.currentPosition = 0;
            PhotoGalleryActivity.needsReload = true;
            if (photoList.size() == 0) {
                finish();

            }
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sizes the share, delete and wallpaper buttons in proportion to a 720 x 1280 reference
     * layout. On a 1080 x 1920 screen, share and delete become 142 x 127 px (1080*95/720 = 142.5
     * and 1920*85/1280 = 127.5, truncated by integer division), and wallpaper becomes 264 x 127
     * px.
     */
    private void setupButtonSizes() {
        DisplayMetrics display = FileUtils.getDisplayMetrics();
        int screenWidth = display.widthPixels;
        int screenHeight = display.heightPixels;
        FileUtils.setViewSize(this.mImageShare, (screenWidth * 95) / 720, (screenHeight * 85) / 1280);
        FileUtils.setViewSize(this.mImageDelete, (screenWidth * 95) / 720, (screenHeight * 85) / 1280);
        FileUtils.setViewSize(this.mImageSetWallpaper, (screenWidth * 176) / 720, (screenHeight * 85) / 1280);
        // Back and edit get a press-scale effect that reports the touch-up to clickListener; they
        // have no click handlers in the binding.
        UiHelper.getInstance().setPressScaleSilent(this.mImageBack, this.clickListener);
        UiHelper.getInstance().setPressScaleSilent(this.mImageEdit, this.clickListener);
    }
    /**
     * Read from the intent's issaved extra in onCreate.
     */
    boolean isSaved;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows a non-cancelable confirmation dialog for the file, so only its two buttons close it.
     * Nothing happens while the activity is finishing, and a toast is shown instead when the file
     * is null or no longer on disk.
     */
    void showDeleteDialog(File file) {
        if (!isFinishing()) {
            if (file != null && file.exists()) {
                Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
                dialog.setContentView(R.layout.delete_dialog);
                dialog.setCancelable(false);
                Window dialogWindow = dialog.getWindow();
                // Throws a NullPointerException at once if the dialog has no window, before its
                // attributes are touched.
                Objects.requireNonNull(dialogWindow);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
                TextView txtdesc = (TextView) dialog.findViewById(R.id.txtdesc);
                Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                UiHelper.setPressAnimation(this, btnCancel);
                UiHelper.setPressAnimation(this, btnDelete);
                // The lambda captures this file and dialog, so Delete acts on the file that was
                // shown when the dialog opened.
                btnDelete.setOnClickListener(v -> PhotoDetailActivity.this.deleteFile(file, dialog, v));
                btnCancel.setOnClickListener(v -> {
                    PhotoDetailActivity.dismissDialog(dialog, v);
                });
                dialog.show();
            } else {
                Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setWallpaper(File fileSetWallPaper) {
        if (!fileSetWallPaper.exists()) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();

        } else {
            if (FileUtils.getSdkVersion() >= 24) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                }
            }
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(Uri.fromFile(fileSetWallPaper), "image/*");
            intent.putExtra("jpg", "image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.pc_text_set_wallpaper)), 1);
        }
    }

    /**
     * Shows an ad, then hands the file to UiHelper.shareFile with the app name as title. The
     * caption links to the app's store page and is in Vietnamese when LanguageUtils reports that
     * language, English otherwise.
     */
    private void shareImage(File fileShare) {
        if (!fileShare.exists()) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();

        } else {
            adHelper.showAd();
            String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            StringBuilder sb = new StringBuilder();
            sb.append(LanguageUtils.isVietnamese() ? "Ảnh được tạo bởi: " : "Photo create by: ");
            sb.append(appUrl);
            UiHelper.getInstance().shareFile(this, fileShare.getAbsolutePath(), getString(R.string.app_name), sb.toString());
        }
    }

    /**
     * A null or empty list shows a toast and finishes the activity instead of opening an empty
     * pager; otherwise the adapter is built over photoList and the pager jumps to currentPosition.
     */
    private void setupPager() {
        List<File> list = this.photoList;
        if (list == null || list.size() <= 0) {
            Toast.makeText(getApplicationContext(), R.string.pc_message_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.mPager.setAdapter(this.pagerAdapter);
        this.mPager.setCurrentItem(this.currentPosition);
    }

    /**
     * Each case first applies the shared 1000 ms debounce: after a delete accepted at t = 5000 ms,
     * a share tap at t = 5600 ms returns at once, while one at t = 6100 ms proceeds. Delete and
     * share also require a non-empty list; wallpaper does not check.
     */
    @OnClick({R.id.image_delete_photo, R.id.image_set_wallpaper, R.id.image_share_photo})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_delete_photo:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                List<File> list = this.photoList;
                if (list != null && list.size() > 0) {
                    showDeleteDialog(getCurrentFile());
                    return;
                }
                return;
            case R.id.image_set_wallpaper:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                setWallpaper(getCurrentFile());
                return;
            case R.id.image_share_photo:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                List<File> list2 = this.photoList;
                if (list2 != null && list2.size() > 0) {
                    shareImage(getCurrentFile());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Calls the adapter's getItem for the current index, which builds a fresh PhotoFragment for
     * that list entry rather than returning the one on screen, and reads its file. The result is
     * therefore the photoList entry at the pager's current index.
     */
    File getCurrentFile() {
        return ((PhotoFragment) ((PhotoPagerAdapter) this.mPager.getAdapter()).getItem(this.mPager.getCurrentItem())).getFile();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The file is kept in a field and also in fragment arguments, so a fragment restored by the
     * system reads it back from there.
     */
    public static class PhotoFragment extends CleanupFragment {
        private SubsamplingScaleImageView imageView;
        private File file;

        static PhotoFragment newInstance(File file) {
            PhotoFragment fragment = new PhotoFragment();
            fragment.setFile(file);
            Bundle args = new Bundle();
            args.putSerializable("file", file);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code and starts empty; it is filled once Glide delivers the
            // bitmap.
            SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(getActivity());
            this.imageView = subsamplingScaleImageView;
            subsamplingScaleImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.imageView.setMinimumScaleType(1);
            return this.imageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // When the system recreates the fragment without newInstance, the field is null, so
            // the file is read back from the arguments.
            if (this.file == null && getArguments() != null) {
                this.file = (File) getArguments().getSerializable("file");
            }
            if (this.file != null) {
                // Glide decodes the file to a bitmap scaled to fit inside the target, shows a
                // placeholder and fades in, and caches the transformed resource on disk. The
                // SimpleTarget then passes the bitmap to the scale view, which handles zoom and
                // pan itself.
                Glide.with(this).asBitmap().load(this.file.getAbsolutePath()).transition(GenericTransitionOptions.with(R.anim.fade_in)).apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.mylibsutil_bg_null).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        PhotoFragment.this.imageView.setImage(ImageSource.bitmap(resource));
                    }
                });
            }
        }

        File getFile() {
            return this.file;
        }

        void setFile(File file2) {
            this.file = file2;
        }
    }

    /**
     * Reads photoList directly on every call, so its count and pages always follow the activity's
     * list.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Removes the file from the shared list before notifying, so getCount already returns the
         * smaller size when the pager rebuilds.
         */
        void removePage(int position) {
            PhotoDetailActivity.this.photoList.remove(position);
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return PhotoDetailActivity.this.photoList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance((File) PhotoDetailActivity.this.photoList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged treats every existing page
            // as gone and rebuilds it. After a delete, the pages therefore shift onto the
            // remaining files instead of keeping old fragments.
            return -2;
        }
    }

    /**
     * Back finishes the activity, and edit opens PhotoEditorActivity on the current file's
     * absolute path with the photo-editor type. Touch-ups from any other view are ignored.
     */
    class TouchActionListener implements TouchUpListener {
        TouchActionListener() {
        }

        @Override
        public void onTouchUp(View v, MotionEvent event) {
            int id2 = v.getId();
            if (id2 != R.id.image_back_gallery) {
                if (id2 == R.id.image_edit_photo) {
                    String fileAbsolutePath = PhotoDetailActivity.this.getCurrentFile().getAbsolutePath();
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", fileAbsolutePath);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
                    PhotoDetailActivity.this.startActivity(intent);
                }
            } else {
                PhotoDetailActivity.this.finish();
            }
        }
    }
}
