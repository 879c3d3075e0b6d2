/*
 * Downloads the URL given as the first execute argument into the app cache LovePhotoFrame folder,
 * naming the file after the URL's last path segment, and reports percentage progress through its
 * own DownLoadCallback. Reaching 100 percent fires onDownLoadComplete and clears the static
 * isDownloadingRunning flag. A cancelled task or a body shorter than the announced length counts
 * as a failure: the partial file is removed and onFailedToDownload is called.
 */
package rose.photo.frame.flower.editor.video.utils;

import android.content.Context;
import android.os.AsyncTask;

import app.layout.Logger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadVideoZipForUnity extends AsyncTask<String, Integer, String> {

    DownLoadCallback downLoadCallback;
    Context context;
    public static boolean isDownloadingRunning = false;

    public DownloadVideoZipForUnity(Context context, DownLoadCallback downLoadCallback) {
        this.downLoadCallback = downLoadCallback;
        this.context = context;
    }

    public interface DownLoadCallback {
        public void onDownloadStarted();

        public void onProgressUpdate(int progress);

        public void onFailedToDownload();

        public void onDownLoadComplete();
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        // Declared outside the try so the catch block can delete the partial file.
        File PROFILE_PIC_URL = null;
        try {
            isDownloadingRunning = true;
            if (downLoadCallback != null) {
                downLoadCallback.onDownloadStarted();
            }

            URL url = new URL(sUrl[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();
            // download the file
            input = new BufferedInputStream(url.openStream());

            // Takes everything after the last slash, e.g. ".../packs/rose.zip" gives "rose.zip".
            String fileName = url.toString().substring(url.toString().lastIndexOf('/') + 1);
            File pathPrev = Commons.getPath(context);
            boolean var = false;
            if (!pathPrev.exists()) {
                var = pathPrev.mkdirs();
                if (var) {
                    Logger.log("", "");
                }
            }


            PROFILE_PIC_URL = new File(pathPrev + "/" + fileName);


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
                    // The percentage comes from a long product, so it does not overflow; e.g. 300
                    // of 1200 bytes gives 25.
                    publishProgress(Integer.valueOf("" + (int) (total * 100 / fileLength)));
                }
            }


            // Checked before closing so the catch can remove the incomplete file; a body longer
            // than announced is accepted.
            if (isCancelled() || (fileLength > 0 && total < fileLength)) {
                throw new IOException("Download incomplete");
            }
            output.flush();
            output.close();
            input.close();
            // An unknown length means no percentage was sent, so 100 is published to trigger
            // completion.
            if (fileLength <= 0) {
                publishProgress(100);
            }


        } catch (Exception e) {


            // output is non-null only once the file has been created, so the delete runs only when
            // there is a file to remove.
            if (output != null) {
                closeQuietly(output);
                PROFILE_PIC_URL.delete();
            }
            isDownloadingRunning = false;
            if (downLoadCallback != null) {
                downLoadCallback.onFailedToDownload();
            }
        } finally {
            // Covers the exception paths; closing a stream that was already closed above has no
            // effect for these stream types.
            closeQuietly(output);
            closeQuietly(input);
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

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

}
