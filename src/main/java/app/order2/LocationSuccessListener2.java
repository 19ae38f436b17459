/*
 * Once the location settings check succeeds, starts location updates with HomeFragment's shared
 * client, request and callback, then lets HomeFragment refresh its location state.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener2 implements OnSuccessListener {

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) result;

        // Updates arrive on the looper of the thread running onSuccess; location permission must
        // already be granted, since the lint check is suppressed.
        HomeFragment.locationClient.requestLocationUpdates(HomeFragment.locationRequest, HomeFragment.locationCallback, Looper.myLooper());

        HomeFragment.refreshLocationSettings();
    }
}
