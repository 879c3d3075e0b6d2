package rose.photo.frame.flower.editor.DoubleEffectModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One two-layer effect entry (Neon, Portrait styles) parsed by Gson: a front and a back image
 * drawn over and under the cut-out. Keys follow EffectListModel ("Back" capitalised).
 */
public class DoubleEffectListModel implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("Front")
    @Expose
    private String Front;
    @SerializedName("Back")
    @Expose
    private String Back;
    /** Boxed, as in EffectListModel: a missing key gives null. */
    @SerializedName("isPro")
    @Expose
    private Integer isPro;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    public String getTitle() {
        return title;
    }

    public String getFront() {
        return Front;
    }

    public String getBack() {
        return Back;
    }

    public Integer getIsPro() {
        return isPro;
    }

    public String getThumb() {
        return thumb;
    }
}
