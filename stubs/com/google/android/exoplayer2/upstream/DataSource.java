// Stand-in for ExoPlayer 2 (old API) upstream.DataSource: where media bytes come from. The stand-in
// player decodes nothing, so no data source is ever opened; only the factory type is needed.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
