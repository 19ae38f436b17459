/*
 * Location callback that writes each result's last location into the static
 * TileBigButtonFragment.lastLocation and then calls the static onLocationReceived; the stored
 * owner is never read.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class StaticLocationUpdateCallback extends com.google.android.gms.location.LocationCallback {

    public final TileBigButtonFragment owner;

    public StaticLocationUpdateCallback(TileBigButtonFragment context){
        owner = context;

    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // location is received
        TileBigButtonFragment.lastLocation = locationResult.getLastLocation();
        DateFormat.getTimeInstance().format(new Date());
        // Called after the static field is updated, so code that reads lastLocation from here on,
        // such as StaticLocationRunnable, sees the new value.
        TileBigButtonFragment.onLocationReceived();
    }

}
