// Stand-in for ExoPlayer 2 (old API) trackselection.TrackSelectionArray: the selected tracks, one slot
// per renderer, reported by onTracksChanged.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public final int length;
    private final Object[] trackSelections;

    public TrackSelectionArray(Object... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public Object get(int index) {
        return trackSelections[index];
    }
}
