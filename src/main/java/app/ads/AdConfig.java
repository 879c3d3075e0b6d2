/*
 * Holds the app's ad settings as public static strings and fills them from two JSON arrays kept in
 * PrefStore. init first runs loadTimerConfig. When a stored id list exists, loadTimerConfig hands
 * it to applyTimerConfig, which copies three unit ids per ad format plus the interstitial timer.
 * init then runs applyDefaults, which either passes the stored placement list to applyShowConfig
 * or assigns the literal "Google" to the placement fields itself. Each placement field is reached
 * only through an exact placement name in the JSON, and entries that match no case are skipped.
 * When showAds is true, either path ends by calling showSplashAd on the context, after the fields
 * are set.
 */
package app.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.technozer.customadstimer.models.AdTimerIdsModel;
import com.technozer.customadstimer.models.AdsShowModel;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rose.photo.frame.flower.editor.activities.RoseSplashActivity;

/**
 * Every member is static. Values written by init are therefore shared by all readers of these
 * fields, and a later call overwrites only the fields its input reaches.
 */
public class AdConfig {

    /**
     * Parses showKey with Gson into AdsShowModel objects. For each object, in array order, it
     * copies the show value into the static field selected by its placement name. showKey must be
     * a JSON array: Gson throws on malformed text, and a null placement name makes the String
     * switch throw NullPointerException. Fields that no entry names keep whatever they held
     * before, so this merges into the current state rather than resetting it. If the same
     * placement appears twice, the later entry wins because the loop assigns in order.
     */
    static void applyShowConfig(Context context, String showKey, boolean showAds) {
        // Deserialising to an array type lets Gson map a top-level JSON array directly. The JSON
        // property names that are expected come from AdsShowModel.
        AdsShowModel[] arrIds = new Gson().fromJson(showKey, AdsShowModel[].class);
        // The array is copied into a list only so the loop can index it. The list is not changed
        // and is not kept after this method returns.
        List<AdsShowModel> companyLists = new ArrayList<>(Arrays.asList(arrIds));

        // An empty JSON array gives size 0, so no field changes and control goes straight to the
        // showAds check.
        for (int i = 0; i < companyLists.size(); i++) {
            // A String switch compares with equals, so names must match exactly, including case
            // and underscores. An entry named "banner_BlurActivity" matches nothing and is dropped
            // silently, because there is no default branch. Example: an entry named
            // Banner_BlurActivity with show value "Google" sets bannerBlurActivityShow to "Google"
            // and touches no other field.
            switch (companyLists.get(i).getPlacementName()) {
                // Banner placements: each case stores the entry's show value, unchecked, in the
                // field for the same screen.
                case "Banner_RatioFragment":
                    bannerRatioFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_MosaicFragment":
                    bannerMosaicFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_HslFragment":
                    bannerHslFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_SquareFragment":
                    bannerSquareFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_CropFragment":
                    bannerCropFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_MirrorActivity":
                    bannerMirrorActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_PhotoEditorActivity":
                    bannerPhotoEditorActivityShow = companyLists.get(i).getShow();
                    break;
                // This key is spelled Banner_CollegeActivity, so a list must use that exact
                // spelling to reach bannerCollegeActivityShow.
                case "Banner_CollegeActivity":
                    bannerCollegeActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_SelectCollageImageFragment":
                    bannerSelectCollageImageFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Banner_BlurActivity":
                    bannerBlurActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_BodyActivity":
                    bannerBodyActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_CutOutBgActivity":
                    bannerCutOutBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_DripActivity":
                    bannerDripActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_DoubleActivity":
                    bannerDoubleActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_ExposureActivity":
                    bannerExposureActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_EraserBgActivity":
                    bannerEraserBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_FiltersActivity":
                    bannerFiltersActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_FrameActivity":
                    bannerFrameActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_FullScreenActivity":
                    bannerFullScreenActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_ImagePickerActivity":
                    bannerImagePickerActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_MyCreationActivity":
                    bannerMyCreationActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_MotionActivity":
                    bannerMotionActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_NeonActivity":
                    bannerNeonActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_OverlayActivity":
                    bannerOverlayActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_PortraitActivity":
                    bannerPortraitActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_PixActivity":
                    bannerPixActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_ProfileActivity":
                    bannerProfileActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_PrismaActivity":
                    bannerPrismaActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_RemoveBgActivity":
                    bannerRemoveBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_SilhouetteActivity":
                    bannerSilhouetteActivityShow = companyLists.get(i).getShow();
                    break;
                // Multi-word keys keep their underscores, but the field names drop them. For
                // example, Banner_Professional_tool_Main_Activity feeds
                // bannerProfessionalToolMainActivityShow, so searching by field name will not find
                // the key text.
                case "Banner_Professional_tool_Main_Activity":
                    bannerProfessionalToolMainActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Reel_Activity":
                    bannerReelActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Sticker_Activity":
                    bannerStickerActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Frame_Photo_Editor_Activity":
                    bannerFramePhotoEditorActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Quotes_Download_Activity":
                    bannerQuotesDownloadActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_More_screen":
                    bannerMoreScreenShow = companyLists.get(i).getShow();
                    break;
                case "Banner_List_Frame":
                    bannerListFrameShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Native_Share_Activity":
                    bannerNativeShareActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_Frame_Download_Activity":
                    bannerFrameDownloadActivityShow = companyLists.get(i).getShow();
                    break;
                case "Banner_SplashScreen":
                    bannerSplashScreenShow = companyLists.get(i).getShow();
                    break;

                // Rewarded placements follow the same pattern and write into the reward* fields.
                case "Reward_ExposureActivity":
                    rewardExposureActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_FilterActivity":
                    rewardFilterActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_OverlayActivity":
                    rewardOverlayActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_PixActivity":
                    rewardPixActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_PortraitActivity":
                    rewardPortraitActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_ProfileActivity":
                    rewardProfileActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_RemoveBgActivity":
                    rewardRemoveBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_SilhouetteActivity":
                    rewardSilhouetteActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_FrameActivity":
                    rewardFrameActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_MirrorActivity":
                    rewardMirrorActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_RatioFragment":
                    rewardRatioFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Reward_NeonActivity":
                    rewardNeonActivityShow = companyLists.get(i).getShow();
                    break;
                // No banner key in this switch names MainActivity. Each ad group has its own
                // independent key set, so a screen can have a setting in one group and none in
                // another.
                case "Reward_MainActivity":
                    rewardMainActivityShow = companyLists.get(i).getShow();
                    break;
                case "Reward_DripActivity":
                    rewardDripActivityShow = companyLists.get(i).getShow();
                    break;
                // This key has no Activity suffix, and its field, rewardFramePhotoEditorShow,
                // follows the shorter name.
                case "Reward_FramePhotoEditor":
                    rewardFramePhotoEditorShow = companyLists.get(i).getShow();
                    break;

                // App-open placements: the splash variant and the general variant are separate
                // keys and separate fields, so setting one leaves the other unchanged.
                case "App_Open_Splash":
                    appOpenSplashShow = companyLists.get(i).getShow();
                    break;
                case "App_Open":
                    appOpenShow = companyLists.get(i).getShow();
                    break;

                // Interstitial placements are the largest group. Besides whole screens, some keys
                // name a single action, such as a click or a back press.
                case "Interstitial_SplashActivity":
                    interstitialSplashActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_MainActivity":
                    interstitialMainActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_FilterActivity":
                    interstitialFilterActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_OverlayActivity":
                    interstitialOverlayActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_RemoveBgActivity":
                    interstitialRemoveBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_CutOutActivity":
                    interstitialCutOutActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_EraserBgActivity":
                    interstitialEraserBgActivityShow = companyLists.get(i).getShow();
                    break;
                // This key says ExposureBg, while the banner and reward keys for the same screen
                // say Exposure. Each case is matched only against its own literal.
                case "Interstitial_ExposureBgActivity":
                    interstitialExposureBgActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_DripActivity":
                    interstitialDripActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_NeonActivity":
                    interstitialNeonActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_FrameActivity":
                    interstitialFrameActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_BodyActivity":
                    interstitialBodyActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PortraitActivity":
                    interstitialPortraitActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PrismaActivity":
                    interstitialPrismaActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_MotionActivity":
                    interstitialMotionActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_ProfileActivity":
                    interstitialProfileActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PixActivity":
                    interstitialPixActivityShow = companyLists.get(i).getShow();
                    break;
                // Interstitial_CollageActivity feeds interstitialCollageActivityShow. It is a
                // different key from Banner_CollegeActivity above, despite the similar screen
                // name.
                case "Interstitial_CollageActivity":
                    interstitialCollageActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_SelectCollageImageFragment":
                    interstitialSelectCollageImageFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PhotoEditorActivity":
                    interstitialPhotoEditorActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_CropFragment":
                    interstitialCropFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_SplashEffectActivity":
                    interstitialSplashEffectActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_SilhouetteActivity":
                    interstitialSilhouetteActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_DoubleActivity":
                    interstitialDoubleActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_BlurActivity":
                    interstitialBlurActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_HslFragment":
                    interstitialHslFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_MosaicFragment":
                    interstitialMosaicFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_RatioFragment":
                    interstitialRatioFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_MirrorActivity":
                    interstitialMirrorActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_SquareFragment":
                    interstitialSquareFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_ShareActivity":
                    interstitialShareActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_MyCreationActivity":
                    interstitialMyCreationActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PurchaseClose":
                    interstitialPurchaseCloseShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_DialogInputText":
                    interstitialDialogInputTextShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_Gallery_Photo_Select":
                    interstitialGalleryPhotoSelectShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_DownloadFrameActivity":
                    interstitialDownloadFrameActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_FramesClick":
                    interstitialFramesClickShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_FrameActivity_SaveClick":
                    interstitialFrameActivitySaveClickShow = companyLists.get(i).getShow();
                    break;
                // The key carries a _PhotoClick suffix that the field name
                // interstitialQuotesAdapterShow lacks.
                case "Interstitial_QuotesAdapter_PhotoClick":
                    interstitialQuotesAdapterShow = companyLists.get(i).getShow();
                    break;
                // Key spellings mix case freely (Onclick, backPressed). Because matching is exact,
                // a list must reproduce them character for character.
                case "Interstitial_Video_Editor_activity_Onclick_All":
                    interstitialVideoEditorActivityOnclickAllShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_Trending_Adapter_Video_Click":
                    interstitialTrendingAdapterVideoClickShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_Social_Media_More_Adapter":
                    interstitialSocialMediaMoreAdapterShow = companyLists.get(i).getShow();
                    break;
                // The back-press keys set their own fields, separate from the plain keys for the
                // same screens. For example, Interstitial_PhotoEditorActivity and
                // Interstitial_Photo_Editor_Activity_On_backPressed are independent.
                case "Interstitial_Share_Screen_On_backPressed":
                    interstitialShareScreenOnBackPressedShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_Photo_Editor_Activity_On_backPressed":
                    interstitialPhotoEditorActivityOnBackPressedShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_Menu_Activity_On_backPressed":
                    interstitialMenuActivityOnBackPressedShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_LanguageActivity":
                    interstitialLanguageActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_PhotoFrameActivity":
                    interstitialPhotoFrameActivityShow = companyLists.get(i).getShow();
                    break;
                case "Interstitial_FramePhotoEditor":
                    interstitialFramePhotoEditorShow = companyLists.get(i).getShow();
                    break;


                // Native placements use the same one-value-per-placement copy, writing into the
                // native* fields.
                case "Native_MainActivity":
                    nativeMainActivityShow = companyLists.get(i).getShow();
                    break;
                case "Native_SettingsActivity":
                    nativeSettingsActivityShow = companyLists.get(i).getShow();
                    break;
                case "Native_ShareActivity":
                    nativeShareActivityShow = companyLists.get(i).getShow();
                    break;
                case "Native_FrameAdapter":
                    nativeFrameAdapterShow = companyLists.get(i).getShow();
                    break;
                case "Native_ListFrameFragment":
                    nativeListFrameFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Native_DownloadFrameActivity":
                    nativeDownloadFrameActivityShow = companyLists.get(i).getShow();
                    break;
                // Native_LanguageActivity and Interstitial_LanguageActivity are independent keys,
                // so the same screen can be set differently for each ad type.
                case "Native_LanguageActivity":
                    nativeLanguageActivityShow = companyLists.get(i).getShow();
                    break;
                case "Native_Video_Download_Main_Fragment":
                    nativeVideoDownloadMainFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Native_Quotes_Adapter":
                    nativeQuotesAdapterShow = companyLists.get(i).getShow();
                    break;
                case "Native_Gallery_Fragment":
                    nativeGalleryFragmentShow = companyLists.get(i).getShow();
                    break;
                case "Native_Gallery_Adapter":
                    nativeGalleryAdapterShow = companyLists.get(i).getShow();
                    break;
                case "Native_Reel_Activity":
                    nativeReelActivityShow = companyLists.get(i).getShow();
                    break;
                case "Native_Category_video_List_all":
                    nativeCategoryVideoListAllShow = companyLists.get(i).getShow();
                    break;
                case "Native_Trending_Reels_activity":
                    nativeTrendingReelsActivityShow = companyLists.get(i).getShow();
                    break;
                // This is the last case. An entry naming anything not listed in this switch passes
                // through it with no effect.
                case "Native_Image_Picker_activity":
                    nativeImagePickerActivityShow = companyLists.get(i).getShow();
                    break;
            }
        }

        // This runs only after the loop, so every field the list names already holds its new value
        // when the splash ad is requested. With showAds false, the method ends after parsing and
        // assigning.
        if (showAds) {
            // The cast requires context to be a RoseSplashActivity. Any other Context throws
            // ClassCastException here, after the fields have already been written.
            RoseSplashActivity roseSplashActivity = (RoseSplashActivity) context;
            roseSplashActivity.showSplashAd();
        }
    }

