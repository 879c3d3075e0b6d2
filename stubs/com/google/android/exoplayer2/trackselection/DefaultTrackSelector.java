// Stand-in for ExoPlayer 2 (old API) trackselection.DefaultTrackSelector: the default choice of tracks
// (the stand-in player renders none, so there is nothing to configure).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }
}
