package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Starts updates through TileBigButtonFragment's static client, request and callback. These must
 * already be set up, or this throws.
 */
public class LocationRequestSuccessListener2 implements y5.f_2 {

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object _location) {

        p5.e_2 locationResponse = (p5.e_2) _location;
        TileBigButtonFragment.locationClient.f(TileBigButtonFragment.locationRequest,
                TileBigButtonFragment.locationCallback,
                Looper.myLooper());

        TileBigButtonFragment.updateLocationUi();
    }

}
