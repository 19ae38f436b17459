/*
 * Handles a failed location-settings check for a CheckoutFragment instance. The failure is cast to
 * ApiException: RESOLUTION_REQUIRED launches the system resolution dialog from the owner's host
 * context, and SETTINGS_CHANGE_UNAVAILABLE shows an alert. refreshLocationStatus then runs for the
 * owner whatever the code.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailureResolver implements OnFailureListener {
    public final CheckoutFragment owner;

    public LocationSettingsFailureResolver(CheckoutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception error) {

        int statusCode = ((ApiException) error).getStatusCode();
        // Any status other than the two cases below starts no dialog and no alert; it only
        // refreshes.
        switch (statusCode) {

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                // Show the dialog by calling startResolutionForResult().
                ResolvableApiException rae = (ResolvableApiException) error;
                try {
                    // getHostContext must return an Activity for this call to compile; the result
                    // comes back under request code 100.
                    rae.startResolutionForResult(owner.getHostContext(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";

                AlertHelper.showAlert(owner.getHostContext(), errorMessage, CheckoutFragment.bodyFont);

        }

        CheckoutFragment.refreshLocationStatus(owner);
    }

}
