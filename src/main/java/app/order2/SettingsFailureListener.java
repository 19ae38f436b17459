/*
 * Handles a failed location settings check through RestaurantInfoMenuFragment's static activity.
 * It reads the status code from the ApiException. RESOLUTION_REQUIRED starts the system dialog
 * under request code 100, and SETTINGS_CHANGE_UNAVAILABLE shows an alert. Any other code only
 * leads to the static refreshLocationSettings call, which runs after every failure.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import alerts.AlertHelper;

public class SettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
        case CommonStatusCodes.RESOLUTION_REQUIRED:
            try {
                // Show the resolution dialog to the user.
                com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;
                // The static activity must be set and still shown, because the dialog's result
                // goes back to that activity.
                resolvable.startResolutionForResult(RestaurantInfoMenuFragment.activity, 100);
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
            break;
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
            String errorMessage = "Location settings are inadequate, and cannot be " +
                    "fixed here. Fix in Settings.";
            AlertHelper.showAlert(RestaurantInfoMenuFragment.activity, errorMessage, RestaurantInfoMenuFragment.alertTitle);
            break;
        }
        RestaurantInfoMenuFragment.refreshLocationSettings();
    }

}
