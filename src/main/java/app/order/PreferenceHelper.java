/*
 * Reads a string preference, falling back to prefix plus number, e.g. "item"+3 → "item3".
 */
package app.order;

import android.content.SharedPreferences;

public final class PreferenceHelper {
    public static String getStringWithPrefix(String prefix, int suffix, SharedPreferences pref, String key) {
        return pref.getString(key, prefix + suffix);
    }
}
