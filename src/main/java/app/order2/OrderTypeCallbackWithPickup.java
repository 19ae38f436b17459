/*
 * Volley success listener for HomeFragment3's pickup-enabled check, where the response string
 * decides the next step. "true", in any case, sends a GetAllOrderTypes request for the static
 * locationId to the advanced pickup settings endpoint, answered through the owner's
 * responseListener. "false" clears the saved ORDERTYPE preference and the session's order type
 * fields. Both outcomes then call fetchMenuBranding, while any other reply returns without doing
 * anything.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;

import app.order.OrderSession;

import com.android.volley.Response;

import org.json.JSONObject;

import network.ApiRequest2;

public class OrderTypeCallbackWithPickup implements Response.Listener {
    public final HomeFragment3 owner;

    public OrderTypeCallbackWithPickup(HomeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {

        String isPickupEnabled = ((String) response);

        // The response must be a non-null String; a null reply would throw at this comparison.
        if (isPickupEnabled.equalsIgnoreCase("true")) {
            final HomeFragment3 fragment = owner;

            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("LocationId", HomeFragment3.locationId);
                requestParams.put("Action", "GetAllOrderTypes");

                ApiRequest2 sender = new ApiRequest2();
                Context context = fragment.requireActivity();
                sender.send(fragment.responseListener, requestParams,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            }

            catch (Exception error) {
                // A failure while building or sending the request is only printed, and
                // fetchMenuBranding still runs.
                error.printStackTrace();
            }
        }

        else if (isPickupEnabled.equalsIgnoreCase("false")) {
            Context context = owner.requireActivity();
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

        owner.fetchMenuBranding();

    }

}
