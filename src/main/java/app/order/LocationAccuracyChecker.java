/*
 * Tests whether a Location's longitude, once turned into text, is empty; isInaccurate returns
 * exactly what isAccurate returns.
 */
package app.order;

import android.location.Location;
import android.text.TextUtils;

/**
 * The longitude twin of LocationUtils.hasNoLatitude: it tests the longitude's text for emptiness.
 * Callers combine the two as "!hasNoLatitude || !isAccurate" before they use a fix. A double
 * always converts to non-empty text, so both methods return false for any Location and a fix is
 * always used.
 */
public final class LocationAccuracyChecker {

    public static boolean isAccurate(Location location) {
        // Example: a longitude of -73.98 becomes "-73.98", which is not empty, so the method
        // returns false.
        return TextUtils.isEmpty(String.valueOf(location.getLongitude()));
    }

    public static boolean isInaccurate(Location location) {
        return isAccurate(location);
    }
}
