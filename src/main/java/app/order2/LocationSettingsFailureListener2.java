package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsFailureListener2 implements com.google.android.gms.tasks.OnFailureListener {

    public final LandingFragment owner;

    public LocationSettingsFailureListener2(LandingFragment l){
        owner = l;
    }

    @Override
    public void onFailure(Exception e){
        // The cast assumes every failure carries a status; any other exception type throws
        // ClassCastException.
        final com.google.android.gms.common.api.ApiException ex = (com.google.android.gms.common.api.ApiException) e;

        @SuppressWarnings("ConstantConditions")
        final int statusCode =  ex.getStatusCode();

        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be
                // fixed  by showing the user a dialog.
                try {
                    // Show the resolution dialog.
                    final com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;
                    // 100 is the request code under which the resolution result comes back to the
                    // owner's activity.
                    resolvable.startResolutionForResult(
                            owner.requireActivity(),
                            100);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have
                // no way to fix the settings, so don't show the
                // dialog.
                AlertHelper.show(owner.requireActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", LandingFragment.fontStyle);
                break;

            default:
                break;
        }
        // Runs for every status code, including after the resolution dialog is shown.
        LandingFragment.checkLocationAvailable(owner);
    }
}
