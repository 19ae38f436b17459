/*
 * Reacts to a failed location-settings check for the address form by asking the user to resolve
 * it, or showing an alert when it cannot be resolved here, then re-running the form's location
 * accuracy check.
 */
package app.order;

import android.content.IntentSender;

import alerts.AlertHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener3 implements OnFailureListener {
    public final AddressFormActivity2 screen;
    public LocationSettingsFailureListener3(AddressFormActivity2 form)
    {
        screen = form;
    }
    @Override
    public void onFailure(Exception e) {
        // The failure is expected to be an ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) e).getStatusCode();

        switch (statusCode)
        {
            case CommonStatusCodes
                    .RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // Request code 100 identifies this resolution when its result comes back to
                    // the activity.
                    rae.startResolutionForResult(screen.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    // the resolution dialog could not be started; ignored
                }
                break;
            case LocationSettingsStatusCodes
                    .SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings.";
                AlertHelper.showAlert(screen.activity, errorMessage, screen.dialogTitle);
        }
        // This runs after every branch, including right after the resolution dialog is launched
        // and for status codes the switch does not handle.
        AddressFormActivity2.checkLocationAccuracy(screen);
    }
}
