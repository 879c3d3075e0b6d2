/*
 * Wraps a response whose "data" key is a list of Datum items, alongside "code" and "message". Gson
 * fills the fields by their annotated keys, and the getters and setters pass values through
 * unchanged.
 */
package rose.photo.frame.flower.editor.QuotesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Greetings implements Serializable
{

    @Expose
    @SerializedName("code")
    private Integer code;

    /**
     * No default is set, so this is null when "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;
    private static final long serialVersionUID = 1366249088516140449L;

    public Integer getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The blank line doesn't matter: both annotations still apply to the message field below.
     */
    @SerializedName("message")

    @Expose
    private String message;

}
