// Stand-in for ExoPlayer 2 (old API) SimpleExoPlayer. A player is a device-side renderer (decoders,
// surfaces, audio track), so this one decodes nothing: it reads its media source once, from start to end,
// on a loading thread, and tells its listeners, on the player's looper, what a real player would report.
// prepare() moves IDLE -> BUFFERING; once the media has been read it is READY, and if it can't be read
// (no server, no file) onPlayerError is reported and the player goes back to IDLE. playWhenReady and
// repeat-mode changes are reported; release() stops all reporting.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final TrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private volatile boolean released;

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Starts loading the source: BUFFERING now, READY (or an error) when it has been read. */
    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        handler.removeCallbacksAndMessages(null);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        setPlaybackState(STATE_BUFFERING);
        Thread loader = new Thread(() -> {
            IOException error = null;
            try (InputStream in = mediaSource.getDataSourceFactory().createDataSource().open(mediaSource.getUri())) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1 && !released && this.mediaSource == mediaSource) {
                    // the whole file is read, as playing it through would
                }
            } catch (IOException e) {
                error = e;
            }
            IOException failure = error;
            handler.post(() -> loaded(mediaSource, failure));
        }, "exoplayer-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void loaded(MediaSource source, IOException error) {
        if (released || this.mediaSource != source) {
            return;
        }
        for (EventListener listener : listeners) {
            if (error == null) {
                listener.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_PREPARED);
            }
            listener.onLoadingChanged(false);
        }
        if (error != null) {
            for (EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, error));
            }
            setPlaybackState(STATE_IDLE);
            return;
        }
        setPlaybackState(STATE_READY);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (released || this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    /** The audio gain; 0 is silent, 1 is unity (larger values are kept as given). */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Frees the player: pending reports are dropped and it goes back to IDLE without telling anyone. */
    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        mediaSource = null;
    }
}
