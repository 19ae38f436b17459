/*
 * When run, passes TileLogoFragment's static location and activity to GeoLookup with a new
 * callback. TileLogoFragment.location must be set before run is called.
 */
package app.order2;

import geo.GeoLookup;

public class LocationFetchRunnable2 implements Runnable {


    @Override
    public void run() {
        GeoLookup.lookup(
                TileLogoFragment.location.getLatitude(),
                TileLogoFragment.location.getLongitude(),
                TileLogoFragment.activity,
                new TileLogoFragment.GeoLookupCallback());
    }

}
