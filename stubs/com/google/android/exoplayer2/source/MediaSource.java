// Stand-in for ExoPlayer 2 (old API) source.MediaSource: the media a player is prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    /** Where the media is read from. */
    Uri getUri();

    /** What it is read with. */
    DataSource.Factory getDataSourceFactory();
}
