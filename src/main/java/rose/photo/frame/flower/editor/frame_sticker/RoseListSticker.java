package rose.photo.frame.flower.editor.frame_sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sticker pack as the sticker API lists it: its folder on the server (images
 * Sticker/&lt;folder&gt;/1..n.webp), its title and its number of images as text.
 */
public class RoseListSticker implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;
    @SerializedName("folder")
    private String folder;
    @SerializedName("total_image")
    private String totalImage;

    public RoseListSticker(String title, String folder, String totalImage) {
        this.title = title;
        this.folder = folder;
        this.totalImage = totalImage;
    }

    public String getTitle() {
        return title != null ? title : folder;
    }

    public String getFolder() {
        return folder;
    }

    public String getTotalImage() {
        return totalImage != null && totalImage.matches("\\d+") ? totalImage : "0";
    }
}
