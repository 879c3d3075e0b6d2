package rose.photo.frame.flower.editor.video.models;

import c9.c_2;

import java.io.Serializable;

/**
 * One video template. Every field except the two flags at the bottom comes in under an annotated
 * key; the setters let callers replace a few of them after loading.
 */
public class CategoryVideo_VideosItem implements Serializable {

    /**
     * audio, bundal and video are typed Object, so their runtime type must be checked before use.
     */
    @c_2("audio")
    private Object audio;

    @c_2("bundal")
    private Object bundal;

    @c_2("category_id")
    private String categoryId;

    @c_2("created_at")
    private String createdAt;

    @c_2("deleted_at")
    private Object deletedAt;

    @c_2("description")
    private String description;

    @c_2("file")
    private String file;

    @c_2("id")
    private int id;

    @c_2("is_premium")
    private int is_premium;

    @c_2("language_name")
    private String languageName;

    @c_2("theme_coin_value")
    private int theme_coin_value;

    @c_2("thumb")
    private String thumb;

    @c_2("trending")
    private int trending;

    /**
     * Starts as an empty string rather than null, like audioName and audioLink, so an unfilled
     * value reads back as "".
     */
    @c_2("unLockTime")
    private String unLockTime = "";

    @c_2("updated_at")
    private String updatedAt;

    @c_2("user_id")
    private int user_id;

    @c_2("video")
    private Object video;

    @c_2("video_name")
    private String videoName;

    @c_2("video_thumb")
    private String videoThumb;

    /**
     * Unfilled int fields such as this one read as 0, not null.
     */
    @c_2("video_priority_order")
    private int video_priority_order;

    @c_2("view")
    private String view;

    @c_2("video_audio_name")
    private String audioName = "";

    @c_2("video_audio_link")
    private String audioLink = "";

    /**
     * These two flags carry no annotation and start false; they hold only what setFavorite and
     * setBuyTemplate put in.
     */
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
