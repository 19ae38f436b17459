package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Once the location settings check passes, starts periodic updates for the owner and refreshes its
 * location.
 */
public class LocationSuccessListener implements y5.f_2 {

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object _location) {
        // All location settings are satisfied. The client can initialize location
        // requests here.

        p5.e_2 locationResponse = (p5.e_2) _location;

        // Request location updates
        owner.locationClient.f(owner.locationRequest,
                owner.locationListener,
                Looper.myLooper());
        // Runs right after the request; the updates themselves arrive later.
        ButtonStyler2.refreshLocationIfChanged(owner);
    }

    public LocationSuccessListener(ButtonStyler2 _owner) {

        owner=_owner;

    }

    public final ButtonStyler2 owner;
}
