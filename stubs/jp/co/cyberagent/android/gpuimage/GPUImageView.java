// Stand-in for GPUImage 2.1.0's GPUImageView: a FrameLayout showing its GPUImage's image with the
// filter applied. The real view draws on a GLSurfaceView; this one shows the software-rendered result in
// an ImageView, redrawn on setImage/setFilter/requestRender.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage;
    private final ImageView imageView;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gpuImage = new GPUImage(context);
        gpuImage.setView(this);
        applyScaleType();
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
        applyScaleType();
    }

    /** CENTER_INSIDE fits the whole image in the view, CENTER_CROP fills the view. */
    private void applyScaleType() {
        imageView.setScaleType(gpuImage.getScaleType() == GPUImage.ScaleType.CENTER_INSIDE
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    public GPUImageFilter getFilter() {
        return gpuImage.getFilter();
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setImage(Uri uri) {
        gpuImage.setImage(uri);
    }

    public void setImage(File file) {
        gpuImage.setImage(file);
    }

    public void requestRender() {
        gpuImage.requestRender();
    }

    /** Shows the filtered image (empty when no image is set). */
    void showFiltered() {
        applyScaleType();
        imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }
}
