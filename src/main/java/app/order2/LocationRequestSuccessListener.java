package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import y5.f_2;

public class LocationRequestSuccessListener implements f_2 {
    public final LocationFragment fragment;

    public LocationRequestSuccessListener(LocationFragment locationFragment) {
        fragment = locationFragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void b(Object o) {
        // The cast result is unused; success alone triggers the update request.
        p5.e_2 sensorApiResponse = (p5.e_2) o;
        // Updates are delivered on the calling thread's looper; calling without location
        // permission throws a SecurityException.
        fragment.fusedLocationClient.f(fragment.locationRequest, fragment.locationCallback, Looper.myLooper());
        LocationFragment.updateLocationUI(fragment);
    }
}
