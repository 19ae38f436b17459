/*
 * Volley listener that reads the "GetDeliveryZones" array, fills the DeliveryCheckTask and this
 * object's fields, and copies the time, fee, minimum order and certain amount into the static
 * OrderSession. For a signed-in user it then starts the task's first-time promotion check.
 */
package app.order;

import android.content.Context;
import android.text.TextUtils;

import app.menu.MenuItemsAdapter3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Response handler for checkout delivery zones
 */
public class CheckoutDeliveryResponse implements Response.Listener {
    public final MenuItemsAdapter3.DeliveryCheckTask holder;
    /** The zone's values; the task keeps the fee and the minimum order itself. */
    public String deliveryTime, certainAmount;

    public CheckoutDeliveryResponse(MenuItemsAdapter3.DeliveryCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            JSONArray zones = response.getJSONArray("GetDeliveryZones");
            // With no zones, minimumOrder keeps the task's earlier value and certainAmount stays
            // null unless a previous response set it; both are still copied into the session.
            if (zones.length() == 0) {
                deliveryTime = "0";
                holder.deliveryFee = null;
            } else {
                // Each zone overwrites the previous one, so with two zones only the second zone's
                // values remain.
                for (int i = 0; i < zones.length(); i++) {
                    JSONObject zone = zones.getJSONObject(i);
                    deliveryTime = zone.getString("DeliveryTime");
                    holder.deliveryFee = zone.getString("DeliveryFee");
                    holder.minimumOrder = zone.getString("MinimumOrder");
                    certainAmount = zone.getString("CertainAmount");
                }
            }

            OrderSession.deliveryTime = deliveryTime;
            OrderSession.deliveryFee = holder.deliveryFee;
            OrderSession.minimumOrder = holder.minimumOrder;
            OrderSession.certainAmount = certainAmount;

            // The promotion check runs only for a signed-in user and may receive a null fee.
            String userId = holder.activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).getString("UserId", "");
            if (!TextUtils.isEmpty(userId)) {
                holder.checkFirstTimePromotion(holder.activity, holder.locationId, userId, holder.deliveryFee);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
