/*
 * Same pattern for CheckoutFragment: when run, its last location coordinates and activity go to
 * GeoLookup with a callback bound to that fragment.
 */
package app.order2;

import geo.GeoLookup;

public class LocationFetchTask implements Runnable{
    public final CheckoutFragment owner;

    public LocationFetchTask(CheckoutFragment owner){this.owner = owner;}

    @Override
    public void run() {
        GeoLookup.lookup(owner.lastLocation.getLatitude(),
                owner.lastLocation.getLongitude(),
                owner.requireActivity(),
                owner.new GeoLookupCallback());
    }
}
