/*
 * Receives location updates for one RestaurantInfoMenuFragment. Each result's newest fix is stored
 * in the fragment's location field, and then the fragment's location settings are refreshed so
 * they use the new coordinates.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackE extends com.google.android.gms.location.LocationCallback {

    public final RestaurantInfoMenuFragment fragment;


    public TrackerLocationCallbackE(RestaurantInfoMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        fragment.location = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings();
    }

}
