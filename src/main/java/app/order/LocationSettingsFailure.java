/*
 * Handles a failed location-settings check for the MenuItemsAdapter3 form. It either starts the
 * Play services resolution dialog or shows an alert, then re-runs the form's location validation.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailure implements OnFailureListener {
    public final MenuItemsAdapter3 form;

    public LocationSettingsFailure(MenuItemsAdapter3 form) {
        this.form = form;
    }

    @Override
    public void onFailure(Exception e) {
        // The cast assumes an ApiException, so any other exception type throws ClassCastException
        // here.
        switch (((ApiException) e).getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) e).startResolutionForResult(form.context, 100);
                } catch (IntentSender.SendIntentException e2) {}
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                AlertHelper.showAlert(form.context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", form.bodyFont);
                break;
        }
        // Runs on every status, including right after the resolution dialog is launched and before
        // the user answers it.
        MenuItemsAdapter3.validateLocation(form);
    }
}
