/*
 * Starts a reverse address lookup for the order's current location, passing the order and a new
 * AddressLookupHandler bound to it; currentLocation must be set before run.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import geo.GeoLookup;

public class LocationLookupRunnable implements Runnable {
    public final SubmitOrder order;
    public LocationLookupRunnable(SubmitOrder submitOrder) {
        order = submitOrder;
    }
    @Override
    public void run() {
        GeoLookup.lookupAddress(order.currentLocation.getLatitude(), order.currentLocation.getLongitude(),  order, order.new AddressLookupHandler());
    }
}
