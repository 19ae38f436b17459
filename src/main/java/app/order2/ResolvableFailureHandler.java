package app.order2;

import android.content.IntentSender;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import alerts.AlertHelper;

public class ResolvableFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final LocationFragment fragment;

    public ResolvableFailureHandler(LocationFragment locationFragment) {
        fragment = locationFragment;
    }

    @Override
    public void onFailure(Exception exception) {
        // The cast assumes every failure reaching here is this API exception type; any other
        // exception throws ClassCastException.
        com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) exception;
        switch (apiException.getStatusCode()) {
            case LocationSettingsStatusCodes
                    .RESOLUTION_REQUIRED:

                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {

                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                    // Request code 100 is what the result handler must match to see the user's
                    // answer to the settings dialog.
                    resolvable.startResolutionForResult(fragment.requireActivity(), 100);
                } catch (IntentSender.SendIntentException sendEx) {

                    // Ignore the error.
                    sendEx.printStackTrace();
                }
                break;
            // There is no break after this case, but it is the last case, so control falls
            // straight to the UI update.
            case LocationSettingsStatusCodes
                    .SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, there is no way
                // to fix the settings so don't bother trying.
                String mlocationUnavailableMessage = "Location settings are inadequate, and cannot be "
                        + "fixed here. Fix in Settings.";
                AlertHelper.showAlert(fragment.requireActivity(),mlocationUnavailableMessage, LocationFragment.fontStyle);
        }
        // Runs for every status code, including ones neither case handles.
        LocationFragment.updateLocationUI(fragment);
    }
}
