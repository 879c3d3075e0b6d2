package rose.photo.frame.flower.editor.downloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instagram's media-info JSON for one post ("items"), as read by the downloader threads. media_type
 * 1 is a photo, 2 a video and 8 a carousel whose children are in carousel_media.
 */
public class ModelInstaWithLogin {
    @SerializedName("items")
    public List<Item> items;

    public static class Item {
        @SerializedName("code")
        public String code;
        @SerializedName("media_type")
        public int mediaType;
        @SerializedName("carousel_media_count")
        public int carouselMediaCount;
        @SerializedName("user")
        public User user;
        @SerializedName("carousel_media")
        public List<CarouselMedia> carouselMedia;
        @SerializedName("video_versions")
        public List<MediaUrl> videoVersions;
        @SerializedName("image_versions2")
        public ImageVersions2 imageVersions2;
    }

    public static class CarouselMedia {
        @SerializedName("media_type")
        public int mediaType;
        @SerializedName("video_versions")
        public List<MediaUrl> videoVersions;
        @SerializedName("image_versions2")
        public ImageVersions2 imageVersions2;
    }

    public static class User {
        @SerializedName("username")
        public String username;
    }

    public static class ImageVersions2 {
        @SerializedName("candidates")
        public List<MediaUrl> candidates;
    }

    /**
     * One rendition of a photo or video; the first of a list is the largest.
     */
    public static class MediaUrl {
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

        public String geturl() {
            return url;
        }
    }
}
