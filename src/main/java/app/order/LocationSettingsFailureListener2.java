package app.order;

import android.content.IntentSender;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;

import alert.AlertHelper;

/**
 * Failure listener for the location settings check; it either starts the resolution flow or shows
 * an alert.
 */
public class LocationSettingsFailureListener2 implements y5.e_2 {

    public final OrderView orderView;

    public LocationSettingsFailureListener2(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void d(Exception e) {
        // The cast assumes every failure is this exception type; any other exception throws
        // ClassCastException.
        s4.a_2 apiException = (s4.a_2) e;
        int statusCode = apiException.k.l;
        switch (statusCode) {
            case 6: // Resolvable
                try {
                    s4.e_2 exception = (s4.e_2) e;
                    // Request code 100 must match the one the activity handles in its result
                    // callback.
                    exception.a(orderView, 100);
                } catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
                break;
            case 8502: // Settings inadequate (non-resolvable)
                AlertHelper.show(orderView,"Location settings are inadequate, and cannot be fixed here. Fix in Settings.",orderView.fontStyle);
                break;
        }
        // This runs after every status, including ones the switch does not handle.
        OrderView.refreshLocationIfMoved(orderView);
    }
}
