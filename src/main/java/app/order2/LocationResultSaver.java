/*
 * Fused-location callback that writes each result's most recent fix into OrderTypeFragment's
 * static lastLocation and then calls the static updateLocationDisplay, so every OrderTypeFragment
 * instance shares that one stored location.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultSaver extends LocationCallback {

	public final OrderTypeFragment owner;

	public LocationResultSaver(OrderTypeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		OrderTypeFragment.lastLocation = result.getLastLocation();
		DateFormat.getTimeInstance().format(new Date());

		OrderTypeFragment fragment = owner;
		OrderTypeFragment.updateLocationDisplay();
	}
}