    /**
     * Chooses between the stored placement list and a built-in fallback. A non-empty stored string
     * goes to applyShowConfig, which also handles showAds. Otherwise this method assigns the
     * fallback values and handles showAds itself. Either way, showSplashAd is called at most once
     * per call.
     */
    static void applyDefaults(Context context, boolean showAds) {
        // Initialises the preference store with this context before the read below.
        PrefStore.init(context);
        // Reading with an empty default treats a missing key and a stored empty string alike; both
        // lead to the fallback branch.
        String showKey = PrefStore.getString(AppConfig.showKeyOfAdsKey, "");
        // Any non-empty value is treated as JSON. A stored string that is not a valid array makes
        // applyShowConfig throw rather than fall back.
        if (!showKey.equals("")) {
            applyShowConfig(context, showKey, showAds);
        } else {
            // Fallback: assigns the literal "Google" to placement fields one at a time. Unlike
            // applyShowConfig, this overwrites the listed fields whatever they held before. Each
            // field is a separate static, so each needs its own assignment, and a new placement
            // field is not covered here until a line is added for it.
            appOpenShow = "Google";
            appOpenSplashShow = "Google";
            interstitialSplashActivityShow = "Google";
            interstitialMainActivityShow = "Google";
            interstitialFilterActivityShow = "Google";
            interstitialOverlayActivityShow = "Google";
            interstitialRemoveBgActivityShow = "Google";
            interstitialCutOutActivityShow = "Google";
            interstitialEraserBgActivityShow = "Google";
            interstitialExposureBgActivityShow = "Google";
            interstitialDripActivityShow = "Google";
            interstitialNeonActivityShow = "Google";
            interstitialFrameActivityShow = "Google";
            interstitialBodyActivityShow = "Google";
            interstitialPortraitActivityShow = "Google";
            interstitialPrismaActivityShow = "Google";
            interstitialMotionActivityShow = "Google";
            interstitialProfileActivityShow = "Google";
            interstitialPixActivityShow = "Google";
            interstitialCollageActivityShow = "Google";
            interstitialSelectCollageImageFragmentShow = "Google";
            interstitialPhotoEditorActivityShow = "Google";
            interstitialCropFragmentShow = "Google";
            interstitialSplashEffectActivityShow = "Google";
            interstitialSilhouetteActivityShow = "Google";
            interstitialDoubleActivityShow = "Google";
            interstitialBlurActivityShow = "Google";
            interstitialHslFragmentShow = "Google";
            interstitialMosaicFragmentShow = "Google";
            interstitialRatioFragmentShow = "Google";
            interstitialMirrorActivityShow = "Google";
            interstitialSquareFragmentShow = "Google";
            interstitialShareActivityShow = "Google";
            interstitialMyCreationActivityShow = "Google";
            interstitialPurchaseCloseShow = "Google";
            interstitialGalleryPhotoSelectShow = "Google";
            interstitialDialogInputTextShow = "Google";
            interstitialDownloadFrameActivityShow = "Google";
            interstitialFramesClickShow = "Google";
            interstitialPhotoFrameActivityShow = "Google";
            interstitialLanguageActivityShow = "Google";
            interstitialFrameActivitySaveClickShow = "Google";
            interstitialQuotesAdapterShow = "Google";
            interstitialVideoEditorActivityOnclickAllShow = "Google";
            interstitialTrendingAdapterVideoClickShow = "Google";
            interstitialSocialMediaMoreAdapterShow = "Google";
            interstitialShareScreenOnBackPressedShow = "Google";
            interstitialPhotoEditorActivityOnBackPressedShow = "Google";
            interstitialMenuActivityOnBackPressedShow = "Google";
            interstitialFramePhotoEditorShow = "Google";
            // The native, banner and reward groups follow in that order. The order among these
            // assignments has no effect, because none of them reads another field.
            nativeMainActivityShow = "Google";
            nativeSettingsActivityShow = "Google";
            nativeShareActivityShow = "Google";
            nativeFrameAdapterShow = "Google";
            nativeListFrameFragmentShow = "Google";
            nativeDownloadFrameActivityShow = "Google";
            nativeLanguageActivityShow = "Google";
            nativeVideoDownloadMainFragmentShow = "Google";
            nativeQuotesAdapterShow = "Google";
            nativeGalleryFragmentShow = "Google";
            nativeGalleryAdapterShow = "Google";
            nativeReelActivityShow = "Google";
            nativeCategoryVideoListAllShow = "Google";
            nativeTrendingReelsActivityShow = "Google";
            // The banner assignments here are grouped differently from the declaration order, so
            // check for a field by name rather than by position when adding one.
            bannerImagePickerActivityShow = "Google";
            bannerFiltersActivityShow = "Google";
            bannerOverlayActivityShow = "Google";
            bannerRemoveBgActivityShow = "Google";
            bannerCutOutBgActivityShow = "Google";
            bannerEraserBgActivityShow = "Google";
            bannerExposureActivityShow = "Google";
            bannerDripActivityShow = "Google";
            bannerNeonActivityShow = "Google";
            bannerFrameActivityShow = "Google";
            bannerBodyActivityShow = "Google";
            bannerPortraitActivityShow = "Google";
            bannerPrismaActivityShow = "Google";
            bannerMotionActivityShow = "Google";
            bannerProfileActivityShow = "Google";
            bannerPixActivityShow = "Google";
            bannerCollegeActivityShow = "Google";
            bannerSelectCollageImageFragmentShow = "Google";
            bannerPhotoEditorActivityShow = "Google";
            bannerCropFragmentShow = "Google";
            bannerSplashScreenShow = "Google";
            bannerSilhouetteActivityShow = "Google";
            bannerDoubleActivityShow = "Google";
            bannerBlurActivityShow = "Google";
            bannerHslFragmentShow = "Google";
            bannerMosaicFragmentShow = "Google";
            bannerRatioFragmentShow = "Google";
            bannerMirrorActivityShow = "Google";
            bannerSquareFragmentShow = "Google";
            bannerFullScreenActivityShow = "Google";
            bannerMyCreationActivityShow = "Google";
            bannerStickerActivityShow = "Google";
            bannerFramePhotoEditorActivityShow = "Google";
            bannerProfessionalToolMainActivityShow = "Google";
            bannerQuotesDownloadActivityShow = "Google";
            bannerMoreScreenShow = "Google";
            bannerReelActivityShow = "Google";
            bannerListFrameShow = "Google";
            bannerNativeShareActivityShow = "Google";
            bannerFrameDownloadActivityShow = "Google";
            // Reward fallback values, the last group before the splash step.
            rewardDripActivityShow = "Google";
            rewardFrameActivityShow = "Google";
            rewardMirrorActivityShow = "Google";
            rewardOverlayActivityShow = "Google";
            rewardPixActivityShow = "Google";
            rewardProfileActivityShow = "Google";
            rewardRemoveBgActivityShow = "Google";
            rewardSilhouetteActivityShow = "Google";
            rewardRatioFragmentShow = "Google";
            rewardExposureActivityShow = "Google";
            rewardFilterActivityShow = "Google";
            rewardNeonActivityShow = "Google";
            rewardMainActivityShow = "Google";
            rewardPortraitActivityShow = "Google";
            rewardFramePhotoEditorShow = "Google";
            // This is the same splash-ad step as at the end of applyShowConfig. It sits inside the
            // else branch so that it runs after the fallback values are in place and does not
            // repeat when the stored-list branch has already run it.
            if (showAds) {
                // As in applyShowConfig, context must be a RoseSplashActivity whenever showAds is
                // true.
                RoseSplashActivity roseSplashActivity = (RoseSplashActivity) context;
                roseSplashActivity.showSplashAd();
            }
        }
    }

