/*
 * Passes the TextView text from index snd onward, together with data, to storeValue; for example,
 * "Qty: 3" with snd 5 gives "3".
 */
package app.order;

import android.widget.TextView;

import database.OrderDatabase;

public final class ViewTextHelper {

    public static void storeTextFrom(TextView cursor, int snd, OrderDatabase fileProvider, String data) {
        fileProvider.storeValue(data, cursor.getText().toString().substring(snd));
    }
}
