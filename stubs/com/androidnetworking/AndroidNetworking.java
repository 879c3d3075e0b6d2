// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking) AndroidNetworking:
// the entry point of a file download. See common.ANRequest for the download itself.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** A download of url into the file fileName inside dirPath. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
