/*
 * Receives fused location updates, stores the latest fix on the order-details screen, and then
 * calls that screen's showLocationError helper.
 */
package app.order;

import com.google.android.gms.location.LocationResult;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserFoodOrderDetails;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import com.google.android.gms.location.LocationCallback;

public class LocationCallbackHandler extends LocationCallback {
   public final UserFoodOrderDetails details;

   public LocationCallbackHandler(UserFoodOrderDetails details) {
      this.details = details;
   }

   @Override
   public void onLocationResult(LocationResult locationResult) {
      // getLastLocation gives the most recent fix in the batch; it replaces currentLocation on
      // every update, before showLocationError is called with the same screen.
      this.details.currentLocation = locationResult.getLastLocation();
       UserFoodOrderDetails p = this.details;
       DateFormat dateFormat = DateFormat.getTimeInstance();
       dateFormat.format(new Date());
       Objects.requireNonNull(p);
      UserFoodOrderDetails.showLocationError(this.details);
   }
}
