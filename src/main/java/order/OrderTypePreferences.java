package order;

import android.content.Context;

import app.order.OrderPreferences;

/** OrderTypeResultHandler's name for OrderPreferences.save. */
public class OrderTypePreferences {
    public static void saveOrderType(Context context, String name, int mode, String key, String value) {
        OrderPreferences.save(context, name, mode, key, value);
    }
}
