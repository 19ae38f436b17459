/*
 * Keeps one IconViewFragment. When run, it passes that fragment's location and activity to
 * GeoLookup. Results go to a new inner GeoLookupCallback bound to the same fragment, so the
 * fragment must still be attached when run is called.
 */
package app.order2;

import geo.GeoLookup;

// Passes the current coordinates to the geo lookup.
public class LocationFetchRunnableD implements Runnable {

    public final IconViewFragment fragment;

    public LocationFetchRunnableD(IconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GeoLookup.lookup(
                this.fragment.location.getLatitude(),
                this.fragment.location.getLongitude(),
                this.fragment.requireActivity(),
                this.fragment.new GeoLookupCallback());
    }

}
