/*
 * Compares exactly with 0.0, so a latitude of 0.000001 counts as non-zero.
 */
package helpers;

import android.location.Location;

/** Tells whether a fix's latitude is exactly zero. */
public final class LatitudeCheck {
    public static boolean isZero(Location location) {
        return location.getLatitude() == 0.0;
    }
}
