/*
 * Once the location-settings check succeeds, starts fused location updates with
 * Template17Fragment's static client, request and callback, delivered on the calling thread's
 * Looper, then refreshes the location display.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationUpdateSuccessAction implements OnSuccessListener {

	@SuppressLint("MissingPermission")
	@Override
	public void onSuccess(Object result) {

		LocationSettingsResponse response = (LocationSettingsResponse) result;

		Template17Fragment.locationClient.requestLocationUpdates(
				Template17Fragment.locationRequest, Template17Fragment.locationCallback,
				Looper.myLooper()
		);

		Template17Fragment.updateLocationDisplay();
	}

}
