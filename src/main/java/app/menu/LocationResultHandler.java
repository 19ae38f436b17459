package app.menu;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * After the result arrives, starts location updates and refreshes the owner's location status.
 * It also receives those updates: each fix becomes the owner's last location and is checked.
 */
public class LocationResultHandler extends LocationCallback implements OnSuccessListener<LocationSettingsResponse> {
    public final MenuItemAdapter owner;

    public LocationResultHandler(MenuItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onSuccess(LocationSettingsResponse response){
        // Updates are delivered on the looper of the calling thread, so this must run on a thread
        // that has a Looper.
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
        MenuItemAdapter.refreshLocationStatus(owner);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        owner.lastLocation = locationResult.getLastLocation();
        MenuItemAdapter.refreshLocationStatus(owner);
    }
}
