package app.order2;

import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public class LocationUpdateCallback3 extends p5.b_2 {

    @Override
    public void a(LocationResult locationResult) {
        // Keeps the newest fix so the UI refresh below can show it.
        owner.currentLocation = locationResult.h();

        // The formatted update time is not kept.
        DateFormat.getTimeInstance().format(new Date());
        BlankFragment.updateLocationUi(owner);
    }
    public LocationUpdateCallback3(BlankFragment owner) {
        super();
        this.owner=owner;
    }
   public final BlankFragment owner ;
}
