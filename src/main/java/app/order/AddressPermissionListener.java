/*
 * Reacts to the outcome of a Dexter single-permission request made from a UserAddressEdit screen.
 * A grant sets the screen's locationPermissionGranted flag and starts its location updates. A
 * permanent denial sends the user to the system settings page for the app so the permission can be
 * turned on there.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;

import java.util.Objects;

public class AddressPermissionListener implements PermissionListener {
    public final UserAddressEdit addressEdit;

    public AddressPermissionListener(UserAddressEdit addressEdit) {
        this.addressEdit = addressEdit;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent falls through with no action.
        if (response.isPermanentlyDenied()) {
            Activity mActivity = addressEdit;
            int REQUEST_CODE = UserAddressEdit.REQUEST_CODE;
            Objects.requireNonNull(mActivity);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The URI names the literal package string rather than the running context's package,
            // so the settings page opened is for that package.
            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        addressEdit.locationPermissionGranted = Boolean.TRUE;
        addressEdit.startLocationUpdates();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token asks the system again without showing any rationale UI first.
        token.continuePermissionRequest();
    }
}
