// Stand-in for ExoPlayer 2 (old API) upstream.DefaultDataSourceFactory: the factory of the data sources
// a media source would read with (http(s) with this user agent, file/content/asset URIs). It keeps the
// context and user agent; the stand-in player reads no bytes.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }
}
