/*
 * Runnable that reverse-geocodes the owning RestaurantCateringFragment's currentLocation: it reads
 * the coordinates and host context from the owner and passes them to GeoLookup.lookupAddress.
 */
package app.order2;

import android.content.Context;

import geo.GeoLookup;

public class LocationFetchRunner implements Runnable {
    public final RestaurantCateringFragment owner;

    public LocationFetchRunner(RestaurantCateringFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        double latitude = owner.currentLocation.getLatitude();
        double longitude = owner.currentLocation.getLongitude();
        Context context = owner.getHostContext();
        // Created through owner.new, so the listener is bound to this owner instance rather than
        // to a static one.
        RestaurantCateringFragment.GeoLookupListener listener = owner.new GeoLookupListener();

        GeoLookup.lookupAddress(latitude, longitude, context, listener);
    }
}
