/*
 * Runnable that passes LocationFinder's last stored latitude and longitude and its key to
 * GeoLookup, with a new LocationFinder.ResultHandler receiving the result.
 */
package app.order2;

import geo.GeoLookup;

public class LocationRequestRunnable implements Runnable {
    @Override
    public void run() {
        GeoLookup.lookup(LocationFinder.lastLocation.getLatitude(), LocationFinder.lastLocation.getLongitude(),
                LocationFinder.apiKey, new LocationFinder.ResultHandler(null));
    }
}
