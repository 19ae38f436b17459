package app.menu;

import geo.GeoLookup;

/**
 * Runs on the UI thread once MenuItemAdapter has a location fix: reverse-geocodes it and sends the result to the
 * adapter's AddressHandler, which fills the address form (or asks the user to try again when no address is found).
 */
public class LocationErrorRunnable implements Runnable {

    public final MenuItemAdapter adapter;

    public LocationErrorRunnable(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        GeoLookup.lookupAddress(adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), adapter.activity,
                adapter.new AddressHandler());
    }
}
