/*
 * After a successful location-settings check, starts fused updates on the owner's locationClient
 * with its locationRequest and locationCallback, then hands the owner to the static
 * handleLocationUpdate.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateSuccessListener2 implements OnSuccessListener {

    public final RestaurantCateringFragment owner;

    public LocationUpdateSuccessListener2(RestaurantCateringFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object result) {

        LocationSettingsResponse response = (LocationSettingsResponse) result;

        final RestaurantCateringFragment fragment = owner;

        // Updates are delivered on the Looper of the thread running onSuccess. The permission
        // check must be done before this listener fires.
        fragment.locationClient.requestLocationUpdates(
                fragment.locationRequest, fragment.locationCallback, Looper.myLooper()
        );

        RestaurantCateringFragment.handleLocationUpdate(fragment);

    }

}
