/*
 * Holds shared string keys for stored preferences and intent data, two date patterns and one
 * request code, used across the video editor screens.
 */
package rose.photo.frame.flower.editor.video.helper;

public class MyConstants {
    public static String KEY_API_VIDEO = "api_key_video";
    public static String KEY_DOMAIN_VIDEO = "domain";
    public static final String KEY_GET_ALL_DATA = "all_data";
    public static String KEY_TRENDING_DATA = "trending_data";
    public static String KEY_CATEGORY_DATA = "category_data";
    /**
     * This pattern includes seconds, while the API pattern below ends at minutes.
     */
    public static final String DATE_FORMAT = "MM-dd-yyyy HH:mm:ss";
    public static final String DATE_FORMAT_API = "MM-dd-yyyy HH:mm";
    public static String KEY_CURRENT_TIME = "current_time";
    public static final String KEY_TRY_NOW_TEMPLATE_ID = "try_now_template_id";
    public static final String KEY_TIMER_START_TEMPLATE_ID = "timer_start_template_id";
    public static String KEY_SUBSCRIBED = "is_subscribed";
    /**
     * The trailing space is part of the key, so stored values must be read through this constant.
     */
    public static String KEY_REELS_COUNT = "native_fullscreen_ad_reels_count ";

    public static final String KEY_VIDEO_CROP_FOLDER_PATH = "video_crop_folder_path";
    public static final String KEY_LANGUAGE_NAME = "language_name";

    public static final String IS_LOGIN = "is_login";
    public static final String PURCHASE_THEME_ID = "purchase_theme_id";
    public static final String PURCHASE_THEME_ID_GUEST_USER = "purchase_theme_id_guest_user";
    public static final String KEY_DEFAULT_AUDIO_PATH = "default_audio_path";
    public static final int MAIN_TRENDING_TO_REELS_REQUEST_CODE = 109;
}
