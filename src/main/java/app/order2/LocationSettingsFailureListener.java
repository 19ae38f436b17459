package app.order2;

import android.content.IntentSender;

import m5.b8_2;

/**
 * Handles a failed location settings check for BlankFragment and always refreshes its UI
 * afterwards.
 */
public class LocationSettingsFailureListener implements y5.e_2 {

    @Override
    public void d(Exception e) {
        int statusCode = ((s4.a_2) e).k.l;
        switch (statusCode) {
            case 6: // resolution required
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog with request code 100.
                    s4.e_2 rae = (s4.e_2) e;

                    // Request code 100 must match the one BlankFragment handles in its activity
                    // result.
                    rae.a(owner.l(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                // Location settings are inadequate, and cannot be fixed here. Dialog
                // not created.
                b8_2.a(owner.l(),
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", BlankFragment.TAG);
                break;
        }
        BlankFragment.updateLocationUi(owner);
    }

    public LocationSettingsFailureListener(BlankFragment owner) {
        super();
        this.owner=owner;
    }
   public final BlankFragment owner;
}
