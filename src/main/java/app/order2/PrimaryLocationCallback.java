/*
 * Location callback for HomeFragment3: stores the most recent fix of each result in the fragment's
 * lastLocation, then lets refreshLocationIfChanged act on it.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.gms.location.LocationCallback;

public class PrimaryLocationCallback extends LocationCallback {
    public final HomeFragment3 owner;

    public PrimaryLocationCallback(HomeFragment3 homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.lastLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        HomeFragment3.refreshLocationIfChanged(owner);
    }
}
