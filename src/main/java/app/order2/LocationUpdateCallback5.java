package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

/**
 * Once the callback fires, it starts location updates on the calling thread's looper for the
 * owning fragment, then checks availability.
 */
public class LocationUpdateCallback5 implements y5.f_2 {
    public final LandingFragment owner;

    public LocationUpdateCallback5(LandingFragment param1) {
        owner = param1;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object arg1) {
        p5.e_2 response = (p5.e_2) arg1;
        // Looper.myLooper() is null on a thread without a looper, so this callback must run on a
        // looper thread.
        owner.locationClient.f(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        LandingFragment.checkLocationAvailable(owner);
    }
}
