/*
 * Handles a failed location-settings check for HomeFragment2. The failure is cast to ApiException,
 * and its status code either starts the system resolution dialog or shows an alert. After the
 * switch, HomeFragment2.onLocationChanged runs for the owner whatever the status code.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailureHandler2 implements OnFailureListener {
    public final HomeFragment2 owner;

    public LocationSettingsFailureHandler2(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception error) {

        // Status codes other than the two handled below skip the switch and go straight to the
        // final refresh.
        int statusCode = ((ApiException) error).getStatusCode();
        switch (statusCode) {

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                // Show the dialog by calling startResolutionForResult().
                ResolvableApiException rae = (ResolvableApiException) error;
                try {
                    // The dialog's outcome comes back to the owner's activity under request code
                    // 100; if the intent cannot be sent, the exception is only printed.
                    rae.startResolutionForResult(owner.requireActivity(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";

                // The alert is shown on the owner's activity, with HomeFragment2's static
                // fontStyle as the third argument.
                AlertHelper.showAlert(owner.requireActivity(), errorMessage, HomeFragment2.fontStyle);

        }

        HomeFragment2.onLocationChanged(owner);
    }

}
