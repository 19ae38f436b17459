package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for RestaurantCateringFragment. Stores the fix on the instance, then refreshes
 * the location state.
 */
public class TrackerLocationCallbackF extends p5.b_2 {

    public final RestaurantCateringFragment fragment;


    public TrackerLocationCallbackF(RestaurantCateringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        fragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings(fragment);
    }

}
