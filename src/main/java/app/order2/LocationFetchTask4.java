/*
 * Runnable that reverse-geocodes ListViewWithoutIconFragment's static lastLocation with its static
 * context and a fresh GeoLookupListener; lastLocation must be non-null when run starts.
 */
package app.order2;

import android.content.Context;

import geo.GeoLookup;

public class LocationFetchTask4 implements Runnable {

	@Override
	public void run() {
		double latitude = ListViewWithoutIconFragment.lastLocation.getLatitude();
		double longitude = ListViewWithoutIconFragment.lastLocation.getLongitude();
		Context context = ListViewWithoutIconFragment.context;
		ListViewWithoutIconFragment.GeoLookupListener listener = new ListViewWithoutIconFragment.GeoLookupListener();

		GeoLookup.lookupAddress(latitude, longitude, context, listener);
	}

}
