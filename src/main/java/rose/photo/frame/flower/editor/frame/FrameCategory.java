/*
 * Holds one frame category as read from JSON by Gson, with plain getters and setters. Every field
 * but type is tied to a JSON key by @SerializedName and marked with @Expose. Because the class is
 * Serializable, an instance can travel in an Intent or a Bundle.
 */
package rose.photo.frame.flower.editor.frame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameCategory implements Serializable {

    /**
     * Absent numeric keys leave the int fields at 0, while absent string keys leave the String
     * fields null.
     */
    @SerializedName("collage_num")
    @Expose
    private int collage_num;
    @SerializedName("collage_type")
    @Expose
    private int collage_type;
    @SerializedName("folder")
    @Expose
    private String folder;
    /**
     * frame_number is kept as a string rather than a number.
     */
    @SerializedName("frame_number")
    @Expose
    private String frame_number;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("is_masking")
    @Expose
    private String is_masking;
    @SerializedName("ratio")
    @Expose
    private String ratio;
    @SerializedName("title")
    @Expose
    private String title;
    private String type;

    public int getCollage_num() {
        return collage_num;
    }

    public int getCollage_type() {
        return collage_type;
    }

    public String getFolder() {
        return folder;
    }

    public String getFrame_number() {
        return frame_number;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_masking() {
        return is_masking;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCollage_num(int collage_num) {
        this.collage_num = collage_num;
    }

    public void setCollage_type(int collage_type) {
        this.collage_type = collage_type;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFrame_number(String frame_number) {
        this.frame_number = frame_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_masking(String is_masking) {
        this.is_masking = is_masking;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
