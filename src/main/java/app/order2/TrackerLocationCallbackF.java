/*
 * Receives location updates for one RestaurantCateringFragment. Each result's newest fix is stored
 * in the fragment's currentLocation field, and then its location settings are refreshed. The order
 * matters because the refresh reads the updated value.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackF extends com.google.android.gms.location.LocationCallback {

    public final RestaurantCateringFragment fragment;


    public TrackerLocationCallbackF(RestaurantCateringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        fragment.currentLocation = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings(fragment);
    }

}
