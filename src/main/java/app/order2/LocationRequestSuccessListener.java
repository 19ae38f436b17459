/*
 * Runs after the location settings check succeeds: starts updates on the fragment's fused client
 * with its request and callback on the current thread's looper, then refreshes the fragment's
 * location UI.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationRequestSuccessListener implements OnSuccessListener {
    public final LocationFragment fragment;

    public LocationRequestSuccessListener(LocationFragment locationFragment) {
        fragment = locationFragment;
    }

    /**
     * Assumes location permission was granted before this listener runs.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object o) {
        com.google.android.gms.location.LocationSettingsResponse sensorApiResponse = (com.google.android.gms.location.LocationSettingsResponse) o;
        fragment.fusedLocationClient.requestLocationUpdates(fragment.locationRequest, fragment.locationCallback, Looper.myLooper());
        LocationFragment.updateLocationUI(fragment);
    }
}
