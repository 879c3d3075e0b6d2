package app.layout;

/**
 * Told when FileUtils.loadImage has put the image into its view (or given up).
 */
public interface ThumbCallback {
    void onLoaded();
}
