/*
 * Opens the private "XproVPN_pref" preferences file and keeps one Editor made at construction;
 * edits through it need commit or apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public AppPreferences(Context context){
        this.context=context;

        preferences=context.getSharedPreferences("XproVPN_pref",Context.MODE_PRIVATE);
        editor=preferences.edit();
    }
}
