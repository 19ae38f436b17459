/*
 * Location callback for the address edit screen: it stores the newest fix on the activity and then
 * asks it to refresh the address.
 */
package app.order;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;

import java.text.DateFormat;
import java.util.Date;

/**
 * Location update callback
 */
public class LocationUpdateCallback extends LocationCallback {
    public final UserAddressEdit editActivity;

    public LocationUpdateCallback(UserAddressEdit activity) {
        this.editActivity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        editActivity.lastLocation = result.getLastLocation();
        // The formatted time is not stored or used anywhere in this callback.
        DateFormat.getTimeInstance().format(new Date());
        // Runs only after lastLocation has been replaced with the fix from this result.
        editActivity.refreshAddress();
    }
}
