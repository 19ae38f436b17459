package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for ListViewFragment. Saves the fix on the instance and refreshes the location
 * state.
 */
public class TrackerLocationCallbackB extends p5.b_2 {

    public final ListViewFragment fragment;

    public TrackerLocationCallbackB(ListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        fragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (fragment).refreshLocationSettings(fragment);
    }


}
