/*
 * Opens the named preferences file in the given mode and writes one string with commit(), which
 * blocks until the write completes.
 */
package app.order;

import android.content.Context;

/**
 * Stores one string in a preferences file.
 */
public final class PreferenceSaver {

    public static void save(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).commit();
    }
}
