package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import tasks.ResultListener;

/**
 * After the result arrives, starts location updates and refreshes the owner's location status.
 */
public class LocationResultHandler implements ResultListener {
    public final MenuItemAdapter owner;

    public LocationResultHandler(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onResult(Object obj){
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        // Updates are delivered on the looper of the calling thread, so this must run on a thread
        // that has a Looper.
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        MenuItemAdapter.refreshLocationStatus(owner);
    }
}
