package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for IconViewFragment. Stores the fix on the instance, then refreshes the
 * location state.
 */
public class TrackerLocationCallbackD extends p5.b_2 {

    public final IconViewFragment fragment;

    public TrackerLocationCallbackD(IconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        fragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings(fragment);
    }


}
