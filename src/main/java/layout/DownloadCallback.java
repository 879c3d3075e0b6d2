package layout;

import android.graphics.Bitmap;

/** Progress of an image download started by the editor. */
public interface DownloadCallback {
    void onStart(String url);

    void onProgress(int percentage);

    void onSuccess(Bitmap bitmap);

    void onFail();
}
