// Stand-in for ExoPlayer 2 (old API) source.TrackGroupArray: the tracks a source exposes, reported by
// onTracksChanged.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;

    public boolean isEmpty() {
        return length == 0;
    }
}
