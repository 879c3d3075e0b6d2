// Stand-in for ExoPlayer 2 (old API) Timeline: the structure of the media being played, reported by
// onTimelineChanged. The stand-in player plays no media structure, so it reports EMPTY.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
    };
}
