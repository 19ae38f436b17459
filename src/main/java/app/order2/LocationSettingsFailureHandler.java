/*
 * Handles a failed location settings check for TrackingFragment. A resolvable failure launches the
 * system resolution dialog from the fragment's activity. Settings that cannot be changed produce
 * an alert. Every path then reports location setup finished.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailureHandler implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        switch (((ApiException) e).getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The resolution outcome comes back to the activity's result handling under
                    // request code 100.
                    rae.startResolutionForResult(TrackingFragment.activity, 100);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                AlertHelper.show(TrackingFragment.activity,
                        "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.",
                        TrackingFragment.rootView);
        }
        // Reached for every status code, including ones neither case matches, so setup never stays
        // pending.
        TrackingFragment.onLocationSetupFinished();
    }
}
