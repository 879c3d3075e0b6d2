/*
 * Sends Firebase Analytics events, either with one string parameter or with a caller-built Bundle.
 * Both overloads silently drop the event when the context or event name is null or empty.
 */
package app.prefs;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logEvent(Context context, String eventName, String paramName, String paramValue) {
        if (context == null || eventName == null || eventName.equals("")) return;

        // A missing or empty parameter name or value still logs the event, just without any
        // parameters.
        if (paramName == null || paramName.equals("") || paramValue == null || paramValue.equals("")) {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(paramName, paramValue);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Logs an event with a ready-made parameter bundle (the ad revenue events).
     */
    public static void logEvent(Context context, String eventName, Bundle params) {
        if (context == null || eventName == null || eventName.equals("")) return;
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
