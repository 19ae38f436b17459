package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import p5.b_2;

public class PrimaryLocationCallback extends b_2 {
    public final HomeFragment3 owner;

    public PrimaryLocationCallback(HomeFragment3 homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void a(LocationResult locationResult) {
        // Overwrites the owner's last known location with this delivery's result, then asks the
        // owner to refresh only if the position changed.
        owner.lastLocation = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        HomeFragment3.refreshLocationIfChanged(owner);
    }
}
