// Stand-in for ExoPlayer 2 (old API) trackselection.TrackSelectionArray: the selected tracks, the type
// that onTracksChanged carries (never reported by the stand-in player, so it has no members).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
