/*
 * Starts location updates on the cart screen once the location settings check succeeds, using the
 * request and callback the screen already holds.
 */
package order;

import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

/** Once the location settings are fine, starts the cart screen's location updates. */
public class LocationSettingsSuccessHandler implements OnSuccessListener<LocationSettingsResponse> {
    public final SubmitOrder activity;

    public LocationSettingsSuccessHandler(SubmitOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // Looper.myLooper() is the looper of the thread running onSuccess, so updates arrive on
        // that thread; locationRequest and locationCallback must be set before this runs.
        activity.cartManager.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
    }
}