    /**
     * Reads the stored id and timer list and applies it only when it is non-empty. Otherwise the
     * id fields keep their current values, which are "" before any load, and interstitialTimer
     * stays "00".
     */
    static void loadTimerConfig() {
        // Uses the same empty-default read as applyDefaults, but against the adDataIdKey entry.
        // This method does not call PrefStore.init itself.
        String key = PrefStore.getString(AppConfig.adDataIdKey, "");
        if (!key.equals("")) {
            // Any non-empty value is parsed as JSON by applyTimerConfig, so malformed text throws
            // from there.
            applyTimerConfig(key);
        }
    }


    /* 1 */
    public static String bannerRatioFragmentShow = "";
    /* 2 */
    public static String bannerMosaicFragmentShow = "";
    /* 3 */
    public static String bannerHslFragmentShow = "";
    /* 4 */
    public static String bannerSquareFragmentShow = "";
    /* 5 */
    public static String bannerCropFragmentShow = "";
    /* 6 */
    public static String bannerMirrorActivityShow = "";
    /* 7 */
    public static String bannerPhotoEditorActivityShow = "";
    /* 8 */
    public static String bannerCollegeActivityShow = "";
    /* 9 */
    public static String bannerSelectCollageImageFragmentShow = "";
    /* 10 */
    public static String bannerBlurActivityShow = "";
    /* 11 */
    public static String bannerBodyActivityShow = "";
    /* 12 */
    public static String bannerCutOutBgActivityShow = "";
    /* 13 */
    public static String bannerDripActivityShow = "";
    /* 14 */
    public static String bannerDoubleActivityShow = "";
    /* 15 */
    public static String bannerExposureActivityShow = "";
    /* 16 */
    public static String bannerEraserBgActivityShow = "";
    /* 17 */
    public static String bannerFiltersActivityShow = "";
    /* 18 */
    public static String bannerFrameActivityShow = "";
    /* 19 */
    public static String bannerFullScreenActivityShow = "";
    /* 20 */
    public static String bannerImagePickerActivityShow = "";
    /* 21 */
    public static String bannerMyCreationActivityShow = "";
    /* 22 */
    public static String bannerMotionActivityShow = "";
    /* 23 */
    public static String bannerNeonActivityShow = "";
    /* 24 */
    public static String bannerOverlayActivityShow = "";
    /* 25 */
    public static String bannerPortraitActivityShow = "";
    /* 26 */
    public static String bannerPixActivityShow = "";
    /* 27 */
    public static String bannerProfileActivityShow = "";
    /* 28 */
    public static String bannerPrismaActivityShow = "";
    /* 29 */
    public static String bannerRemoveBgActivityShow = "";
    /* 30 */
    public static String bannerSilhouetteActivityShow = "";
    /* 31 */
    public static String bannerProfessionalToolMainActivityShow = "";
    /* 32 */
    public static String bannerReelActivityShow = "";
    /* 33 */
    public static String bannerStickerActivityShow = "";
    /* 34 */
    public static String bannerFramePhotoEditorActivityShow = "";
    /* 35 */
    public static String bannerQuotesDownloadActivityShow = "";
    /* 36 */
    public static String bannerMoreScreenShow = "";
    /* 37 */
    public static String bannerListFrameShow = "";
    /* 38 */
    public static String bannerNativeShareActivityShow = "";
    /* 39 */
    public static String bannerFrameDownloadActivityShow = "";
    /* 40 */
    public static String bannerSplashScreenShow = "";

