package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

/**
 * Same handling as the other settings failure listeners, but it works on TileBigButtonFragment's
 * static activity and UI.
 */
public class LocationFailureHandler implements com.google.android.gms.tasks.OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
            case 6: // resolution required
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog with request code 100.
                    com.google.android.gms.common.api.ResolvableApiException rae = (com.google.android.gms.common.api.ResolvableApiException) e;

                    // Request code 100 must match the one handled in the activity result.
                    rae.startResolutionForResult(TileBigButtonFragment.activity, 100);

                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                // Location settings are inadequate, and cannot be fixed here. Dialog
                // not created.
                AlertHelper.showAlert(TileBigButtonFragment.activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", TileBigButtonFragment.TAG);
                break;
        }

        TileBigButtonFragment.updateLocationUi();
    }
}
