/*
 * Receives location updates for TileLogoFragment. Each result's newest fix goes into the static
 * TileLogoFragment.location field, and then the held instance refreshes its location settings with
 * the new coordinates.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class TrackerLocationCallbackC extends com.google.android.gms.location.LocationCallback {
    public final TileLogoFragment fragment;

    public TrackerLocationCallbackC(TileLogoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        TileLogoFragment.location = locationResult.getLastLocation();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        (this.fragment).refreshLocationSettings();
    }
}
