/*
 * Wraps a platform MediaPlayer: start builds and synchronously prepares a new one from the source
 * path, and stop releases it. Speed is kept in a field, so a rate set before start is applied once
 * the player is prepared.
 */
package playback;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.IOException;

import media.MediaSource;

/**
 * Plays one MediaSource with the platform MediaPlayer. start() prepares it from the beginning,
 * stop() releases it; the speed set last applies to every start.
 */
public class MediaPlayerCore {
    private final MediaSource source;
    private final PlayerUtils.Listener listener;
    private MediaPlayer mediaPlayer;
    private float speed = 1f;

    public MediaPlayerCore(MediaSource source, PlayerUtils.Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void start() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(source.getPath());
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            player.prepare();
            // Assigned only after prepare succeeds, which applySpeed relies on.
            mediaPlayer = player;
            applySpeed();
            player.start();
        } catch (IOException | RuntimeException e) {
            // Any failure, including one from applySpeed, releases the player and reports the
            // exception instead of throwing.
            mediaPlayer = null;
            player.release();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setSpeed(float rate) {
        speed = rate;
        // Without a player the rate waits for the next start.
        if (mediaPlayer != null) {
            applySpeed();
        }
    }

    private void applySpeed() {
        PlaybackParams params = mediaPlayer.getPlaybackParams();
        mediaPlayer.setPlaybackParams(params.setSpeed(speed));
    }
}
