package app.menu;

import geo.GeoLookup;

/**
 * Runs on the UI thread once MenuItemsAdapter4 has a location fix: reverse-geocodes it and sends the result to the
 * adapter's LocationHandler, which fills the address form (or asks the user to try again when no address is found).
 */
public class DistanceAlertRunnable implements Runnable {

    public final MenuItemsAdapter4 adapter;

    public DistanceAlertRunnable(MenuItemsAdapter4 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        GeoLookup.lookupAddress(adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), adapter.activity,
                adapter.new LocationHandler(null));
    }
}
