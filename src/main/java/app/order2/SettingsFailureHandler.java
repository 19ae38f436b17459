package app.order2;

import android.content.IntentSender;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import alerts.AlertHelper;

public class SettingsFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final HomeFragment3 owner;

    public SettingsFailureHandler(HomeFragment3 homeFrag) {
        owner = homeFrag;
    }

    @Override
    public void onFailure(Exception exception) {
        // Assumes the failure is the API exception type; anything else throws ClassCastException
        // here.
        int statusCode = ((com.google.android.gms.common.api.ApiException) exception)
                .getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes
                    .RESOLUTION_REQUIRED:

                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {

                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                    // Request code 100 must match the check in the result handler.
                    resolvable.startResolutionForResult(owner.requireActivity(), 100);
                } catch (IntentSender.SendIntentException sendEx) {

                    // Ignore the error.
                    sendEx.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes
                    .SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, there is no way
                // to fix the settings so don't bother trying.
                String mlocationUnavailableMessage = "Location settings are inadequate, and cannot be "
                        + "fixed here. Fix in Settings.";
                AlertHelper.showAlert(owner.requireActivity(),mlocationUnavailableMessage, HomeFragment3.fontStyle);
        }
        // Runs after every status, including unhandled ones, so the location view is always
        // re-evaluated.
        HomeFragment3.refreshLocationIfChanged(owner);
    }
}
