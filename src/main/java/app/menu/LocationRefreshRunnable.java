/*
 * Reads owner.lastLocation when it runs, so that field must be set by then. Each run builds a new
 * inner AddressHandler of the owner to receive GeoLookup's result.
 */
package app.menu;

import geo.GeoLookup;

/**
 * Reverse-geocodes the adapter's last known location and sends the result to its
 * AddressHandler, which fills the address form.
 */
public class LocationRefreshRunnable implements Runnable {
    public final OptionChoice owner;

    public LocationRefreshRunnable(OptionChoice owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GeoLookup.lookupAddress(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), owner.activity,
                owner.new AddressHandler());
    }
}
