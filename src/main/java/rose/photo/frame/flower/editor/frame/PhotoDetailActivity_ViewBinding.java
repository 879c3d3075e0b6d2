/*
 * Connects PhotoDetailActivity's annotated fields and its OnClick handler to the views under a
 * given root, and undoes that in unbind. The constructor looks up each required view by id, casts
 * it and stores it in the activity. For delete, wallpaper and share it also installs a debouncing
 * listener that forwards to OnClick. Those three views are kept here so that unbind can remove
 * their listeners, and unbind may be called only once.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;
    private View viewImageSharePhoto;
    private View viewImageDeletePhoto;
    private View viewImageSetWallpaper;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong type, so the
     * layout must contain all six views.
     */
    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        this.viewImageDeletePhoto = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before OnClick, which then
        // applies its own 1000 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        target.mImageSetWallpaper = Utils.castView(view2, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        this.viewImageSetWallpaper = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        target.mImageShare = Utils.castView(view3, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        this.viewImageSharePhoto = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        PhotoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageBack = null;
        target.mImageDelete = null;
        target.mImageEdit = null;
        target.mImageSetWallpaper = null;
        target.mImageShare = null;
        target.mPager = null;

        viewImageDeletePhoto.setOnClickListener(null);
        viewImageDeletePhoto = null;
        viewImageSetWallpaper.setOnClickListener(null);
        viewImageSetWallpaper = null;
        viewImageSharePhoto.setOnClickListener(null);
        viewImageSharePhoto = null;
    }
}
