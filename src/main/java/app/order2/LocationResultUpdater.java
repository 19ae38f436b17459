/*
 * Fused-location callback for ThreeTilesAddressFragment: the newest fix from each LocationResult
 * goes into the owner's lastLocation field, and the owner is then handed to the static
 * refreshAddress so that instance is updated.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationResultUpdater extends LocationCallback {

	public final ThreeTilesAddressFragment owner;

	public LocationResultUpdater(ThreeTilesAddressFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		owner.lastLocation = result.getLastLocation();
		DateFormat.getTimeInstance().format(new Date());

		ThreeTilesAddressFragment fragment = owner;
		ThreeTilesAddressFragment.refreshAddress(owner);
	}
}
