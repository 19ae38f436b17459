package app.order;

import android.content.Context;

/** Saves one text value in a preferences file. */
public final class PreferenceStore {
    public static void save(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).commit();
    }
}
