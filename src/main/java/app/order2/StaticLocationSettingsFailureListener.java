package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

import com.google.android.gms.location.LocationSettingsStatusCodes;

public class StaticLocationSettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    @Override
    public void onFailure(Exception e){
        // Same cast assumption as the instance version; a failure without a status throws.
        final com.google.android.gms.common.api.ApiException ex = (com.google.android.gms.common.api.ApiException) e;

        switch (ex.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be
                // fixed  by showing the user a dialog.
                try {
                    // Show the resolution dialog.
                    final com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) e;
                    // Depends on the static activity being set; 100 is the request code for the
                    // result.
                    resolvable.startResolutionForResult(
                            RestaurantInfoHoursFragment.activity,
                            100);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have
                // no way to fix the settings, so don't show the
                // dialog.
                AlertHelper.show(RestaurantInfoHoursFragment.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", RestaurantInfoHoursFragment.fontStyle);
                break;

            default:
                break;
        }
        // Always reruns the location refresh, whatever the status code.
        RestaurantInfoHoursFragment.refreshLocation();
    }
}
