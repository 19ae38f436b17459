/*
 * Tests the latitude's decimal text, built by String.valueOf, for emptiness with
 * TextUtils.isEmpty.
 */
package app.order;

import android.location.Location;
import android.text.TextUtils;

public final class LocationUtils {

    public static boolean hasNoLatitude(Location data) {
        return TextUtils.isEmpty(String.valueOf(data.getLatitude()));
    }
}
