/*
 * When the task it listens to succeeds, starts location updates with ListViewWithoutIconFragment's
 * static client, request and callback on the current thread's looper. It then calls that
 * fragment's static refreshLocationSettings.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationUpdateStarterD implements com.google.android.gms.tasks.OnSuccessListener {


    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object response) {
        (ListViewWithoutIconFragment.locationClient).requestLocationUpdates(ListViewWithoutIconFragment.locationRequest, ListViewWithoutIconFragment.locationCallback, Looper.myLooper());
        ListViewWithoutIconFragment.refreshLocationSettings();
    }


}
