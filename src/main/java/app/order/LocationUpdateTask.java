package app.order;

import geo.GeoLookup;

/**
 * Starts a geo lookup for the owner's current location and passes the result to a new GeoCallback
 * on that owner.
 */
public class LocationUpdateTask implements Runnable {

    public final AddressPickerScreen owner;

    public LocationUpdateTask(AddressPickerScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.location must already be set; a null location throws here.
        double lat = owner.location.getLatitude();
        double lng = owner.location.getLongitude();

        GeoLookup.lookup(lat, lng, owner.apiKey, owner.new GeoCallback());
    }
}
