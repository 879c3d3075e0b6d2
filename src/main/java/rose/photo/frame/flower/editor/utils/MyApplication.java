package rose.photo.frame.flower.editor.utils;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import app.prefs.PrefStore;
import billing.PurchaseManager;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.ads.AppOpenManagerTopOn;
import rose.photo.frame.flower.editor.video.utils.VideoCacheProxy;

/**
 * The process singleton: it readies the preferences, the image loader and billing before the
 * first screen, and creates the app-open ad manager once, as that class requires.
 */
public class MyApplication extends Application {
    /**
     * Days after which EffectListAdapter2 marks the first open as done.
     */
    public static int firstOpenDelayDays = 1;

    private static MyApplication instance;

    public PurchaseManager purchaseManager;
    AppOpenManagerTopOn appOpenManager;
    private VideoCacheProxy proxy;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The video cache shared by every player; created on first use.
     */
    public static VideoCacheProxy getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new VideoCacheProxy(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every screen reads PrefStore from its first line, so it is ready before any activity.
        PrefStore.init(this);
        initImageLoader();
        purchaseManager = new PurchaseManager(this, getString(R.string.iap_licence_key), getString(R.string.merchant_id), null);
        purchaseManager.initialize();
        appOpenManager = new AppOpenManagerTopOn(this);
    }

    /**
     * Same configuration as app.layout.ImageLoaderHelper: ten threads, 10 s connect and 20 s read
     * timeouts, disk cache on, one cached size per image.
     */
    private void initImageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration
                    .Builder(this)
                    .threadPoolSize(10)
                    .imageDownloader(new BaseImageDownloader(this, 10000, 20000))
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .cacheOnDisk(true)
                            .build());
            configBuilder.denyCacheImageMultipleSizesInMemory();
            ImageLoader.getInstance().init(configBuilder.build());
        }
    }
}
