package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import location.LocationSettingsResult;

import tasks.SuccessCallback;

/**
 * Same flow as the HomeFragment listener but using TileLogoFragment's client, request and
 * callback.
 */
public class LocationUpdateSuccessListener implements SuccessCallback {

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResult locationSettingsResponse = (LocationSettingsResult) result;

        // Looper.myLooper() is null off a looper thread, so this has to run on one such as the
        // main thread.
        TileLogoFragment.locationClient.requestLocationUpdates(TileLogoFragment.locationRequest, TileLogoFragment.locationCallback, Looper.myLooper());

        TileLogoFragment.refreshLocationSettings();
    }
}
