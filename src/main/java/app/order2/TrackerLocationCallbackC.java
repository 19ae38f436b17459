package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location callback for TileLogoFragment. The fix goes to a static field, so it is shared across
 * instances.
 */
public class TrackerLocationCallbackC extends p5.b_2 {
    public final TileLogoFragment fragment;

    public TrackerLocationCallbackC(TileLogoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        TileLogoFragment.location = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings();
    }
}
