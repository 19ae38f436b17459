/*
 * Runnable that reverse-geocodes the HomeFragment3 owner's lastLocation and hands the result to a
 * new AddressHandler of that owner. lastLocation must be set and the owner attached when it runs.
 */
package app.order2;

import geo.GeoLookup;

public class LocationRequestTask implements Runnable {

    @Override
    public void run() {
        GeoLookup.getAddressFromLocation(owner.lastLocation.getLatitude(),
                owner.lastLocation.getLongitude(),
                owner.requireActivity(),
                owner.new AddressHandler());
    }
    public LocationRequestTask(HomeFragment3 owner) {
        super();
        this.owner=owner;
    }
    public final HomeFragment3 owner ;
}