    /* 1 */
    public static String rewardExposureActivityShow = "";
    /* 2 */
    public static String rewardFilterActivityShow = "";
    /* 3 */
    public static String rewardOverlayActivityShow = "";
    /* 4 */
    public static String rewardPixActivityShow = "";
    /* 5 */
    public static String rewardPortraitActivityShow = "";
    /* 6 */
    public static String rewardProfileActivityShow = "";
    /* 7 */
    public static String rewardRemoveBgActivityShow = "";
    /* 8 */
    public static String rewardSilhouetteActivityShow = "";
    /* 9 */
    public static String rewardFrameActivityShow = "";
    /* 10 */
    public static String rewardMirrorActivityShow = "";
    /* 11 */
    public static String rewardRatioFragmentShow = "";
    /* 12 */
    public static String rewardNeonActivityShow = "";
    /* 13 */
    public static String rewardMainActivityShow = "";
    /* 14 */
    public static String rewardDripActivityShow = "";
    /* 15 */
    public static String rewardFramePhotoEditorShow = "";


    /* 1 */
    public static String appOpenSplashShow = "";

    /* 2 */
    public static String appOpenShow = "";

    /* 1 */
    public static String interstitialSplashActivityShow = "";
    /* 2 */
    public static String interstitialMainActivityShow = "";
    /* 3 */
    public static String interstitialFilterActivityShow = "";
    /* 4 */
    public static String interstitialOverlayActivityShow = "";
    /* 5 */
    public static String interstitialRemoveBgActivityShow = "";
    /* 6 */
    public static String interstitialCutOutActivityShow = "";
    /* 7 */
    public static String interstitialEraserBgActivityShow = "";
    /* 8 */
    public static String interstitialExposureBgActivityShow = "";
    /* 9 */
    public static String interstitialDripActivityShow = "";
    /* 10 */
    public static String interstitialNeonActivityShow = "";
    /* 11 */
    public static String interstitialFrameActivityShow = "";
    /* 12 */
    public static String interstitialBodyActivityShow = "";
    /* 13 */
    public static String interstitialPortraitActivityShow = "";
    /* 14 */
    public static String interstitialPrismaActivityShow = "";
    /* 15 */
    public static String interstitialMotionActivityShow = "";
    /* 16 */
    public static String interstitialProfileActivityShow = "";
    /* 17 */
    public static String interstitialPixActivityShow = "";
    /* 18 */
    public static String interstitialCollageActivityShow = "";
    /* 19 */
    public static String interstitialSelectCollageImageFragmentShow = "";
    /* 20 */
    public static String interstitialPhotoEditorActivityShow = "";
    /* 21 */
    public static String interstitialCropFragmentShow = "";
    /* 22 */
    public static String interstitialSplashEffectActivityShow = "";
    /* 23 */
    public static String interstitialSilhouetteActivityShow = "";
    /* 24 */
    public static String interstitialDoubleActivityShow = "";
    /* 25 */
    public static String interstitialBlurActivityShow = "";
    /* 26 */
    public static String interstitialHslFragmentShow = "";
    /* 27 */
    public static String interstitialMosaicFragmentShow = "";
    /* 28 */
    public static String interstitialRatioFragmentShow = "";
    /* 29 */
    public static String interstitialMirrorActivityShow = "";
    /* 30 */
    public static String interstitialSquareFragmentShow = "";
    /* 31 */
    public static String interstitialShareActivityShow = "";
    /* 32 */
    public static String interstitialMyCreationActivityShow = "";
    /* 33 */
    public static String interstitialPurchaseCloseShow = "";
    /* 34 */
    public static String interstitialGalleryPhotoSelectShow = "";
    /* 35 */
    public static String interstitialDialogInputTextShow = "";
    /* 36 */
    public static String interstitialDownloadFrameActivityShow = "";
    /* 37 */
    public static String interstitialFramesClickShow = "";
    /* 38 */
    public static String interstitialFrameActivitySaveClickShow = "";
    /* 39 */
    public static String interstitialLanguageActivityShow = "";
    /* 40 */
    public static String interstitialQuotesAdapterShow = "";
    /* 41 */
    public static String interstitialVideoEditorActivityOnclickAllShow = "";
    /* 42 */
    public static String interstitialTrendingAdapterVideoClickShow = "";
    /* 43 */
    public static String interstitialSocialMediaMoreAdapterShow = "";
    /* 44 */
    public static String interstitialShareScreenOnBackPressedShow = "";
    /* 45 */
    public static String interstitialPhotoEditorActivityOnBackPressedShow = "";
    /* 46 */
    public static String interstitialMenuActivityOnBackPressedShow = "";
    /* 47 */
    public static String interstitialPhotoFrameActivityShow = "";
    /* 48 */
    public static String interstitialFramePhotoEditorShow = "";

