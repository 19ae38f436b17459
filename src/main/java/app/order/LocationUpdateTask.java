package app.order;

import app.menu.MenuItemsAdapter3;

import geo.GeoLookup;

/**
 * Starts a geo lookup for the owner's current location and passes the result to a new addresshandler
 * on that owner.
 */
public class LocationUpdateTask implements Runnable {

    public final MenuItemsAdapter3 owner;

    public LocationUpdateTask(MenuItemsAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.lastLocation must already be set; a null location throws here.
        double lat = owner.lastLocation.getLatitude();
        double lng = owner.lastLocation.getLongitude();

        GeoLookup.lookup(lat, lng, owner.context, owner.new addresshandler(null));
    }
}
