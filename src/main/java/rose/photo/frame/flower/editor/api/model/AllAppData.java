package rose.photo.frame.flower.editor.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One app of the "trending apps" list (api/v2/trending_app): its banner file, shown from
 * more_app_api + "storage/" + banner, and the store link opened on a tap.
 */
public class AllAppData {
    @SerializedName(value = "banner")
    private String banner;

    @SerializedName(value = "app_id", alternate = {"appId"})
    private String appId;

    public String getBanner() {
        return banner;
    }

    public String getAppId() {
        return appId;
    }
}
