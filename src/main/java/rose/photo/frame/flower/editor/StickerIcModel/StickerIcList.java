/*
 * Holds one sticker list entry with isPro, thumb and preview values that Gson reads from the keys
 * named in each @SerializedName. Unlike EffectListModel it has no title or "Back" field; every
 * accessor is a plain pass-through.
 */
package rose.photo.frame.flower.editor.StickerIcModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StickerIcList implements Serializable
{

    /**
     * Boxed Integer, so a missing "isPro" key leaves null and callers unboxing it must check
     * first.
     */
    @SerializedName("isPro")
    @Expose
    private Integer isPro;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    private static final long serialVersionUID = -7701498642320758599L;

    @SerializedName("preview")

    @Expose
    private String preview;

    public Integer getIsPro() {
        return isPro;
    }

    public String getPreview() {
        return preview;
    }

    public String getThumb() {
        return thumb;
    }

    public void setIsPro(Integer isPro) {
        this.isPro = isPro;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
