package app.order;

import geo.GeoLookup;

/**
 * Reverse-geocodes the owner's last known location and sends the result to a new
 * AddressLookupHandler.
 */
public class LocationRunnable implements Runnable {
    public final AddressFormActivity2 owner;

    public LocationRunnable(AddressFormActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Expects owner.lastLocation to be set before this runs.
        GeoLookup.lookupAddress(this.owner.lastLocation.getLatitude(), this.owner.lastLocation.getLongitude(), this.owner.activity, this.owner.new AddressLookupHandler());
    }
}
