/*
 * Once the location settings check succeeds, starts location updates with TileLogoFragment's
 * shared client, request and callback, then lets TileLogoFragment refresh its location state.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateSuccessListener implements OnSuccessListener {

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) result;

        // Updates arrive on the looper of the thread running onSuccess; location permission must
        // already be granted, since the lint check is suppressed.
        TileLogoFragment.locationClient.requestLocationUpdates(TileLogoFragment.locationRequest, TileLogoFragment.locationCallback, Looper.myLooper());

        TileLogoFragment.refreshLocationSettings();
    }
}
