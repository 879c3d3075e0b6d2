// Stand-in for ExoPlayer 2 (old API) PlaybackParameters: playback speed and pitch, the type that
// onPlaybackParametersChanged carries (the stand-in player never changes them, so it has no members).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
