package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationSettingsSuccessListener2 implements y5.f_2 {
    public final BlankFragment owner;

    public LocationSettingsSuccessListener2(BlankFragment b){
        owner = b;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void b(Object locationSettingsResponse){
        // Settings are satisfied; start receiving location updates
        owner.locationClient.f(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        BlankFragment.updateLocation(owner);
    }

}
