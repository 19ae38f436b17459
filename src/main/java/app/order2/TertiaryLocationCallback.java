package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

import p5.b_2;

public class TertiaryLocationCallback extends b_2 {
    public final TrackingFragment owner;

    public TertiaryLocationCallback(TrackingFragment trackingFrag) {
        owner = trackingFrag;
    }

    @Override
    public void a(LocationResult locationResult) {
        // lastLocation and updateLocationUI are static, so the owner field is not needed here.
        TrackingFragment.lastLocation = locationResult.h();
        String mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        TrackingFragment.updateLocationUI();
    }
}
