/*
 * Looks up the address for the owning LandingFragment's last known location and passes the result
 * to a new AddressHandler of that fragment.
 */
package app.order2;

import geo.GeoLookup;

public class LocationFetchRunnable implements Runnable {
    public final LandingFragment owner;

    public LocationFetchRunnable(LandingFragment param1) {
        owner = param1;
    }

	@Override
	public void run()
		{
		GeoLookup.lookup(owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(),
				owner.requireActivity(), owner.new AddressHandler());
	}
}
