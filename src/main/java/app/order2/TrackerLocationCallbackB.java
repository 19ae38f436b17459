/*
 * Receives location updates for one ListViewFragment. Each result's newest fix replaces the
 * fragment's location, and then the fragment's location settings are refreshed so they reflect the
 * new coordinates.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackB extends com.google.android.gms.location.LocationCallback {

    public final ListViewFragment fragment;

    public TrackerLocationCallbackB(ListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        fragment.location = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (fragment).refreshLocationSettings(fragment);
    }


}
