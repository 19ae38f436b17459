/*
 * After the location settings check succeeds, starts LocationTracker's static location updates on
 * the calling thread's looper. It then asks LocationTracker to fetch the address for the current
 * location.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class StaticLocationUpdateCallback2 implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object o2) {
        com.google.android.gms.location.LocationSettingsResponse locationAvailability = (com.google.android.gms.location.LocationSettingsResponse) o2;
        LocationTracker.locationClient.requestLocationUpdates(LocationTracker.locationRequest, LocationTracker.locationCallback, Looper.myLooper());
        LocationTracker.fetchLocationAddress();
    }
}
