/*
 * Receives location updates for one HomeFragment. Each result's last location goes into the static
 * HomeFragment.location field, and the instance then refreshes its location settings so they use
 * the new fix.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackA extends com.google.android.gms.location.LocationCallback {

    public final HomeFragment homeFragment;


    public TrackerLocationCallbackA(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // getLastLocation returns the newest fix in the batch, so earlier fixes in the same result
        // are dropped.
        HomeFragment.location = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.homeFragment).refreshLocationSettings();
    }

}
