/*
 * Once the location-settings check succeeds, registers the owner's locationCallback for updates
 * under its locationRequest through its locationClient, then calls HomeFragment2.onLocationChanged
 * for the owner.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateSuccessHandler implements OnSuccessListener {
    public final HomeFragment2 owner;

    public LocationUpdateSuccessHandler(HomeFragment2 owner) {
        this.owner = owner;
    }

    /**
     * Location permission must already be held when this runs, since the lint check for it is
     * suppressed rather than satisfied.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResponse response = (LocationSettingsResponse) result;

        owner.locationClient.requestLocationUpdates(
                owner.locationRequest, owner.locationCallback, Looper.myLooper()
        );

        HomeFragment2.onLocationChanged(owner);
    }

}
