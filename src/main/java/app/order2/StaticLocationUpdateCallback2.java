package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Static counterpart of the fragment callback, working on LocationTracker's shared client, request
 * and callback fields.
 */
public class StaticLocationUpdateCallback2 implements y5.f_2 {

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object o2) {
        p5.e_2 locationAvailability = (p5.e_2) o2;
        // The updates are registered before the address fetch, so the fetch runs with updates
        // already requested.
        LocationTracker.locationClient.f(LocationTracker.locationRequest, LocationTracker.locationCallback, Looper.myLooper());
        LocationTracker.fetchLocationAddress();
    }
}
