/*
 * Handles a Volley reply of "true" or "false" for one RestaurantCateringFragment, ignoring case.
 * On "true" it sends a GetAllOrderTypes request for the fragment's locationId, and the fragment's
 * apiCallback receives that reply. On "false" it writes an empty ORDERTYPE into the ORDERTYPE
 * preferences file and clears the session's order type id and name. Both branches then refresh the
 * fragment's order types. Any other reply returns before that refresh.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;

import app.order.OrderSession;

import network.ApiRequest2;

import org.json.JSONObject;

public class PickupSettingsCallback implements com.android.volley.Response.Listener {

    public final RestaurantCateringFragment fragment;

    public PickupSettingsCallback(RestaurantCateringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String recentOrderTypes = (String) response;
        if (recentOrderTypes.equalsIgnoreCase("true")) {
            // Copies the field into a local used inside the try block; the refresh at the end
            // reads the field itself.
            RestaurantCateringFragment fragment = this.fragment;
            try {
                JSONObject requestJSON1A = new JSONObject();
                String action = "GetAllOrderTypes";
                requestJSON1A.put("LocationId", fragment.locationId);
                requestJSON1A.put("Action", action);
                ApiRequest2 apiRequest1 = new ApiRequest2();
                // requireActivity throws if the fragment is no longer attached. That exception
                // lands in the catch below, so no request is sent.
                fragment.requireActivity();
                String url1 = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                String requestTag1 = "GetAdvancedPickupSettingsByLocationId1";
                apiRequest1.send(
                        fragment.apiCallback,
                        requestJSON1A,
                        url1,
                        requestTag1
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recentOrderTypes.equalsIgnoreCase("false")) {
            SharedPreferences preferences = this.fragment.requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ORDERTYPE", "");
            // apply writes to disk asynchronously, but the in-memory value is cleared at once for
            // later reads in this process.
            editor.apply();
            OrderSession.orderTypeId = null;
            OrderSession.orderTypeName = null;
        } else {
            return;
        }
        fragment.refreshOrderTypes();
    }
}
