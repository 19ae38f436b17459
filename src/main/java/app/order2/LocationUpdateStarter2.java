package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts location updates for RestaurantInfoMenuFragment once the settings check succeeds.
 */
public class LocationUpdateStarter2 implements y5.f_2 {


    @SuppressLint("MissingPermission")
    @Override
    public void b(Object response) {
            // Updates are delivered on the looper of the calling thread.
            RestaurantInfoMenuFragment.locationClient.f(RestaurantInfoMenuFragment.locationRequest,
                    RestaurantInfoMenuFragment.locationCallback, Looper.myLooper());
        RestaurantInfoMenuFragment.refreshLocationSettings();
    }




}
