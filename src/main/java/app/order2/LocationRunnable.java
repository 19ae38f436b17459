/*
 * Runs a GeoLookup for the owning BlankFragment's currentLocation, passing the result to a new
 * instance of that fragment's inner GeoLookupCallback.
 */
package app.order2;

import geo.GeoLookup;

public class LocationRunnable implements Runnable {

    public final BlankFragment owner;

    public LocationRunnable(BlankFragment context){
        owner = context;
    }

    @Override
    public void run(){
        // currentLocation must be set and the fragment attached when this runs, or the call
        // throws.
        GeoLookup.lookup(owner.currentLocation.getLatitude(), owner.currentLocation.getLongitude(), owner.requireActivity(), owner.new GeoLookupCallback());
    }

}
