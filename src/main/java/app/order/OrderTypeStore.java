package app.order;

import android.content.Context;

/** The order type callbacks' name for OrderPreferences.save. */
public class OrderTypeStore {
    public static void save(Context context, String name, int mode, String key, String value) {
        OrderPreferences.save(context, name, mode, key, value);
    }

    public static void saveOrderType(Context context, String name, int mode, String key, String value) {
        OrderPreferences.save(context, name, mode, key, value);
    }
}
