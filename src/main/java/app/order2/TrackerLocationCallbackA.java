package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for HomeFragment. Stores the newest fix in a static field and refreshes the
 * location state.
 */
public class TrackerLocationCallbackA extends p5.b_2 {

    public final HomeFragment homeFragment;


    public TrackerLocationCallbackA(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        // Static field, so every HomeFragment instance sees this fix.
        HomeFragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.homeFragment).refreshLocationSettings();
    }

}
