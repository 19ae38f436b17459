/*
 * When the task it listens to succeeds, starts location updates with RestaurantInfoMenuFragment's
 * static client, request and callback. It then refreshes that fragment's location settings.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationUpdateStarter2 implements com.google.android.gms.tasks.OnSuccessListener {


    /**
     * Looper.myLooper() is the looper of the thread delivering onSuccess. Location updates are
     * then delivered to that same thread.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object response) {
            RestaurantInfoMenuFragment.locationClient.requestLocationUpdates(RestaurantInfoMenuFragment.locationRequest,
                    RestaurantInfoMenuFragment.locationCallback, Looper.myLooper());
        RestaurantInfoMenuFragment.refreshLocationSettings();
    }




}
