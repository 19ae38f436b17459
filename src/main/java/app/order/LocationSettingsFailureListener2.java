/*
 * Handles a failed location settings check for the order screen. A resolvable failure opens the
 * system resolution dialog on the OrderView, and a non-resolvable one shows an alert. In every
 * case the screen then asks OrderView.refreshLocationIfMoved to update its location.
 */
package app.order;

import android.content.IntentSender;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;

import alerts.AlertHelper;

public class LocationSettingsFailureListener2 implements com.google.android.gms.tasks.OnFailureListener {

    public final OrderView orderView;

    public LocationSettingsFailureListener2(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onFailure(Exception e) {
        // The cast assumes every failure is an ApiException; any other exception type throws
        // ClassCastException before the status is read.
        com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) e;
        int statusCode = apiException.getStatusCode();
        switch (statusCode) {
            case 6: // Resolvable
                try {
                    com.google.android.gms.common.api.ResolvableApiException exception = (com.google.android.gms.common.api.ResolvableApiException) e;
                    // The 100 is the request code the activity gets back in its activity-result
                    // callback.
                    exception.startResolutionForResult(orderView, 100);
                } catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
                break;
            case 8502: // Settings inadequate (non-resolvable)
                AlertHelper.show(orderView,"Location settings are inadequate, and cannot be fixed here. Fix in Settings.",orderView.fontStyle);
                break;
        }
        // This runs after the switch, so status codes matched by neither case skip both branches
        // and still reach the refresh.
        OrderView.refreshLocationIfMoved(orderView);
    }
}
