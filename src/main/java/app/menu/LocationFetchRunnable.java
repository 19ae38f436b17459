package app.menu;

import app.order.LocationUpdateTask;

/**
 * Runs on the UI thread once MenuItemsAdapter3 has a location fix: LocationUpdateTask reverse-geocodes it and sends
 * the result to the adapter's addresshandler, which fills the address form (or asks the user to try again when no
 * address is found).
 */
public class LocationFetchRunnable implements Runnable {

    public final MenuItemsAdapter3 adapter;

    public LocationFetchRunnable(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        new LocationUpdateTask(adapter).run();
    }
}
