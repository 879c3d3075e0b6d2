package app.prefs;

import android.content.Context;

/**
 * Context-taking form of PrefStore, as the effect adapters call it; the values live in PrefStore's
 * preferences.
 */
public class PrefUtil {
    public static Boolean getBoolean(Context context, String key) {
        return PrefStore.getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefStore.putBoolean(key, value);
    }
}
