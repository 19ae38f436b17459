/*
 * After the location settings check succeeds, registers the owning BlankFragment's locationRequest
 * and locationCallback with its locationClient, then calls BlankFragment.updateLocation for that
 * fragment.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationSettingsSuccessListener2 implements com.google.android.gms.tasks.OnSuccessListener {
    public final BlankFragment owner;

    public LocationSettingsSuccessListener2(BlankFragment b){
        owner = b;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object locationSettingsResponse){
        // Settings are satisfied; start receiving location updates
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        // Updates are delivered on the looper of the thread running onSuccess, and updateLocation
        // runs as soon as the registration call returns.
        BlankFragment.updateLocation(owner);
    }

}
