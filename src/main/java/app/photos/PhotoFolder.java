package app.photos;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder (bucket) of images, newest first. The first folder of a list holds every image.
 */
public class PhotoFolder {
    private final String id;
    private final String name;
    private final List<PhotoItem> photos = new ArrayList<>();

    public PhotoFolder(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void addPhoto(int id, String path) {
        photos.add(new PhotoItem(id, path));
    }
}
