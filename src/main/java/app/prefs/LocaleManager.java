/*
 * Stores the chosen language code in the default shared preferences and builds a Context whose
 * configuration uses that locale. setLocale saves and then applies a new code, while
 * applySavedLocale reapplies the stored one. Callers must use the returned Context, since the one
 * passed in is left unchanged. Both paths also change the JVM default locale.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Locale;

public class LocaleManager {

    private static final String LANGUAGE_KEY = "language_key";
    private static final String ENGLISH = "en";
    private static final String ARABIC = "ar";

    public static String getLanguagePref(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Log.e("LocaleManager", "getLanguagePref: "+mPrefs.getString(LANGUAGE_KEY, ENGLISH));
        Locale currentLocale = Locale.getDefault();
        String languageCode = currentLocale.getLanguage();
        // With nothing saved, the default follows the default locale: any language code containing
        // "ar" yields "ar", everything else "en". Because updateResources calls Locale.setDefault,
        // an earlier applied locale shifts this default.
        if(languageCode.contains("ar")){
            return mPrefs.getString(LANGUAGE_KEY, ARABIC);
        }
        else{
            return mPrefs.getString(LANGUAGE_KEY, ENGLISH);
        }
    }

    private static void saveLanguagePref(Context context, String localeKey) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mPrefs.edit().putString(LANGUAGE_KEY, localeKey).apply();
    }

    public static Context setLocale(Context context, String language) {
        saveLanguagePref(context, language);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);

        context = context.createConfigurationContext(config);

        return context;
    }

    public static Context applySavedLocale(Context context) {
        String saved = getLanguagePref(context);
        return updateResources(context, saved);
    }
}
