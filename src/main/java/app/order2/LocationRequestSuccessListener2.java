/*
 * Runs after a location settings check passes. It starts updates with TileBigButtonFragment's
 * static client, request and callback, delivered on the calling thread's looper, then refreshes
 * that fragment's location UI. The settings response is cast but not used.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationRequestSuccessListener2 implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object _location) {

        com.google.android.gms.location.LocationSettingsResponse locationResponse = (com.google.android.gms.location.LocationSettingsResponse) _location;
        TileBigButtonFragment.locationClient.requestLocationUpdates(TileBigButtonFragment.locationRequest,
                TileBigButtonFragment.locationCallback,
                Looper.myLooper());

        TileBigButtonFragment.updateLocationUi();
    }

}
