/*
 * Holds the app-wide string keys, asset folder names, file-name format patterns and a few mutable
 * static indexes and paths that other classes read and overwrite. Most fields are plain values,
 * but the storage directories and onAppUrl are computed once, when the class is first initialized.
 * Static initializers run top to bottom, so a field that depends on another must stay below it.
 */
package app.prefs;

import android.os.Environment;

public class AppConfig {

    public static String showLoaderInAdsKey = "showLoaderInAds";
    public static String adsLoaderTimeKey = "adsLoaderTime";
    public static String domainUrlKey = "domain_url";
    public static String apiKey = "api_key";
    public static String moreAppApiKey = "more_app_api";
    public static String licenseKey = "license_key";
    public static String appStoreUrlKey = "app_store_url";
    public static String timerStartedKey = "is_timer_start";
    public static String premiumUserKey = "is_premium_user";
    public static String subscriptionId1Key = "subscription_id_1";
    public static String subscriptionId2Key = "subscription_id_2";
    public static String subscriptionId3Key = "subscription_id_3";
    public static String offerPrice1Key = "key_offer_price_1";
    public static String offerPrice2Key = "key_offer_price_2";
    public static String basePriceIdKey = "key_base_price_id";
    public static String soundEnabledKey = "key_is_enable_sound";
    public static String nextRewardOpenKey = "key_next_reward_open";
    /**
     * The pattern takes a string and then an integer, for example
     * String.format(stickerFilePattern, "love", 3) gives "Sticker/love/3.webp".
     */
    public static String stickerFilePattern = "Sticker/%s/%d.webp";
    public static String effectKey = "EFFECT_KEY";
    public static String appPackageName = "rose.photo.frame.flower.editor";
    public static String savedPath = "";
    public static String savedName = "";
    public static String pipModeKey = "pip_mode";
    /**
     * The index fields start at 0 and are shared across the whole process, so a value written by
     * one screen is what the next reader sees.
     */
    public static int frameIndex = 0;
    public static String bgFolder = "Bg";
    public static int overlayIndex = 0;
    public static String degradeFolder = "degrade";
    public static int filterIndex = 0;
    public static String dripFolder = "Drip";
    public static int dripIndex = 0;
    public static String dripBgFolder = "DripBg";
    public static int mirrorIndex = 0;
    public static String exposureFolder = "Exposure";
    public static int exposureIndex = 0;
    public static String filtersFolder = "Filters";
    public static String frameFolder = "Frame";
    public static String mirror2dFolder = "Mirror_2d";
    public static String mirror3dFolder = "Mirror_3d";
    public static String neonFolder = "Neon";
    public static String overlayFolder = "Overlay";
    public static String pixLabFolder = "PixLab";
    public static String prismaFolder = "Prisma";
    public static String profileFolder = "Profile";
    public static String silhouetteFolder = "silhoutte";
    public static String portraitFolder = "Portait";
    public static String updateAppDataKey = "updateAppData";
    public static String adDataIdKey = "ad_data_id";
    public static String showKeyOfAdsKey = "show_key_of_ads";
    public static String privacyPolicyUrlKey = "privacy_policy";
    public static String termsUrlKey = "terms_and_condition_url";
    /**
     * The public DCIM directory is resolved once at class load and turned into a path string with
     * a trailing separator, so names can be appended directly.
     */
    public static String dcimPhotoFrameDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Love_Photo_Frame/";
    /**
     * This is final but built from the non-final dcimPhotoFrameDir at class load, so reassigning
     * dcimPhotoFrameDir later does not move imageDir or stickersDir.
     */
    public static final String imageDir = dcimPhotoFrameDir +".IMG/";
    /**
     * Unlike the directories above, this path has no trailing separator, so callers must add one
     * before appending a file name.
     */
    public static final String stickersDir = imageDir+"Stickers";
    public static String fontPath = "fonts/font.ttf";
    public static String onAppUrlKey = "onAppUrl";
    public static String borderCountKey = "border_count";
    public static String overlayCountKey = "overlay_count";
    public static String textureCountKey = "texture_count";
    public static String filmyCountKey = "filmy_count";
    public static String filterCountKey = "filter_count";
    public static String scratchCountKey = "scratch_count";
    public static String ratioKey = "ratio";
    /**
     * This is read from PrefStore only once, during class initialization, so later writes under
     * onAppUrlKey are not seen here unless the field is reassigned. It works only because
     * onAppUrlKey is declared above it; if it came later, it would still be null here.
     */
    public static String onAppUrl = PrefStore.getString(onAppUrlKey,"");
    public static String frameFilePattern = "Frame/%s/%d.webp";
    public static String frameThumbPattern = "Frame_thumb/%s/%d.webp";
    /**
     * For example, 5 gives "uploads/bg/background5.png".
     */
    public static String backgroundFilePattern = "uploads/bg/background%d.png";
    public static String overlayFilePattern = "overlays/%d.webp";
    public static String overlayThumbPattern = "overlay_thumb/%d.webp";
    public static String filmyOverlayPattern = "filmyoverlay/%d.webp";
    public static String filmyOverlayThumbPattern = "filmyoverlay_thumb/%d.webp";
    public static String filterFilePattern = "filter/%d.webp";
    public static String filterThumbPattern = "filter_thumb/%d.webp";
    public static String scratchFilePattern = "scratches/%d.webp";
    public static String scratchThumbPattern = "scratches_thumb/%d.webp";
    /**
     * Upper-case and lower-case forms are listed separately, so a case-sensitive match against
     * this list accepts both, but mixed forms such as ".Png" are not included.
     */
    public static String[] imageExtensions = {".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};
}
