/*
 * Once location settings are satisfied, starts location updates for the order view and then runs
 * the view's refreshLocationIfMoved step.
 */
package app.order;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;

public class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse>
{
    public final OrderView orderView;
    public LocationSuccessListener(OrderView view)
    {
        orderView = view;
    }
    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // Updates are delivered on the calling thread's looper; Looper.myLooper() returns null on
        // a thread that has none.
        orderView.addressLookupPresenter.requestLocationUpdates(orderView.locationRequest, orderView.addressRequest, Looper.myLooper());
        OrderView.refreshLocationIfMoved(orderView);
    }
}
