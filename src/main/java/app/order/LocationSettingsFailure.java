package app.order;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailure implements OnFailureListener {
    public final AddressPickerScreen form;

    public LocationSettingsFailure(AddressPickerScreen form) {
        this.form = form;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is assumed to be an ApiException; anything else throws a
        // ClassCastException here.
        switch (((ApiException) e).getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) e).startResolutionForResult(form.activity, 100);
                } catch (IntentSender.SendIntentException e2) {}
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                AlertHelper.showAlert(form.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", form.alertTitle);
                break;
        }
        // Runs for every status, including those not handled above.
        AddressPickerScreen.finishLocationRequest(form);
    }
}
