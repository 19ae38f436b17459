/*
 * One listener class serves three owners, and each constructor sets one field. onSuccess starts
 * updates only for the grid adapter or OptionChoice; for OptionChoice it also looks up the address
 * at once from the location it already has. The MenuItemsAdapter3 form is used as a completion
 * listener, and its onComplete does nothing.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * MenuItemsAdapter4's location settings are fine: location updates start. For MenuItemsAdapter3 it is told that
 * its updates were stopped after an address filled the form, which needs nothing more.
 */
public class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse>, OnCompleteListener<Void> {

    public MenuItemsAdapter3 itemsAdapter;
    public MenuItemsAdapter4 gridAdapter;

    public LocationSettingsSuccessListener(MenuItemsAdapter3 adapter) {
        this.itemsAdapter = adapter;
    }

    public LocationSettingsSuccessListener(MenuItemsAdapter4 adapter) {
        this.gridAdapter = adapter;
    }

    public OptionChoice optionChoice;

    public LocationSettingsSuccessListener(OptionChoice optionChoice) {
        this.optionChoice = optionChoice;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        if (gridAdapter != null) {
            // Looper.myLooper() delivers updates on the thread running this callback. Tasks
            // listeners added without an executor run on the main thread. Location permission must
            // already be granted, hence the lint suppression.
            gridAdapter.fusedClient.requestLocationUpdates(gridAdapter.locationRequest, gridAdapter.locationCallback, Looper.myLooper());
        }
        if (optionChoice != null) {
            optionChoice.fusedLocationClient.requestLocationUpdates(optionChoice.locationRequest, optionChoice.locationCallback, Looper.myLooper());
            OptionChoice.refreshLocationAddress(optionChoice);
        }
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
