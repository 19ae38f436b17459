package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts location updates for the ServiceFragment once its settings check passes.
 */
public class LocationSettingsSuccessListener implements y5.f_2 {

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object _location) {
        // All location settings are satisfied. The client can initialize location
        // requests here.

        p5.e_2 locationResponse = (p5.e_2) _location;

        // Request location updates
        owner.locationClient.f(owner.locationRequest, owner.locationCallback,
                Looper.myLooper());

        // Refreshes the UI right away, before the first update arrives.
        ServiceFragment.updateLocationUi(owner);

    }
    public LocationSettingsSuccessListener(ServiceFragment owner) {
        super();
        this.owner=owner;
    }
   public final ServiceFragment owner ;
}
