/*
 * Once the location settings check succeeds, starts location updates for the owning
 * LandingFragment on the calling thread's looper. It then checks whether a location is already
 * available.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationUpdateCallback5 implements com.google.android.gms.tasks.OnSuccessListener {
    public final LandingFragment owner;

    public LocationUpdateCallback5(LandingFragment param1) {
        owner = param1;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object arg1) {
        com.google.android.gms.location.LocationSettingsResponse response = (com.google.android.gms.location.LocationSettingsResponse) arg1;
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        LandingFragment.checkLocationAvailable(owner);
    }
}
