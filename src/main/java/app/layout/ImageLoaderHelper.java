/*
 * Wraps Universal Image Loader. loadImage sets up the shared loader singleton on first use and
 * then starts a load with no target view. The loader has a ten-thread pool, a 10 s connect and 20
 * s read timeout, and disk caching. Results go back only through the caller's listeners.
 * getPlaceholderView hands out one lazily created, zero-sized ImageView kept for the whole
 * process.
 */
package app.layout;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import layout.ImageLoadListener;

public class ImageLoaderHelper {
    /**
     * One ImageView shared by every caller of getPlaceholderView in the process.
     */
    private static ImageView placeholderView;

    /**
     * Initializes the loader on first use, then loads without a target view; results arrive
     * through the two listeners.
     */
    public static void loadImage(Activity activity, String sourceFile, ImageLoadListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        initImageLoader(activity);
        ImageLoader localImageLoader = ImageLoader.getInstance();
        // With null target size and null options, the loader falls back to its configured
        // defaults, including the disk caching set in initImageLoader.
        localImageLoader.loadImage(sourceFile, null, null, imageLoadingListener, imageLoadingProgressListener);
    }

    /**
     * Only the first call creates the view and sets its tag, so every later call gets a view
     * tagged with the first sourceFile, not its own.
     */
    public static ImageView getPlaceholderView(Activity activity, String sourceFile) {
        ImageSize size = new ImageSize(0, 0);
        if (placeholderView == null) {
            placeholderView = new ImageView(activity.getApplicationContext());
            placeholderView.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
            placeholderView.setTag(sourceFile);
        }
        return placeholderView;
    }

    private static void initImageLoader(Activity activity) {
        // The isInited check means the configuration is built and applied only once per process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration
                    .Builder(activity)
                    .threadPoolSize(10)
                    .imageDownloader(new BaseImageDownloader(activity, 10000, 20000))
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .cacheOnDisk(true)
                            .build());
            // Keeps a single decoded size per image URI in the memory cache, not one per requested
            // size.
            configBuilder.denyCacheImageMultipleSizesInMemory();
            ImageLoader.getInstance().init(configBuilder.build());
        }
    }
}
