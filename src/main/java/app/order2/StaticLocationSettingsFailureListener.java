package app.order2;

import android.content.IntentSender;

import app.alerts.AlertHelper;

import com.google.android.gms.location.LocationSettingsStatusCodes;

public class StaticLocationSettingsFailureListener implements y5.e_2 {
    @Override
    public void d(Exception e){
        // Same cast assumption as the instance version; a failure without a status throws.
        final s4.a_2 ex = (s4.a_2) e;

        switch (ex.k.l) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be
                // fixed  by showing the user a dialog.
                try {
                    // Show the resolution dialog.
                    final s4.e_2 resolvable = (s4.e_2) e;
                    // Depends on the static activity being set; 100 is the request code for the
                    // result.
                    resolvable.a(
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
