package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback4 extends p5.b_2 {

    public final LandingFragment owner;

    public LocationUpdateCallback4(LandingFragment context){
        owner = context;
    }

    @Override
    public void a(LocationResult locationResult) {
        // location is received
        owner.lastLocation = locationResult.h();
        DateFormat.getTimeInstance().format(new Date());
        LandingFragment.checkLocationAvailable(owner);
    }

}
