/*
 * Thin wrapper that builds a MediaPlayerCore from a source and a listener, then forwards start,
 * stop and speed changes to it.
 */
package app.player;

import media.MediaSource;
import playback.MediaPlayerCore;
import playback.PlayerUtils;

public class PlayerWrapper {
    private MediaPlayerCore player;

    public PlayerWrapper(MediaSource source, PlayerUtils.Listener listener) {
        player = new MediaPlayerCore(source, listener);
    }

    /**
     * Calls stop before start, so a start while the core is already running first goes through a
     * stop.
     */
    public void start() {
        if (player != null) {
            player.stop();
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void setSpeed(float rate) {
        if (player != null) {
            player.setSpeed(rate);
        }
    }
}
