/*
 * Pages through photos given as a list of path strings, one page per entry. Each page inflates
 * item_photo_pager and loads its path with Glide. Tapping the image calls onBackPressed on the
 * hosting Activity. destroyItem removes a page and clears its Glide load, and getItemPosition
 * makes every page rebuild when the data changes.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import app.utils.ContextUtils;
import rose.photo.frame.flower.editor.R;

public class PhotoPagerAdapter extends PagerAdapter {

    private RequestManager glide;
    private List<String> paths;

    public PhotoPagerAdapter(RequestManager glide, List<String> paths) {
        this.paths = paths;
        this.glide = glide;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Clearing the ImageView cancels its Glide load and releases the image of the destroyed
        // page.
        glide.clear(itemView.<ImageView>findViewById(R.id.image_view_pager));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();


        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_pager, container, false);
        ImageView  img = itemView.findViewById(R.id.image_view_pager);
         String path = paths.get(position);

        final Uri uri;
        // Paths starting with http are parsed as web URIs; anything else, such as a storage path,
        // becomes a file URI.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        if (ContextUtils.isValidContext(container.getContext())) {
            RequestOptions requestOptions = new RequestOptions();
            // setDefaultRequestOptions changes the defaults of the shared RequestManager, so these
            // options also apply to its later loads. The 0.1 thumbnail shows a tenth-size image
            // first.
            glide.setDefaultRequestOptions(requestOptions.dontAnimate()
                    .dontTransform()
                    .override(800, 800))
                    .load(uri)
                    .thumbnail(0.1f)
                    .into(img);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipped when the context is not an Activity or the Activity is already
                // finishing.
                if (context instanceof Activity &&
                        !((Activity) context).isFinishing()) {

                    ((Activity) context).onBackPressed();
                }
            }
        });
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity decides the match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page after notifyDataSetChanged,
        // so changes to paths appear.
        return POSITION_NONE;
    }

}
