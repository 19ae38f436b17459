/*
 * Starts a GeoLookup for the adapter's lastLocation and delivers the results to a new
 * AddressResultHandler bound to that same adapter. lastLocation must be non-null when run
 * executes.
 */
package app.order;

import geo.GeoLookup;

public class NearbyPlacesTask implements Runnable {
    public final MenuExpandableAdapter host;

    public NearbyPlacesTask(MenuExpandableAdapter host) {
        this.host = host;
    }

    @Override
    public void run() {
        GeoLookup.lookup(host.lastLocation.getLatitude(),
                host.lastLocation.getLongitude(),
                host.activity,
                host.new AddressResultHandler());
    }
}
