/*
 * Inspects a failed location-settings task by its status code. A resolvable failure launches the
 * system dialog from HomeFragment's activity, and an unfixable one shows an alert in
 * HomeFragment's font. Every outcome ends with refreshLocationSettings.
 */
package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

/**
 * HomeFragment's failed location-settings check. Same handling as the other settings failure
 * listeners, but on HomeFragment's static activity; then the location UI is refreshed.
 */
public class HomeLocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
            case 6: // resolution required
                try {
                    // Request code 100 is the one HomeFragment.onActivityResult checks.
                    com.google.android.gms.common.api.ResolvableApiException rae = (com.google.android.gms.common.api.ResolvableApiException) e;
                    // If the dialog intent cannot be sent, the stack trace is printed and the
                    // refresh below still runs.
                    rae.startResolutionForResult(HomeFragment.activity, 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                AlertHelper.showAlert(HomeFragment.activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", HomeFragment.FontStyle);
                break;
        }

        // Runs on every path, including unmatched codes and right after the dialog starts, before
        // the user has answered it.
        HomeFragment.refreshLocationSettings();
    }
}
