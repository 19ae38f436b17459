/*
 * Volley success listener for IconViewFragment's pickup-enabled check. A case-insensitive "true"
 * sends a GetAllOrderTypes request for the static locationId to the advanced pickup settings
 * endpoint, with the owner's apiCallbacks as receiver. "false" writes an empty ORDERTYPE
 * preference and nulls OrderSession's order type name and label. After either, onOrderTypesUpdated
 * runs on the owner; any other response ends the call with no change.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;

import app.order.OrderSession;

import com.android.volley.Response;

import org.json.JSONObject;

import network.ApiRequest2;

public class OrderTypePickupCallback implements Response.Listener {
    public final IconViewFragment owner;

    public OrderTypePickupCallback(IconViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {

        String isPickupEnabled = ((String) response);

        // The reply must be a non-null String; null would throw here.
        if (isPickupEnabled.equalsIgnoreCase("true")) {
            final IconViewFragment fragment = owner;

            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("LocationId", IconViewFragment.locationId);
                requestParams.put("Action", "GetAllOrderTypes");

                ApiRequest2 sender = new ApiRequest2();
                Context context = fragment.getHostContext();
                sender.send(fragment.apiCallbacks, requestParams,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            }

            catch (Exception error) {
                // Errors from building or sending the request are printed, and onOrderTypesUpdated
                // still runs right after.
                error.printStackTrace();
            }
        }

        else if (isPickupEnabled.equalsIgnoreCase("false")) {
            Context context = owner.getHostContext();
            SharedPreferences pref = context.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("ORDERTYPE", "");
            edit.apply();

            OrderSession.orderTypeName = null;
            OrderSession.orderTypeLabel = null;
        }

        else {
            return;
        }

        owner.onOrderTypesUpdated();

    }

}
