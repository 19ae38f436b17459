package app.order2;

import app.geo.GeoLookup;

/**
 * Geocodes the owner's last known location; it needs lastLocation to be non-null.
 */
public class LocationRequestTask implements Runnable {

    @Override
    public void run() {
        GeoLookup.getAddressFromLocation(owner.lastLocation.getLatitude(),
                owner.lastLocation.getLongitude(),
                owner.l(),
                owner.new GeocoderHandler());
    }
    public LocationRequestTask(ButtonStyler2 owner) {
        super();
        this.owner=owner;
    }
    public final ButtonStyler2 owner ;
}
