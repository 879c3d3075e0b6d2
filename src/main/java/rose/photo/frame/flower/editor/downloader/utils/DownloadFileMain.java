/*
 * Builds the target path from a cleaned file name. On a new thread it fetches the URL with one
 * shared OkHttp client and writes the body to a ".part" file beside the target, then renames that
 * file into place, so the final name only appears once a download is complete. On success the
 * media scanner is told about the file and a completion toast is shown. Any failure deletes the
 * partial file and shows an error toast.
 */
package rose.photo.frame.flower.editor.downloader.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rose.photo.frame.flower.editor.R;

/**
 * Saves a media link in the public Downloads folder under DOWNLOAD_FOLDER, on its own thread (the
 * callers are worker threads and web-view callbacks), and shows it to the media scanner.
 */
public class DownloadFileMain {

    public static final String DOWNLOAD_FOLDER = "Love_Photo_Frame";

    /**
     * Shared by every download so that OkHttp reuses its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DOWNLOAD_FOLDER);
    }

    /**
     * fileName is without extension; extension starts with a dot, e.g. ".mp4".
     */
    public static void startDownloading(Activity activity, String url, String fileName, String extension) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        // Characters that file systems commonly reject are replaced with "_", so "a/b:c" with
        // ".mp4" gives "a_b_c.mp4". fileName must not be null.
        File file = new File(folder(), fileName.replaceAll("[\\\\/:*?\"<>|]", "_") + extension);
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx reply becomes an exception so it takes the same cleanup path as a
                // network error.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // The folder is created only after a good reply; mkdirs does nothing when it
                // already exists.
                folder().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    in.transferTo(out);
                }
                // A failed rename counts as a failed download, so the partial file is removed
                // below.
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("cannot write " + file);
                }
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getPath()}, null, null);
                iUtils.ShowToast(activity, activity.getString(R.string.download_complete));
            } catch (Exception e) {
                e.printStackTrace();
                // Removes a half-written file; does nothing if it was never created.
                part.delete();
                iUtils.ShowToastError(activity, activity.getString(R.string.error_occ));
            }
        }, "DownloadFileMain").start();
    }
}
