/*
 * Once the settings check passes, starts fused location updates with the adapter's own request and
 * callback, delivered on the current thread's looper. Location permission must already be held,
 * hence the lint suppression.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * MenuItemsAdapter3's location settings are fine: location updates start.
 */
public class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final MenuItemsAdapter3 adapter;

    public LocationSuccessListener(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        adapter.fusedLocationClient.requestLocationUpdates(adapter.locationRequest, adapter.locationCallback, Looper.myLooper());
    }
}
