/*
 * Finishes one frame download started by ThumbnailClickListener, reaching the adapter, row holder
 * and position through that listener. Both outcomes clear the adapter's isDownloading flag, so
 * another row can start a download afterwards.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;

import com.androidnetworking.error.ANError;

class FrameDownloadCallback implements com.androidnetworking.interfaces.DownloadListener {
    final ThumbnailClickListener thumbnailListener;
    final String folderPath;
    final String fileName;

    @Override
    public void onDownloadComplete() {
        thumbnailListener.adapter.isDownloading = false;
        thumbnailListener.holder.downloadProgress.setVisibility(View.GONE);
        thumbnailListener.holder.downloadOverlay.setVisibility(View.GONE);
        // folderPath ends with a slash, so plain concatenation gives the full file path, e.g.
        // <filesDir>/<frameName>/.image_3.png for position 2.
        thumbnailListener.adapter.listener.onFrameSelected(folderPath + fileName, thumbnailListener.position);

    }

    @Override
    public void onError(ANError anError) {
        thumbnailListener.adapter.isDownloading = false;
        // On error only the spinner is hidden; the download overlay stays visible on the row.
        thumbnailListener.holder.downloadProgress.setVisibility(View.GONE);
    }

    FrameDownloadCallback(ThumbnailClickListener thumbnailClickListener, String folderPath, String fileName) {
        this.thumbnailListener = thumbnailClickListener;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }
}
