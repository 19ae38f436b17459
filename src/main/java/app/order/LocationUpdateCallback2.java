/*
 * When fired, restarts location delivery through the owner's client, request and callback, then
 * runs the owner's static location check.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.annotation.SuppressLint;
import android.os.Looper;

import listeners.LocationListener;

/*
 * Restarts location updates on the owner's location client and then
 * updates the owner's address.
 */
public class LocationUpdateCallback2 implements LocationListener {
    public final MenuItemsAdapter3 owner;

    public LocationUpdateCallback2(MenuItemsAdapter3 owner) {
        this.owner = owner;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResponse(final Object response) {
        // Updates arrive on the looper of the thread running onResponse. The permission lint check
        // is suppressed here, so the app must already hold location permission, or the call throws
        // SecurityException.
        owner.fusedLocationClient.requestLocationUpdates(
                owner.locationRequest,
                owner.locationCallback,
                Looper.myLooper());
        MenuItemsAdapter3.validateLocation(owner);
    }
}
