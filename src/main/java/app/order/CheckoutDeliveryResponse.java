package app.order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Response handler for checkout delivery zones
 */
public class CheckoutDeliveryResponse implements Response.Listener {
    public final AddressPickerScreen.CheckoutDeliveryHolder holder;

    public CheckoutDeliveryResponse(AddressPickerScreen.CheckoutDeliveryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            JSONArray zones = response.getJSONArray("GetDeliveryZones");
            // With no zones, the time is "0" and the fee is null, while the minimum and
            // certain-amount values stay as they were.
            if (zones.length() == 0) {
                holder.deliveryTime = "0";
                holder.deliveryFee = null;
            } else {
                // Later zones overwrite earlier ones, so the last zone wins.
                for (int i = 0; i < zones.length(); i++) {
                    JSONObject zone = zones.getJSONObject(i);
                    holder.deliveryTime = zone.getString("DeliveryTime");
                    holder.deliveryFee = zone.getString("DeliveryFee");
                    holder.minimumOrder = zone.getString("MinimumOrder");
                    holder.certainAmount = zone.getString("CertainAmount");
                }
            }

            OrderSession.deliveryTime = holder.deliveryTime;
            OrderSession.deliveryFee = holder.deliveryFee;
            OrderSession.minimumOrder = holder.minimumOrder;
            OrderSession.certainAmount = holder.certainAmount;

            // The promotion check runs only for a known user and may receive a null fee.
            if (holder.outer.userId != null) {
                holder.checkFirstTimePromotion(holder.locationId, holder.outer.userId, holder.deliveryFee, holder.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
