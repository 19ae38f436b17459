/*
 * Starts location updates for OrderTypeFragment once location settings are confirmed. It uses that
 * fragment's static client, request and callback, delivers updates on the calling thread's looper,
 * then reports setup finished.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateStarter implements OnSuccessListener<LocationSettingsResponse> {
    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        // location settings are satisfied, start receiving updates
        OrderTypeFragment.fusedLocationClient.requestLocationUpdates(OrderTypeFragment.locationRequest, OrderTypeFragment.locationCallback, Looper.myLooper());

        OrderTypeFragment.onLocationSetupFinished();
    }
}
