// Stand-in for ExoPlayer 2 (old API) upstream.DataSource: where media bytes come from. The stand-in player
// reads its media through one, from start to end, to know whether it can be played.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    /** Opens the media at the uri; fails as the real source does when it can't be read (no server, no file, HTTP error). */
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
