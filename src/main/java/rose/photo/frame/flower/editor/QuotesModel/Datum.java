/*
 * Holds one item of the Greetings list: an integer id and an image link string, both filled by
 * Gson from the keys in their @SerializedName annotations.
 */
package rose.photo.frame.flower.editor.QuotesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable
{

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * The JSON key uses snake_case while the field is camelCase; the annotation is what joins
     * them, so renaming the field alone keeps the mapping.
     */
    @Expose
    @SerializedName("gallery_image_link")
    private String galleryImageLink;
    private static final long serialVersionUID = 2983627688432681559L;


    public String getGalleryImageLink() {
        return galleryImageLink;
    }

    public Integer getId() {
        return id;
    }

    public void setGalleryImageLink(String galleryImageLink) {
        this.galleryImageLink = galleryImageLink;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
