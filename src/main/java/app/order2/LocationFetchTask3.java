/*
 * Runnable that reads the coordinates stored in HomeFragment.location and hands them to GeoLookup,
 * with a new HomeFragment.AddressHandler receiving the result.
 */
package app.order2;

import geo.GeoLookup;

public class LocationFetchTask3 implements Runnable {

    @Override
    public void run() {

        // HomeFragment.location must already be set before this runs.
        double latitude = HomeFragment.location.getLatitude();
        double longitude = HomeFragment.location.getLongitude();

        GeoLookup.lookup(latitude, longitude,
                HomeFragment.activity, new HomeFragment.AddressHandler());

    }
}