    /* 1 */
    public static String nativeMainActivityShow = "";
    /* 2 */
    public static String nativeSettingsActivityShow = "";
    /* 3 */
    public static String nativeShareActivityShow = "";
    /* 4 */
    public static String nativeFrameAdapterShow = "";
    /* 5 */
    public static String nativeListFrameFragmentShow = "";
    /* 6 */
    public static String nativeDownloadFrameActivityShow = "";
    /* 7 */
    public static String nativeLanguageActivityShow = "";
    /* 8 */
    public static String nativeVideoDownloadMainFragmentShow = "";
    /* 9 */
    public static String nativeQuotesAdapterShow = "";
    /* 10 */
    public static String nativeGalleryFragmentShow = "";
    /* 11 */
    public static String nativeGalleryAdapterShow = "";
    /* 12 */
    public static String nativeReelActivityShow = "";
    /* 13 */
    public static String nativeCategoryVideoListAllShow = "";
    /* 14 */
    public static String nativeTrendingReelsActivityShow = "";
    /* 15 */
    public static String nativeImagePickerActivityShow = "";



    /* banner */
    public static String bannerGoogleId1 = "";
    /**
     * Each ad format has three id slots, numbered 1 to 3. applyTimerConfig overwrites all three
     * slots of a format together from one entry, and a format with no entry keeps "" in each slot.
     * No method in this class reads these slots.
     */
    public static String bannerGoogleId2 = "";
    public static String bannerGoogleId3 = "";

