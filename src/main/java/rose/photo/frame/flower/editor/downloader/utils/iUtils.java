package rose.photo.frame.flower.editor.downloader.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.PrefStore;

/**
 * Helpers shared by the downloader screens and worker threads.
 */
public class iUtils {

    /**
     * Browser user agents the Instagram requests rotate through, by index.
     */
    public static final String[] UserAgentsList = {
            "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Mobile Safari/537.36 Instagram 265.0.0.19.301 Android (29/10; 420dpi; 1080x2047; samsung; SM-G973F; beyond1; exynos9820; en_US; 436384447)",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 16_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 264.0.0.22.106 (iPhone12,1; iOS 16_1; en_US; en-US; scale=2.00; 828x1792; 430498281)"
    };

    /**
     * Cookie header of the Instagram session signed in through InstagramLoginActivity; "" until
     * then.
     */
    public static String myInstagramTempCookies = "";

    /**
     * Settings (assets/settings.json) with the addresses the downloader calls: Instagram's web
     * address that a pasted link's host stands for, the instabig.net lookup, the downloadgram.org
     * page of the web-view fallback and its download host.
     */
    public static final String instagramUrlKey = "instagram_url";
    public static final String instabigUrlKey = "instabig_url";
    public static final String downloadgramUrlKey = "downloadgram_url";
    public static final String downloadgramDlUrlKey = "downloadgram_dl_url";

    private static final Pattern INSTAGRAM_HOST = Pattern.compile("^https?://(www\\.)?instagram\\.com/", Pattern.CASE_INSENSITIVE);

    private static final Pattern URL_PATTERN = Pattern.compile(
            "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The address a setting holds, or fallback when the settings have none.
     */
    public static String setting(String key, String fallback) {
        String value = PrefStore.getString(key, "");
        return value.isEmpty() ? fallback : value;
    }

    /**
     * An Instagram link as it is requested: its "https://www.instagram.com/" part replaced by the
     * configured Instagram address; other links unchanged.
     */
    public static String requestUrl(String url) {
        return INSTAGRAM_HOST.matcher(url).replaceFirst(Matcher.quoteReplacement(setting(instagramUrlKey, "https://www.instagram.com/")));
    }

    /**
     * Shown on the main thread, so worker threads may call it.
     */
    public static void ShowToast(Context context, String message) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    public static void ShowToastError(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Every http(s) link in the text, in order.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    /**
     * The same links, first occurrence kept, order unchanged.
     */
    public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static String getVideoFilenameFromURL(String url) {
        return fileNameFromUrl(url, "video_");
    }

    public static String getImageFilenameFromURL(String url) {
        return fileNameFromUrl(url, "image_");
    }

    /**
     * The last path segment without its extension (the caller adds its own), e.g.
     * ".../1234_n.mp4?x=1" gives "1234_n". A link without one gives prefix plus the time.
     */
    private static String fileNameFromUrl(String url, String prefix) {
        String name = null;
        try {
            name = Uri.parse(url).getLastPathSegment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) {
            return prefix + System.currentTimeMillis();
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
