package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for RestaurantInfoMenuFragment. Stores the fix, then refreshes the location
 * state.
 */
public class TrackerLocationCallbackE extends p5.b_2 {

    public final RestaurantInfoMenuFragment fragment;


    public TrackerLocationCallbackE(RestaurantInfoMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        fragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings();
    }

}
