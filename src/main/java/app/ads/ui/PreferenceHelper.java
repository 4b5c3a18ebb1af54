/*
 * Wraps the app's default SharedPreferences behind one shared instance. Reads fall back to false,
 * an empty string or 0, and writes go through edit().apply().
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public final class PreferenceHelper {
    public SharedPreferences prefs;
    /**
     * Set on the first getInstance call; later calls return it and ignore their Context.
     */
    public static PreferenceHelper instance = null;

    public PreferenceHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance != null) return instance;
        instance = new PreferenceHelper(context);
        return instance;
    }

    public final boolean getBoolean(String key) {
        // A missing key reads as false; a stored value of another type throws, since only
        // getString catches.
        return prefs.getBoolean(key, false);
    }

    public final String getString(String str) {
        try {
            // A stored non-String value makes getString throw, and the catch returns the same
            // empty default as a missing key.
            return prefs.getString(str, "");
        } catch (Exception exception) {
            return "";
        }
    }

    public final int getInt(String str) {
        return prefs.getInt(str, 0);
    }

    public final void putBoolean2(String key, boolean value) {
        // apply() updates memory at once, writes to disk in the background and reports no result.
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putString2(String str, String str2) {
        try {
            // A null value throws inside the try and is swallowed, so nothing is written for null.
            Objects.requireNonNull(str2);
            prefs.edit().putString(str, str2).apply();
        } catch (Exception exception) {
            return;
        }
    }

    public final void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The name the splash and language screens use for getInstance (they knew it as AppPreferences). */
    public static PreferenceHelper get(Context context) {
        return getInstance(context);
    }

    /** The name some callers use for putBoolean2. */
    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    /** The name some callers use for putString2. */
    public final void putString(String key, String value) {
        putString2(key, value);
    }

    /** The name some callers use for putInt2. */
    public final void putInt(String key, int value) {
        putInt2(key, value);
    }

}
