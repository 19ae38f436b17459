/*
 * Compares exactly with 0.0, so a longitude of 0.000001 counts as non-zero.
 */
package helpers;

import android.location.Location;

/** Tells whether a fix's longitude is exactly zero. */
public final class LongitudeCheck {
    public static boolean isZero(Location location) {
        return location.getLongitude() == 0.0;
    }
}
