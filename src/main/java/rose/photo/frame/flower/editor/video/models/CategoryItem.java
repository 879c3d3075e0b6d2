package rose.photo.frame.flower.editor.video.models;

import c9.c_2;

/**
 * Read-only holder: fields are set under the keys in their annotations and only read back through
 * getters.
 */
public class CategoryItem {

    @c_2("category_name")
    private String categoryName;

    @c_2("created_at")
    private String createdAt;

    /**
     * Typed Object, so callers must check its runtime type before use.
     */
    @c_2("deleted_at")
    private Object deletedAt;

    @c_2("id")
    private int id;

    @c_2("image")
    private String image;

    @c_2("status")
    private String status;

    @c_2("updated_at")
    private String updatedAt;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
