package app.order2;

import android.content.IntentSender;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import m5.b8_2;

public class SettingsFailureHandler implements y5.e_2 {
    public final HomeFragment3 owner;

    public SettingsFailureHandler(HomeFragment3 homeFrag) {
        owner = homeFrag;
    }

    @Override
    public void d(Exception exception) {
        // Assumes the failure is the API exception type; anything else throws ClassCastException
        // here.
        int statusCode = ((s4.a_2) exception)
                .k.l;
        switch (statusCode) {
            case LocationSettingsStatusCodes
                    .RESOLUTION_REQUIRED:

                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {

                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    s4.e_2 resolvable = (s4.e_2) exception;
                    // Request code 100 must match the check in the result handler.
                    resolvable.a(owner.l(), 100);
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
                b8_2.a(owner.l(),mlocationUnavailableMessage, HomeFragment3.fontStyle);
        }
        // Runs after every status, including unhandled ones, so the location view is always
        // re-evaluated.
        HomeFragment3.refreshLocationIfChanged(owner);
    }
}
