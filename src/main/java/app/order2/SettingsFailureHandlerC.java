/*
 * Handles a failed location settings check for one IconViewFragment. It reads the status code from
 * the ApiException. RESOLUTION_REQUIRED starts the system dialog, whose result returns to the
 * activity under request code 100, and a failure to launch the dialog is only logged.
 * SETTINGS_CHANGE_UNAVAILABLE shows an alert, and other codes are ignored. Location settings are
 * refreshed after every failure.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import alerts.AlertHelper;

public class SettingsFailureHandlerC implements com.google.android.gms.tasks.OnFailureListener {

    public final IconViewFragment fragment;

    public SettingsFailureHandlerC(IconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the resolution dialog to the user.
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;
                    resolvable.startResolutionForResult(this.fragment.requireActivity(), 100);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                // Shows the fixed message with IconViewFragment's static alertTitle on the
                // fragment's activity.
                AlertHelper.showAlert(this.fragment.requireActivity(), errorMessage, IconViewFragment.alertTitle);
                break;
        }
        (this.fragment).refreshLocationSettings(this.fragment);
    }

}
