/*
 * Holds one parsed response whose JSON keys "data", "code" and "message" map onto the fields
 * through Gson's @SerializedName. The "data" key carries a list of EffectListModel items.
 */
package rose.photo.frame.flower.editor.EffectModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EffectData implements Serializable
{

    private static final long serialVersionUID = 3772890050184128608L;
    /**
     * Starts as null, and stays null when the JSON has no "data" key, so callers get null rather
     * than an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<EffectListModel> data = null;

    public Integer getCode() {
        return code;
    }



    /**
     * Boxed Integer, so a response without "code" leaves null here instead of 0.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public List<EffectListModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<EffectListModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
