/*
 * Wraps one SharedPreferences file. Each put opens its own editor and commits it with apply, so
 * several puts in a row are separate commits.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences file with the few typed reads and writes the managers use. Writes are
 * applied asynchronously; reads see them at once.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // Uses the application context so the store holds no Activity. MODE_PRIVATE keeps the file
        // to this app.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when nothing is stored under key.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, gets for the key return the default they are given.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
