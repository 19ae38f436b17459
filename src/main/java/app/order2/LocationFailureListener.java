package app.order2;

import android.content.IntentSender;

import alerts.AlertHelper;

public class LocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        // The status code decides the reaction. Codes other than 6 and 8502 only refresh the UI.
        int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
        switch (statusCode) {
            case 6: // resolution required
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog with request code 100.
                    com.google.android.gms.common.api.ResolvableApiException rae = (com.google.android.gms.common.api.ResolvableApiException) e;

                    // 100 must match the request code the owner checks in its activity result.
                    rae.startResolutionForResult(owner.requireActivity(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                // Location settings are inadequate, and cannot be fixed here. Dialog
                // not created.
                AlertHelper.showAlert(owner.requireActivity(),
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", ServiceFragment.TAG);
                break;
        }
        // Runs in every case, including after the dialog has been shown.
        ServiceFragment.updateLocationUi(owner);
    }
    public LocationFailureListener(ServiceFragment _owner){

        owner=_owner;

    }

    public final ServiceFragment owner;
}
