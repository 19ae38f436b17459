/*
 * Runnable that reverse-geocodes the LocationFragment owner's lastLocation and sends the result to
 * a new GeocoderHandler of that owner; lastLocation must be set when it runs.
 */
package app.order2;

import geo.GeoLookup;

public class LocationFetchTask2 implements Runnable {

    @Override
    public void run() {
        GeoLookup.getAddressFromLocation(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.requireActivity(), owner.new GeocoderHandler());
    }
    public LocationFetchTask2(LocationFragment owner){
        super();
        this.owner=owner;
    }
   public final LocationFragment owner ;
}
