/*
 * Location callback for TrackingFragment: stores the most recent fix of each result in the static
 * TrackingFragment.lastLocation, shared across instances, then calls the static updateLocationUI.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class TertiaryLocationCallback extends LocationCallback {
    public final TrackingFragment owner;

    public TertiaryLocationCallback(TrackingFragment trackingFrag) {
        owner = trackingFrag;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        TrackingFragment.lastLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        TrackingFragment.updateLocationUI();
    }
}
