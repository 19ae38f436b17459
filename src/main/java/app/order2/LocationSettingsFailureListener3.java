/*
 * Handles a failed location-settings check for TileLogoFragment: depending on the status code it
 * either launches the resolution dialog that lets the user change settings or shows an alert that
 * sends them to Settings. After the switch it asks TileLogoFragment to refresh its location state.
 */
package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener3 implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            // resolution required: let the user change the settings
            case 6:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The user's answer comes back to TileLogoFragment.activity's result handling
                    // under request code 100.
                    rae.startResolutionForResult(TileLogoFragment.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;

            // settings change unavailable
            case 8502:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";


                AlertHelper.showAlert(TileLogoFragment.activity, errorMessage, TileLogoFragment.dialogTitle);


                break;
        }

        // Runs for every status code, including ones the switch ignores, and also right after the
        // resolution dialog is launched, before the user has answered it.
        TileLogoFragment.refreshLocationSettings();

    }
}
