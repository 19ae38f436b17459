/*
 * Location callback for LandingFragment: it stores each result's last location in
 * owner.lastLocation, then calls LandingFragment.checkLocationAvailable for that fragment.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback4 extends com.google.android.gms.location.LocationCallback {

    public final LandingFragment owner;

    public LocationUpdateCallback4(LandingFragment context){
        owner = context;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // location is received
        owner.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        // This runs after the field is written, so the check sees the newest location.
        LandingFragment.checkLocationAvailable(owner);
    }

}
