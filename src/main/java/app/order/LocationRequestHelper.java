/*
 * Sets the given priority on a LocationRequest and returns a new, empty, untyped ArrayList.
 */
package app.order;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestHelper {
    public static ArrayList applyPriority(LocationRequest locationRequest, int priority) {
        locationRequest.setPriority(priority);
        return new ArrayList();
    }
}
