/*
 * Starts fused location updates after a location settings check succeeds, using TrackingFragment's
 * static client, request and callback, then reports location setup finished.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class DefaultLocationUpdateStarter implements OnSuccessListener<LocationSettingsResponse> {

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        // location settings are satisfied, start receiving updates
        TrackingFragment.fusedLocationClient.requestLocationUpdates(TrackingFragment.locationRequest, TrackingFragment.locationCallback, Looper.myLooper());

        // Runs after the request is issued; the failure handler also reports completion, so setup
        // always ends.
        TrackingFragment.onLocationSetupFinished();
    }
}
