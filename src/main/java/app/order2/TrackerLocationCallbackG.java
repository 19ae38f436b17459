/*
 * Receives location updates for one HomeFragment2. Each result's newest fix is stored in the
 * fragment's location field, and only then is the static onLocationChanged given the fragment, so
 * it sees the new location.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackG extends com.google.android.gms.location.LocationCallback {

    public final HomeFragment2 fragment;


    public TrackerLocationCallbackG(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        fragment.location = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        HomeFragment2.onLocationChanged(this.fragment);

    }

}
