/*
 * Keeps one IconViewFragment. When the task it listens to succeeds, it starts location updates
 * with that fragment's client, request and callback on the current thread's looper, then refreshes
 * the fragment's location settings.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationUpdateStarterC implements com.google.android.gms.tasks.OnSuccessListener {

    public final IconViewFragment fragment;

    public LocationUpdateStarterC(IconViewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object response) {
        this.fragment.locationClient.requestLocationUpdates(this.fragment.locationRequest,
                this.fragment.locationCallback, Looper.myLooper());
        (this.fragment).refreshLocationSettings(this.fragment);
    }


}
