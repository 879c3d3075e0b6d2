/*
 * Binds the four views of one frame-list row to ListPhotoFramesAdapter.ViewHolder's fields by
 * resource id and type, and unbind nulls them again. The target is cleared first, so calling
 * unbind twice throws IllegalStateException.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import binding.ViewFinder;

import rose.photo.frame.flower.editor.R;

public class ListPhotoFramesAdapter$ViewHolder_ViewBinding
        implements Unbinder {

    private ListPhotoFramesAdapter.ViewHolder target;

    public ListPhotoFramesAdapter$ViewHolder_ViewBinding(ListPhotoFramesAdapter.ViewHolder viewHolder, View decor) {
        target = viewHolder;
        // The layout id image_sticker feeds the field imgPhotoFrame; the names differ, so matching
        // is by id only.
        viewHolder.imgPhotoFrame = ViewFinder.findRequiredView(decor, R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
        viewHolder.img_download_frame = ViewFinder.findRequiredView(decor, R.id.img_download_frame, "field 'img_download_frame'", RelativeLayout.class);
        viewHolder.header = ViewFinder.findRequiredView(decor, R.id.header, "field 'header'", CardView.class);
        viewHolder.progressbar = ViewFinder.findRequiredView(decor, R.id.progress, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ListPhotoFramesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhotoFrame = null;
        target.img_download_frame = null;
        target.header = null;
        target.progressbar = null;
    }
}
