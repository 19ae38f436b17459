/*
 * Looks up the address for LocationTracker's static last location and reports it to a new
 * StaticAddressCallback.
 */
package app.order2;

import geo.GeoLookup;

public class StaticLocationFetchRunnable implements Runnable
		{
		@Override
		public void run()
			{
			GeoLookup.lookup(LocationTracker.lastLocation.getLatitude(),
					LocationTracker.lastLocation.getLongitude(),
					LocationTracker.currentAddress,
					new LocationTracker.StaticAddressCallback());
			}
		}
