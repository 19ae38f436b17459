package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import m5.AlertHelper;

/**
 * Handles a failed location-settings check for RestaurantCateringFragment.
 */
public class SettingsFailureHandlerD implements y5.e_2 {

    public final RestaurantCateringFragment fragment;

    public SettingsFailureHandlerD(RestaurantCateringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Exception e) {
        // Assumes an exception type that carries a status code; any other type throws a
        // ClassCastException here.
        int statusCode = ((s4.a_2) e).k.l;
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the resolution dialog to the user.
                    s4.e_2 resolvable = (s4.e_2) e;
                    // The resolution result returns to the host activity with request code 100.
                    resolvable.a(this.fragment.l(), 100);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                AlertHelper.showAlert(this.fragment.l(), errorMessage, RestaurantCateringFragment.alertTitle);
                break;
        }
        (this.fragment).refreshLocationSettings(fragment);
    }

}
