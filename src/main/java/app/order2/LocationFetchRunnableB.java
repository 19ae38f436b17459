/*
 * Reads RestaurantInfoMenuFragment's static location and activity at the moment it runs, so it
 * needs location to be set by then. Each run sends results to a new GeoLookupCallback.
 */
package app.order2;

import geo.GeoLookup;

// Passes the current coordinates to the geo lookup.
public class LocationFetchRunnableB implements Runnable {

    @Override
    public void run() {
        GeoLookup.lookup(
                RestaurantInfoMenuFragment.location.getLatitude(),
                RestaurantInfoMenuFragment.location.getLongitude(),
                RestaurantInfoMenuFragment.activity,
                new RestaurantInfoMenuFragment.GeoLookupCallback());
    }

}
