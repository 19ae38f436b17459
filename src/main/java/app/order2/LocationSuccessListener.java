/*
 * Runs after HomeFragment3's location settings check passes. It starts updates through the owner's
 * client, request and listener on the calling thread's looper, then calls
 * HomeFragment3.refreshLocationIfChanged with the owner.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object _location) {
        // All location settings are satisfied. The client can initialize location
        // requests here.

        com.google.android.gms.location.LocationSettingsResponse locationResponse = (com.google.android.gms.location.LocationSettingsResponse) _location;

        // Request location updates
        owner.locationClient.requestLocationUpdates(owner.locationRequest,
                owner.locationListener,
                Looper.myLooper());
        HomeFragment3.refreshLocationIfChanged(owner);
    }

    /**
     * The owner must be non-null, because onSuccess reads its client, request and listener.
     */
    public LocationSuccessListener(HomeFragment3 _owner) {

        owner=_owner;

    }

    public final HomeFragment3 owner;
}
