/*
 * Runs a GeoLookup for the owning ServiceFragment's currentLocation, passing the result to a new
 * instance of that fragment's inner GeoLookupCallback.
 */
package app.order2;

import geo.GeoLookup;

public class FetchLocationRunnable implements Runnable {

    public final ServiceFragment owner;

    public FetchLocationRunnable(ServiceFragment context){
        owner = context;
    }

    @Override
    public void run(){
        // currentLocation must be set and the fragment attached when this runs, or the call
        // throws.
        GeoLookup.lookup(owner.currentLocation.getLatitude(), owner.currentLocation.getLongitude(), owner.requireActivity(), owner.new GeoLookupCallback());
    }

}
