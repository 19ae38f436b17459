package app.order;

import android.content.Context;

/** Stores one string in the named preferences file, as the order type callbacks do with "ORDERTYPE". */
public class OrderPreferences {
    public static void save(Context context, String name, int mode, String key, String value) {
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply();
    }
}
