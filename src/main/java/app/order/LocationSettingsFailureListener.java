/*
 * Handles a failed location settings check by status code, starting the resolution flow or showing
 * an alert. In every case it then asks the owning adapter to resolve an address.
 */
package app.order;

import android.content.IntentSender;

import alerts.AlertHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener implements OnFailureListener {
    public LocationSettingsFailureListener(MenuExpandableAdapter owner) {
        this.owner = owner;
    }

    public final MenuExpandableAdapter owner;

    @Override
    public void onFailure(Exception exception) {
        switch (((ApiException) exception).getStatusCode()) {
            // Status 6 is treated as resolvable, and the result returns to the owner's activity
            // under request code 100. If the intent cannot be sent, nothing more happens in this
            // branch.
            case 6:
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(this.owner.activity, 100);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            case 8502:
                AlertHelper.showAlert(this.owner.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", this.owner.fontName);
                break;
        }
        MenuExpandableAdapter.resolveAddressIfLocated(this.owner);
    }
}
