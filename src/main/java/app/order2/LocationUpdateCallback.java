/*
 * Instance-based settings-success handler for ThreeTilesAddressFragment. It requests updates with
 * the owner's client, request and callback on the current thread's looper, then passes the owner
 * to the static completion method.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateCallback implements OnSuccessListener<LocationSettingsResponse> {
    public final ThreeTilesAddressFragment owner;

    public LocationUpdateCallback(ThreeTilesAddressFragment owner){this.owner = owner;}

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        // location settings are satisfied, start receiving updates
        owner.fusedLocationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());

        // The static method has no fragment of its own, so the owner is passed in.
        ThreeTilesAddressFragment.onLocationSetupFinished(owner);
    }
}
