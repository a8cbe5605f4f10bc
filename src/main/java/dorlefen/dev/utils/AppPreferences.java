/*
 * Stores two values in the app's private "setting" preferences file: a string under the "isstart"
 * key and an int under the "isread" key. One Editor is created in the constructor and reused by
 * both save methods, and each save commits before returning.
 */
package dorlefen.dev.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {
	private static final String APP_SHARED_PREFS = "setting";
    private SharedPreferences _sharedPrefs;
    private Editor _prefsEditor;
    
    public static final String KEY_PREFS_START="isstart";
    public static final String KEY_PREFS_ISREAS="isread";
    
    public AppPreferences(Context context)
    {
        this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Activity.MODE_PRIVATE);
        this._prefsEditor = _sharedPrefs.edit();
    }
	

    public String getSmsBody() {
        // Returns an empty string when nothing has been saved yet.
        return _sharedPrefs.getString(KEY_PREFS_START, "");
    }
                                                                                                               
    public void saveSmsBody(String text) {
        _prefsEditor.putString(KEY_PREFS_START, text);
        _prefsEditor.commit();
    }
    
    
    public int getIsread() {
        // Returns 0 when no value has been saved yet.
        return _sharedPrefs.getInt(KEY_PREFS_ISREAS, 0);
    }
    public void saveIsread(int text) {
        _prefsEditor.putInt(KEY_PREFS_ISREAS, text);
        _prefsEditor.commit();
    }
}
