/*
 * Gson maps the public post JSON onto these plain nested holders. For a single post,
 * shortcode_media carries is_video, video_url, display_resources and owner. For a post with
 * several media, each edge wraps one node that has the same media fields. Fields missing from the
 * JSON stay null, or false and 0 for primitives, so callers check edge_sidecar_to_children and
 * each list for null before they walk it.
 */
package rose.photo.frame.flower.editor.downloader.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instagram's public post JSON ({"graphql": {"shortcode_media": ...}}). A post with several media
 * lists them under edge_sidecar_to_children.edges[].node.
 */
public class ModelInstagramResponse {
    @SerializedName("graphql")
    public ModelGraphshortcode modelGraphshortcode;

    public static class ModelGraphshortcode {
        @SerializedName("shortcode_media")
        public ShortcodeMedia shortcode_media;
    }

    public static class ShortcodeMedia {
        @SerializedName("is_video")
        public boolean is_video;
        @SerializedName("video_url")
        public String video_url;
        @SerializedName("display_resources")
        public List<DisplayResource> display_resources;
        @SerializedName("owner")
        public Owner owner;
        @SerializedName("edge_sidecar_to_children")
        public EdgeSidecarToChildren edge_sidecar_to_children;

        /**
         * Returns the same flag as the public is_video field.
         */
        public boolean isIs_video() {
            return is_video;
        }
    }

    public static class EdgeSidecarToChildren {
        @SerializedName("edges")
        public List<ModelEdNode> modelEdNodes;
    }

    public static class ModelEdNode {
        @SerializedName("node")
        public ModelNode modelNode;
    }

    public static class ModelNode {
        @SerializedName("is_video")
        public boolean is_video;
        @SerializedName("video_url")
        public String video_url;
        @SerializedName("display_resources")
        public List<DisplayResource> display_resources;

        public boolean isIs_video() {
            return is_video;
        }
    }

    public static class Owner {
        @SerializedName("username")
        public String username;
    }

    /**
     * One size of the picture; the last of the list is the largest.
     */
    public static class DisplayResource {
        /**
         * src is the link of this size; config_width and config_height give its size in pixels.
         */
        @SerializedName("src")
        public String src;
        @SerializedName("config_width")
        public int config_width;
        @SerializedName("config_height")
        public int config_height;
    }
}
