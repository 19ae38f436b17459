/*
 * Volley listener that reads "GetDeliveryZones" into the DeliveryZoneCheckTask: DeliveryTime goes
 * to savedLine2, DeliveryFee to savedLine1, MinimumOrder to savedCity and CertainAmount to
 * savedState. It copies these into OrderSession and then starts the promotion check when the outer
 * object has a user id.
 */
package app.order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Response handler for fetching delivery zones
 */
public class DeliveryZoneResponse implements Response.Listener {
    public final AddressFormActivity2.DeliveryZoneCheckTask holder;

    public DeliveryZoneResponse(AddressFormActivity2.DeliveryZoneCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            JSONArray zones = response.getJSONArray("GetDeliveryZones");
            // With no zones, savedCity and savedState keep their earlier values and are still
            // copied into the session.
            if (zones.length() == 0) {
                holder.savedLine2 = "0";
                holder.savedLine1 = null;
            } else {
                // Later zones overwrite earlier ones, so only the last zone's values remain.
                for (int i = 0; i < zones.length(); i++) {
                    JSONObject zone = zones.getJSONObject(i);
                    holder.savedLine2 = zone.getString("DeliveryTime");
                    holder.savedLine1 = zone.getString("DeliveryFee");
                    holder.savedCity = zone.getString("MinimumOrder");
                    holder.savedState = zone.getString("CertainAmount");
                }
            }

            OrderSession.deliveryTime = holder.savedLine2;
            OrderSession.deliveryFee = holder.savedLine1;
            OrderSession.minimumOrder = holder.savedCity;
            OrderSession.certainAmount = holder.savedState;

            // Only null skips the check here, so an empty user id still triggers it, unlike the
            // isEmpty test in CheckoutDeliveryResponse.
            if (holder.outer.userId != null) {
                holder.checkFirstTimePromotion(holder.locationId, holder.outer.userId, holder.savedLine1, holder.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
