package app.order;

import android.annotation.SuppressLint;
import android.os.Looper;

import listeners.LocationListener;

/*
 * Restarts location updates on the owner's location client and then
 * updates the owner's address.
 */
public class LocationUpdateCallback2 implements LocationListener {
    public final AddressPickerScreen owner;

    public LocationUpdateCallback2(AddressPickerScreen owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResponse(final Object response) {
        // Updates are delivered on the calling thread's looper. That thread needs a Looper, which
        // the main thread has. Location permission is assumed to be already granted.
        owner.locationClient.requestLocationUpdates(
                owner.locationRequest,
                owner.locationCallback,
                Looper.myLooper());
        AddressPickerScreen.updateAddress(owner);
    }
}
