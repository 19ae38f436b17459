/*
 * Fused-location callback that writes each result's most recent fix into Template17Fragment's
 * static lastLocation, which LastLocationFetchTask2 later reads, and then calls the static
 * updateLocationDisplay.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultStore extends LocationCallback {

	public final Template17Fragment owner;

	public LocationResultStore(Template17Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		Template17Fragment.lastLocation = result.getLastLocation();
		DateFormat.getTimeInstance().format(new Date());

		Template17Fragment fragment = owner;
		Template17Fragment.updateLocationDisplay();
	}
}
