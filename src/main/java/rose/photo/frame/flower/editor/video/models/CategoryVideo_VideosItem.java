/*
 * Data holder for one video template entry, filled by Gson from the keys named in its annotations.
 * Most fields are read-only after parsing. A handful have setters so the app can overlay local
 * state on the parsed entry: favourite and purchase flags, unlock time, audio name and link, and
 * thumbnail. It is Serializable, so the whole entry, including those local values, can travel
 * through Java serialization.
 */
package rose.photo.frame.flower.editor.video.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryVideo_VideosItem implements Serializable {

    /**
     * Typed as Object like bundal, deleted_at and video, so Gson stores any JSON shape here (null,
     * string, number, map or list) and callers must check the runtime type before using it.
     */
    @SerializedName("audio")
    private Object audio;

    @SerializedName("bundal")
    private Object bundal;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("deleted_at")
    private Object deletedAt;

    @SerializedName("description")
    private String description;

    @SerializedName("file")
    private String file;

    @SerializedName("id")
    private int id;

    /**
     * Kept as the raw int from the JSON; no getter turns it into a boolean, so callers compare the
     * number themselves.
     */
    @SerializedName("is_premium")
    private int is_premium;

    @SerializedName("language_name")
    private String languageName;

    @SerializedName("theme_coin_value")
    private int theme_coin_value;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("trending")
    private int trending;

    /**
     * Starts as an empty string when the key is absent because Gson builds the object through its
     * no-arg constructor. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("unLockTime")
    private String unLockTime = "";

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("video")
    private Object video;

    @SerializedName("video_name")
    private String videoName;

    @SerializedName("video_thumb")
    private String videoThumb;

    @SerializedName("video_priority_order")
    private int video_priority_order;

    @SerializedName("view")
    private String view;

    /**
     * Defaults to an empty string like audioLink below, so a missing key reads as "" rather than
     * null, but an explicit JSON null replaces the default.
     */
    @SerializedName("video_audio_name")
    private String audioName = "";

    @SerializedName("video_audio_link")
    private String audioLink = "";

    boolean isFavorite = false;
    boolean isBuyTemplate = false;

    public Object getAudio() {
        return audio;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getAudioName() {
        return audioName;
    }

    public Object getBundal() {
        return bundal;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public int getIs_premium() {
        return is_premium;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getTheme_coin_value() {
        return theme_coin_value;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTrending() {
        return trending;
    }

    public String getUnLockTime() {
        return unLockTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUser_id() {
        return user_id;
    }

    public Object getVideo() {
        return video;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public int getVideo_priority_order() {
        return video_priority_order;
    }

    public String getView() {
        return view;
    }

    public boolean isBuyTemplate() {
        return isBuyTemplate;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Only six fields have setters: audio link and name, the two flags, unlock time and video
     * thumbnail. Every other value stays as Gson parsed it.
     */
    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setBuyTemplate(boolean buyTemplate) {
        isBuyTemplate = buyTemplate;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setUnLockTime(String unLockTime) {
        this.unLockTime = unLockTime;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }
}