    /* banner large*/
    public static String bannerLargeGoogleId1 = "";
    /**
     * Filled by the Banner_Large entry, separately from the slots of the Banner entry.
     */
    public static String bannerLargeGoogleId2 = "";
    public static String bannerLargeGoogleId3 = "";

    /* reward */
    public static String rewardGoogleId1 = "";
    /**
     * Filled by the Reward entry.
     */
    public static String rewardGoogleId2 = "";
    public static String rewardGoogleId3 = "";

    /* appOpen */
    public static String appOpenGoogleId1 = "";
    /**
     * Filled by the AppOpen entry. This key has no underscore, unlike the App_Open placement key
     * that applyShowConfig matches.
     */
    public static String appOpenGoogleId2 = "";
    public static String appOpenGoogleId3 = "";

    /* interstitial */
    public static String interstitialGoogleId1 = "";
    /**
     * Filled by the Interstitial entry, which also sets interstitialTimer below.
     */
    public static String interstitialGoogleId2 = "";
    public static String interstitialGoogleId3 = "";
    /**
     * Interstitial is the only format with a timer. It starts as "00" rather than "" and is kept
     * as text; nothing in this class parses it.
     */
    public static String interstitialTimer = "00";

    /* native */
    public static String nativeGoogleId1 = "";
    /**
     * Filled by the Native entry.
     */
    public static String nativeGoogleId2 = "";
    public static String nativeGoogleId3 = "";


