/*
 * Handles a failed location-settings check for OrderTypeFragment through its static context and
 * alertTag. An ApiException with RESOLUTION_REQUIRED starts the resolution dialog,
 * SETTINGS_CHANGE_UNAVAILABLE shows an alert, and every status code ends with
 * updateLocationDisplay.
 */
package app.order2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import alerts.AlertHelper;

public class LocationSettingsFailureLogger implements OnFailureListener {

	@Override
	public void onFailure(Exception error) {

		int statusCode = ((ApiException) error).getStatusCode();
		switch (statusCode) {

			case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

				// Show the dialog by calling startResolutionForResult().
				ResolvableApiException rae = (ResolvableApiException) error;
				try {
					// Request code 100 identifies the result. Unlike the sibling handlers, a
					// SendIntentException here is caught without printing, and the refresh still
					// follows.
					rae.startResolutionForResult(OrderTypeFragment.context, 100);
				} catch (IntentSender.SendIntentException sie) {
				}
				break;

			case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

				String errorMessage = "Location settings are inadequate, and cannot be " +
						"fixed here. Fix in Settings.";

				AlertHelper.showAlert(
						OrderTypeFragment.context,
						errorMessage,
						OrderTypeFragment.alertTag
				);

		}

		OrderTypeFragment.updateLocationDisplay();
	}

}
