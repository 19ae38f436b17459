/*
 * Location callback for ServiceFragment: stores the most recent fix of each result in the
 * fragment's currentLocation, then calls the static updateLocationUi to refresh that fragment's
 * location display.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class SecondaryLocationCallback extends LocationCallback {
    public final ServiceFragment owner;

    public SecondaryLocationCallback(ServiceFragment serviceFrag) {
        owner = serviceFrag;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.currentLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        ServiceFragment.updateLocationUi(owner);
    }
}
