package playback;

/**
 * Callback types of MediaPlayerCore.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * Told when playback reaches the end, or fails.
     */
    public interface Listener {
        void onCompletion();

        void onError(Exception e);
    }
}
