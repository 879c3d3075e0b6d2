// Stand-in for Fast Android Networking's DownloadProgressListener: bytes written so far and the total
// (-1 when the server sends no length), on the main thread.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
