package rose.photo.frame.flower.editor.video.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "try_now_template_id" JSON array that Commons.addIntoTriedTemplate keeps: the id
 * of a template the user has opened.
 */
public class TimeStartedTemplateId {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
