/*
 * Fused-location callback for CheckoutFragment that stores each result's most recent fix in the
 * owner's lastLocation field and then passes the owner to the static refreshLocationStatus.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultHandler extends LocationCallback {

	public final CheckoutFragment owner;

	public LocationResultHandler(CheckoutFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		owner.lastLocation = result.getLastLocation();
		DateFormat.getTimeInstance().format(new Date());

		CheckoutFragment fragment = owner;
		CheckoutFragment.refreshLocationStatus(owner);
	}
}
