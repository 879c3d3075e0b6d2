package media;

/**
 * The audio or video a player plays: a file path or a URL.
 */
public class MediaSource {
    private final String path;

    public MediaSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
