package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts location updates through ListViewWithoutIconFragment's static client and request.
 */
public class LocationUpdateStarterD implements y5.f_2 {


    @SuppressLint("MissingPermission")
    @Override
    public void b(Object response) {
        (ListViewWithoutIconFragment.locationClient).f(ListViewWithoutIconFragment.locationRequest, ListViewWithoutIconFragment.locationCallback, Looper.myLooper());
        ListViewWithoutIconFragment.refreshLocationSettings();
    }


}
