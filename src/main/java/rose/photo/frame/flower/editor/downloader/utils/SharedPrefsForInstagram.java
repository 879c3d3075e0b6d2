/*
 * Keeps one login at a time in the private "instagram_login" preferences file, under keys named
 * after the cookies. setPreference overwrites all three values in one apply, and clearSharePrefs
 * wipes the file, after which getPreference returns null again.
 */
package rose.photo.frame.flower.editor.downloader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import rose.photo.frame.flower.editor.downloader.instawithlogin.ModelInstagramPref;

/**
 * Stores the Instagram login of InstagramLoginActivity in its own preferences file.
 */
public class SharedPrefsForInstagram {
    private static final String PREFS_NAME = "instagram_login";
    private static final String KEY_USERID = "ds_user_id";
    private static final String KEY_SESSIONID = "sessionid";
    private static final String KEY_COOKIES = "cookies";

    private final SharedPreferences prefs;

    public SharedPrefsForInstagram(Activity activity) {
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored login, or null when nobody has logged in.
     */
    public ModelInstagramPref getPreference() {
        String userId = prefs.getString(KEY_USERID, null);
        // Only the user id decides whether a login exists; a missing session id or cookie string
        // comes back as "".
        if (userId == null) {
            return null;
        }
        return new ModelInstagramPref(userId, prefs.getString(KEY_SESSIONID, ""), prefs.getString(KEY_COOKIES, ""));
    }

    public void setPreference(ModelInstagramPref pref) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getPreference call right after this already sees the new login.
        prefs.edit()
                .putString(KEY_USERID, pref.PREFERENCE_USERID)
                .putString(KEY_SESSIONID, pref.PREFERENCE_SESSIONID)
                .putString(KEY_COOKIES, pref.PREFERENCE_COOKIES)
                .apply();
    }

    public void clearSharePrefs() {
        prefs.edit().clear().apply();
    }
}
