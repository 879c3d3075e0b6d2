/*
 * Downloads the URL given as the first execute argument into the public DCIM LovePhotoFrame folder
 * under the caller's file name, reporting percentage progress through DownLoadCallback. A progress
 * value of 100 signals completion: it fires onDownLoadComplete and clears the static
 * isDownloadingRunning flag. Failures delete the partial file, report onFailedToDownload and clear
 * the flag.
 */
package rose.photo.frame.flower.editor.video.utils;

import android.os.AsyncTask;

import app.layout.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadVideo extends AsyncTask<String, Integer, String> {
    DownLoadCallback downLoadCallback;
    String fileName;
    /**
     * Set when a download starts and cleared on failure or at 100 percent; it is static, so all
     * instances read and write the same value.
     */
    public static boolean isDownloadingRunning = false;

    public DownloadVideo(String fileName, DownLoadCallback downLoadCallback) {
        this.downLoadCallback = downLoadCallback;
        this.fileName = fileName;
    }

    public interface DownLoadCallback {
        public void onDownloadStarted();

        public void onProgressUpdate(int progress);

        public void onFailedToDownload();

        public void onDownLoadComplete();
    }

    /**
     * Runs on a worker thread, so onDownloadStarted and onFailedToDownload reach the callback off
     * the UI thread, unlike progress and completion, which AsyncTask delivers on the UI thread.
     */
    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        try {
            isDownloadingRunning = true;
            if (downLoadCallback != null) {
                downLoadCallback.onDownloadStarted();
            }

            URL url = new URL(sUrl[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // The length comes from this connection while the bytes are read through a second one
            // opened by openStream; -1 means the server gave no length.
            int fileLength = connection.getContentLength();
            // download the file
            input = new BufferedInputStream(url.openStream());


            File pathPrev = Commons.getVideoPath();
            boolean var = false;
            if (!pathPrev.exists()) {
                var = pathPrev.mkdirs();
                if (var) {
                    Logger.log("", "");
                }
            }


            File PROFILE_PIC_URL = new File(pathPrev + "/" + fileName);


            output = new FileOutputStream(PROFILE_PIC_URL);

            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                if (isCancelled()) {
                    break;
                }
                total += count;
                output.write(data, 0, count);
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                {
                    // total is a long, so total * 100 cannot overflow for large files; e.g. 512000
                    // of 1024000 bytes gives 50, and the last chunk of a complete body gives
                    // exactly 100.
                    publishProgress(Integer.valueOf("" + (int) (total * 100 / fileLength)));
                }
            }


            output.flush();
            output.close();
            input.close();
            // A body that ends before its announced length is a broken download, not a finished one.
            if (!isCancelled() && fileLength > 0 && total != fileLength) {
                throw new IOException("Download ended at " + total + " of " + fileLength + " bytes");
            }
            // With no known length no percentage was ever sent, so 100 is published once at the
            // end to trigger completion.
            if (fileLength <= 0) {
                publishProgress(100);
            }


        } catch (Exception e) {


            // A partial file would pass for the downloaded video.
            new File(Commons.getVideoPath(), fileName).delete();
            if (downLoadCallback != null) {
                downLoadCallback.onFailedToDownload();
            }
            isDownloadingRunning = false;
        } finally {
            try {
                if (output != null) output.close();
            } catch (IOException ignored) {
            }
            try {
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        int progressval = progress[0];
        if (downLoadCallback != null) {
            downLoadCallback.onProgressUpdate(progressval);
        }
        if (progressval == 100) {
            if (downLoadCallback != null) {
                downLoadCallback.onDownLoadComplete();
            }
            isDownloadingRunning = false;
        }

    }

}
