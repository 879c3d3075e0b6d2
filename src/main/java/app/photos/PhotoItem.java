package app.photos;

/**
 * One image of the device's media store: its id and file path.
 */
public class PhotoItem {
    private final int id;
    private final String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && ((PhotoItem) o).path != null && ((PhotoItem) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
