package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts location updates for ListViewFragment after its settings check passes.
 */
public class LocationUpdateStarterB implements y5.f_2 {

    public final ListViewFragment fragment;

    public LocationUpdateStarterB(ListViewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void b(Object response) {
        (this.fragment).locationClient.f(this.fragment.locationRequest, this.fragment.locationCallback, Looper.myLooper());
        (this.fragment).refreshLocationSettings(this.fragment);
    }


}
