/*
 * Location callback that stores each result's last location on the owning LocationFragment and
 * then calls LocationFragment.saveLocation for it. Because the field is set first, saveLocation
 * sees the newest fix from that result.
 */
package app.order2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class LocationUpdateCallback2 extends LocationCallback {

    public LocationUpdateCallback2(LocationFragment locationFragment) {
        this.owner = locationFragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        this.owner.lastLocation = locationResult.getLastLocation();
        LocationFragment locationFragment = this.owner;
        DateFormat.getTimeInstance().format(new Date());
        Objects.requireNonNull(locationFragment);
        LocationFragment.saveLocation(this.owner);
    }

    public final LocationFragment owner;
}
