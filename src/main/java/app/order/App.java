package app.order;

import android.content.Context;

/**
 * Small app-wide helper steps.
 */
public final class App {

    /** Stores value under key in the named preferences file, opened in the given mode. */
    public static void saveNumericValue(Context context, String prefsName, int mode, String key, String value) {
        context.getSharedPreferences(prefsName, mode).edit().putString(key, value).apply();
    }
}
