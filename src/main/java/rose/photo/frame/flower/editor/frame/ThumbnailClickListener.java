/*
 * Handles a tap on one frame row. A frame already on disk is reported straight to the adapter's
 * FrameSelectListener; otherwise, when the network is available and no other download is running,
 * the frame is downloaded with AndroidNetworking and FrameDownloadCallback reports it. The
 * adapter's isDownloading flag is the one lock shared by all rows: a tap during a download shows a
 * toast, and no network shows the no-internet dialog.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

import app.layout.UiHelper;

class ThumbnailClickListener implements View.OnClickListener {
    final ListFrame.FrameAdapter adapter;
    final File localFile;
    final String localPath;
    final int position;
    final ListFrame.FrameAdapter.FrameViewHolder holder;
    final String frameUrl;

    @Override
    public void onClick(View v) {
        // Existence is checked at click time, so a file that appeared after the row was bound is
        // used directly.
        if (localFile.exists()) {
            adapter.listener.onFrameSelected(localPath, position);
        } else {
            if (UiHelper.getInstance().isNetworkAvailable(adapter.activity)) {
                if (!adapter.isDownloading) {
                    // Set before the download starts and cleared only in FrameDownloadCallback, on
                    // success or error.
                    adapter.isDownloading = true;
                    holder.downloadOverlay.setVisibility(View.VISIBLE);
                    int nCount = position + 1;
                    // String.format gets no arguments here and just returns the joined path, a
                    // folder named after frameName, e.g. <filesDir>/<frameName>/.
                    String filesPath = String.format(Locale.getDefault(), adapter.activity.getFilesDir().getAbsolutePath() + "/" + adapter.frameName + "/");
                    File filesPathFile = new File(filesPath);
                    if (!filesPathFile.exists()) {
                        // mkdir creates only this one folder level under the files dir.
                        filesPathFile.mkdir();
                    }
                    // Same 1-based name as in onBindViewHolder, e.g. position 4 gives
                    // .image_5.png.
                    final String fileName = ".image_" + nCount + ".png";
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    // The callback receives filesPath with its trailing slash so it can append
                    // fileName to build the path it reports.
                    com.androidnetworking.AndroidNetworking.download(frameUrl, filesPathFile.getPath(), fileName)
                            .build()
                            .setDownloadProgressListener(ThumbnailClickListener::onProgress)
                            .startDownload(new FrameDownloadCallback(ThumbnailClickListener.this, filesPath, fileName));
                } else {
                    Toast.makeText(adapter.activity,"Please wait while 1 Frame downloading",Toast.LENGTH_SHORT).show();
                }
            } else {
                UiHelper.showNoInternetDialog(adapter.activity);
            }
        }
    }

    ThumbnailClickListener(ListFrame.FrameAdapter adapter, File localFile, String localPath, int position,
                           ListFrame.FrameAdapter.FrameViewHolder holder, String frameUrl) {
        this.adapter = adapter;
        this.localFile = localFile;
        this.localPath = localPath;
        this.position = position;
        this.holder = holder;
        this.frameUrl = frameUrl;
    }

    // Download progress is not shown
    private static void onProgress(long l, long l1) {
    }

}
