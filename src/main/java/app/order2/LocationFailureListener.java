package app.order2;

import android.content.IntentSender;

import m5.b8_2;

public class LocationFailureListener implements y5.e_2 {

    @Override
    public void d(Exception e) {
        // The status code decides the reaction. Codes other than 6 and 8502 only refresh the UI.
        int statusCode = ((s4.a_2) e).k.l;
        switch (statusCode) {
            case 6: // resolution required
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog with request code 100.
                    s4.e_2 rae = (s4.e_2) e;

                    // 100 must match the request code the owner checks in its activity result.
                    rae.a(owner.l(), 100);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                // Location settings are inadequate, and cannot be fixed here. Dialog
                // not created.
                b8_2.a(owner.l(),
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
