package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts location updates for IconViewFragment once its settings check succeeds.
 */
public class LocationUpdateStarterC implements y5.f_2 {

    public final IconViewFragment fragment;

    public LocationUpdateStarterC(IconViewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void b(Object response) {
        // Updates are delivered on the calling thread's looper.
        this.fragment.locationClient.f(this.fragment.locationRequest,
                this.fragment.locationCallback, Looper.myLooper());
        (this.fragment).refreshLocationSettings(this.fragment);
    }


}
