/*
 * Fused-location callback: each LocationResult's most recent fix replaces
 * ListViewWithoutIconFragment's static lastLocation, and then the static updateLocationDisplay is
 * called. The stored owner is kept, but the update goes through static members only.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultCallback extends LocationCallback {

	public final ListViewWithoutIconFragment owner;

	public LocationResultCallback(ListViewWithoutIconFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		ListViewWithoutIconFragment.lastLocation = result.getLastLocation();
		DateFormat.getTimeInstance().format(new Date());

		ListViewWithoutIconFragment fragment = owner;
		ListViewWithoutIconFragment.updateLocationDisplay();
	}
}
