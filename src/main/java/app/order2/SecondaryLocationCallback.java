package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import p5.b_2;

public class SecondaryLocationCallback extends b_2 {
    public final ServiceFragment owner;

    public SecondaryLocationCallback(ServiceFragment serviceFrag) {
        owner = serviceFrag;
    }

    @Override
    public void a(LocationResult locationResult) {
        // Stores the new location on the fragment before the UI refresh reads it.
        owner.lastLocation = locationResult.h();
        // The formatted time is computed but never stored.
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        ServiceFragment.updateLocationUI(owner);
    }
}
