package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import location.LocationSettingsResult;

import tasks.SuccessCallback;

/**
 * Once location settings are satisfied, starts updates through the shared HomeFragment client; the
 * settings result itself is only cast, never read.
 */
public class LocationSuccessListener2 implements SuccessCallback {

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResult locationSettingsResponse = (LocationSettingsResult) result;

        // Looper.myLooper() is null on a thread without a looper, so this must run on a looper
        // thread such as the main one.
        HomeFragment.locationClient.requestLocationUpdates(HomeFragment.locationRequest, HomeFragment.locationCallback, Looper.myLooper());

        HomeFragment.refreshLocationSettings();
    }
}
