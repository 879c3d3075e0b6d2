/*
 * Data holder for one category record: Gson fills each field from the JSON key named in its
 * @SerializedName annotation, and the class offers only getters, so values stay as parsed.
 */
package rose.photo.frame.flower.editor.video.models;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives here (null, string, number or a
     * nested map or list) without converting it to a fixed type.
     */
    @SerializedName("deleted_at")
    private Object deletedAt;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("status")
    private String status;

    @SerializedName("updated_at")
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
