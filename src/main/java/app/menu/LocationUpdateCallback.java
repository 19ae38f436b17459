/*
 * Each batch of location updates replaces the owner's lastLocation with the newest fix, then runs
 * the owner's static check on it. OptionChoice is tested first and returns early, so
 * MenuItemsAdapter3 is used only when no OptionChoice was given.
 */
package app.menu;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * The location updates of MenuItemsAdapter3 (or OptionChoice): keeps the last fix and checks it (validateLocation,
 * refreshLocationAddress).
 */
public class LocationUpdateCallback extends LocationCallback {

    public MenuItemsAdapter3 adapter;
    public OptionChoice optionChoice;

    public LocationUpdateCallback(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    public LocationUpdateCallback(OptionChoice optionChoice) {
        this.optionChoice = optionChoice;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (optionChoice != null) {
            optionChoice.lastLocation = locationResult.getLastLocation();
            OptionChoice.refreshLocationAddress(optionChoice);
            return;
        }
        adapter.lastLocation = locationResult.getLastLocation();
        MenuItemsAdapter3.validateLocation(adapter);
    }
}
