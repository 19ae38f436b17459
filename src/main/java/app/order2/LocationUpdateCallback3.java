/*
 * Location callback that stores each result's newest location on the BlankFragment owner, then
 * refreshes that fragment's location UI.
 */
package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback3 extends com.google.android.gms.location.LocationCallback {

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Keeps only the newest fix in the batch; earlier fixes in the same result are dropped.
        owner.currentLocation = locationResult.getLastLocation();

        // The formatted update time is not kept.
        DateFormat.getTimeInstance().format(new Date());
        BlankFragment.updateLocationUi(owner);
    }
    public LocationUpdateCallback3(BlankFragment owner) {
        super();
        this.owner=owner;
    }
   public final BlankFragment owner ;
}
