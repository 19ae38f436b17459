/*
 * Runnable that reverse-geocodes the location held in Template17Fragment's static lastLocation,
 * passing the coordinates and a new GeoLookupListener to GeoLookup.lookupAddress.
 */
package app.order2;

import android.content.Context;

import geo.GeoLookup;

public class LastLocationFetchTask2 implements Runnable {

	@Override
	public void run() {
		// lastLocation must be set before run starts, because both coordinates are read from it.
		double latitude = Template17Fragment.lastLocation.getLatitude();
		double longitude = Template17Fragment.lastLocation.getLongitude();
		Context context = Template17Fragment.context;
		Template17Fragment.GeoLookupListener listener = new Template17Fragment.GeoLookupListener();

		GeoLookup.lookupAddress(latitude, longitude, context, listener);
	}
}