    /**
     * Parses the stored id list and, for each entry in order, copies its three ids into the slots
     * of the format selected by its placement name. The six keys are Banner, Banner_Large,
     * Interstitial, Native, Reward and AppOpen, matched exactly; other names are skipped, and a
     * repeated key overwrites the earlier entry. Example: one entry named Interstitial with ids a,
     * b and c and timer "5" sets interstitialGoogleId1, interstitialGoogleId2 and
     * interstitialGoogleId3 to a, b and c, and sets interstitialTimer to "5". The other formats
     * are untouched.
     */
    static void applyTimerConfig(String key) {
        // Uses the same array-deserialising step as applyShowConfig, but with AdTimerIdsModel,
        // whose getters supply the ids and the timer.
        AdTimerIdsModel[] arrIds = new Gson().fromJson(key, AdTimerIdsModel[].class);
        // The array is copied into a list only for indexed access. An empty array leaves every
        // field as it was.
        List<AdTimerIdsModel> companyLists = new ArrayList<>(Arrays.asList(arrIds));

        for (int i = 0; i < companyLists.size(); i++) {
            // A null placement name throws in this String switch. An unknown name matches no case,
            // and that entry is dropped.
            switch (companyLists.get(i).getPlacementName()) {
                // All three getters read from the same entry, so the slots of one format are
                // always filled from a single entry and never mixed across entries.
                case "Banner":
                    bannerGoogleId1 = companyLists.get(i).getGoogleId1();
                    bannerGoogleId2 = companyLists.get(i).getGoogleId2();
                    bannerGoogleId3 = companyLists.get(i).getGoogleId3();
                    break;
                case "Banner_Large":
                    bannerLargeGoogleId1 = companyLists.get(i).getGoogleId1();
                    bannerLargeGoogleId2 = companyLists.get(i).getGoogleId2();
                    bannerLargeGoogleId3 = companyLists.get(i).getGoogleId3();
                    break;
                // This is the only case that reads getTimer. Timer values on entries for other
                // formats are ignored.
                case "Interstitial":
                    interstitialGoogleId1 = companyLists.get(i).getGoogleId1();
                    interstitialGoogleId2 = companyLists.get(i).getGoogleId2();
                    interstitialGoogleId3 = companyLists.get(i).getGoogleId3();
                    interstitialTimer = companyLists.get(i).getTimer();
                    break;
                case "Native":
                    nativeGoogleId1 = companyLists.get(i).getGoogleId1();
                    nativeGoogleId2 = companyLists.get(i).getGoogleId2();
                    nativeGoogleId3 = companyLists.get(i).getGoogleId3();
                    break;
                case "Reward":
                    rewardGoogleId1 = companyLists.get(i).getGoogleId1();
                    rewardGoogleId2 = companyLists.get(i).getGoogleId2();
                    rewardGoogleId3 = companyLists.get(i).getGoogleId3();
                    break;
                // AppOpen feeds only the app-open id slots. The App_Open and App_Open_Splash
                // placement values are set by applyShowConfig and are not touched here.
                case "AppOpen":
                    appOpenGoogleId1 = companyLists.get(i).getGoogleId1();
                    appOpenGoogleId2 = companyLists.get(i).getGoogleId2();
                    appOpenGoogleId3 = companyLists.get(i).getGoogleId3();
                    break;
            }
        }
    }

    /**
     * Entry point. It loads the id and timer list first, then the placement settings. Calling it
     * again re-reads both stored strings and applies them over the current field values.
     */
    public static void init(Context context, boolean showAds) {
        // This runs before applyDefaults, so the id and timer fields are set before showSplashAd
        // can be called from there.
        loadTimerConfig();
        // Applies either the stored placement list or the fallback values, and shows the splash ad
        // when showAds is true.
        applyDefaults(context, showAds);
    }

}
