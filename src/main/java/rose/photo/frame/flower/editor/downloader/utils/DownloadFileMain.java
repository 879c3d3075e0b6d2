package rose.photo.frame.flower.editor.downloader.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import rose.photo.frame.flower.editor.R;

/**
 * Hands a media link to the system download manager, which saves it in the public Downloads
 * folder under DOWNLOAD_FOLDER and shows its progress in the notification bar.
 */
public class DownloadFileMain {

    public static final String DOWNLOAD_FOLDER = "Love_Photo_Frame";

    /**
     * fileName is without extension; extension starts with a dot, e.g. ".mp4".
     */
    public static void startDownloading(Activity activity, String url, String fileName, String extension) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        String name = fileName.replaceAll("[\\\\/:*?\"<>|]", "_") + extension;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOAD_FOLDER + "/" + name);
            request.allowScanningByMediaScanner();
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            iUtils.ShowToast(activity, activity.getString(R.string.pc_message_download));
        } catch (Exception e) {
            e.printStackTrace();
            iUtils.ShowToastError(activity, activity.getString(R.string.error_occ));
        }
    }
}
