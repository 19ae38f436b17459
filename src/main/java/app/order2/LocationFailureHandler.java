package app.order2;

import android.content.IntentSender;

import m5.b8_2;

/**
 * Same handling as the other settings failure listeners, but it works on TileBigButtonFragment's
 * static activity and UI.
 */
public class LocationFailureHandler implements y5.e_2 {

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

                    // Request code 100 must match the one handled in the activity result.
                    rae.a(TileBigButtonFragment.activity, 100);

                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                break;
            case 8502: // settings change unavailable
                // Location settings are inadequate, and cannot be fixed here. Dialog
                // not created.
                b8_2.a(TileBigButtonFragment.activity,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", TileBigButtonFragment.TAG);
                break;
        }

        TileBigButtonFragment.updateLocationUi();
    }
}
