/*
 * Describes one entry of the list in EffectData, with five string or integer fields that Gson
 * fills from the JSON keys named in each @SerializedName. Each field has a plain getter and setter
 * with no checks, so any field can be null when its key is absent. The order of fields and
 * accessors in the class has no effect on mapping.
 */
package rose.photo.frame.flower.editor.EffectModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EffectListModel implements Serializable
{

    private final static long serialVersionUID = -1084330682889521852L;
    @SerializedName("title")
    @Expose
    private String title;

    public String getBack() {
        return Back;
    }

    /**
     * The key is matched exactly, with a capital B, so a lowercase "back" in the JSON would leave
     * this field null.
     */
    @SerializedName("Back")
    @Expose
    private String Back;
    /**
     * Kept as a boxed Integer rather than a boolean, so the JSON number is stored as given and a
     * missing key gives null.
     */
    @SerializedName("isPro")
    @Expose
    private Integer isPro;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBack(String Back) {
        this.Back = Back;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    @SerializedName("preview")
    @Expose
    private String preview;

    public Integer getIsPro() {
        return isPro;
    }

    public void setIsPro(Integer isPro) {
        this.isPro = isPro;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
