// Stand-in for ExoPlayer 2 (old API) source.TrackGroupArray: the tracks a source exposes, the type that
// onTracksChanged carries (never reported by the stand-in player, so it has no members).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
