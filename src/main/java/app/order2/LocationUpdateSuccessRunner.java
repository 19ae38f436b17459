/*
 * After a successful location-settings check, calls requestLocationUpdates on the owner's
 * localStore, passing its locationRequest and fusedClient, then refreshes through
 * CheckoutFragment.refreshLocationStatus.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateSuccessRunner implements OnSuccessListener {
    public final CheckoutFragment owner;

    public LocationUpdateSuccessRunner(CheckoutFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResponse response = (LocationSettingsResponse) result;

        final CheckoutFragment fragment = owner;

        // Uses the calling thread's Looper for delivery; location permission must already be
        // granted, because lint is suppressed above.
        fragment.localStore.requestLocationUpdates(
                fragment.locationRequest, fragment.fusedClient, Looper.myLooper()
        );

        CheckoutFragment.refreshLocationStatus(owner);

    }

}
