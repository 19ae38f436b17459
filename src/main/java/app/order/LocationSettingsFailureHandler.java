/*
 * Handles a failed location settings check by switching on the ApiException status code. One code
 * opens the Play services resolution dialog and another shows an alert telling the user to fix it
 * in Settings. Whatever the code, SubmitOrder.ensureLocationReady is called afterwards.
 */
package app.order;

import android.content.IntentSender;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import alerts.AlertHelper;

public class LocationSettingsFailureHandler implements com.google.android.gms.tasks.OnFailureListener {

    public final SubmitOrder activity;

    @Override
    public void onFailure(Exception exception) {

        // The failure must be an ApiException, or this cast throws ClassCastException.
        final int statusCode = ((com.google.android.gms.common.api.ApiException) exception).getStatusCode();
        switch (statusCode) {

            case 6:
                // Resolution required: the user can fix the settings from a dialog
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                    try {

                        // The dialog's outcome comes back to the activity's onActivityResult with
                        // request code 100.
                        resolvable.startResolutionForResult(
                                activity,
                                100
                        );

                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                break;
            case 8502:
                // The settings cannot be changed from here, so no dialog is shown
                AlertHelper.show(
                        activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        activity.rootLayout
                );
                break;
        }
        // Called after the switch for every status code, including ones with no case.
        SubmitOrder.ensureLocationReady(activity);
    }

    public LocationSettingsFailureHandler(SubmitOrder activity) {
        this.activity = activity;
    }
}
