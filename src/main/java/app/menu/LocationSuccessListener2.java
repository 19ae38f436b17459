/*
 * Serves two owners through two constructors, one for each callback side. onSuccess reads only the
 * AddressFormActivity2 fields, and onFailure reads only the MenuItemAdapter's activity. So an
 * instance works only on the side that matches the constructor used. On success, updates go to the
 * form's addressRequest callback on the current looper. On failure, only a ResolvableApiException
 * opens the settings dialog, and a failed send is ignored.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.os.Looper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.order.AddressFormActivity2;

/**
 * The location settings check of an address lookup. For AddressFormActivity2 it succeeded: its location updates
 * start. For MenuItemAdapter it failed: when the user can fix the settings, asks them to (request code 100, the
 * one onRequestPermissionsResult handles).
 */
public class LocationSuccessListener2 implements OnSuccessListener<LocationSettingsResponse>, OnFailureListener {

    public MenuItemAdapter adapter;
    public AddressFormActivity2 form;

    public LocationSuccessListener2(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public LocationSuccessListener2(AddressFormActivity2 form) {
        this.form = form;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(LocationSettingsResponse response) {
        form.addressLookup.requestLocationUpdates(form.locationRequest, form.addressRequest, Looper.myLooper());
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(adapter.activity, 100);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
