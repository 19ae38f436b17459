/*
 * Handles a string answer for ThreeTilesAddressFragment. "true" in any case sends a
 * GetAllOrderTypes request for ThreeTilesAddressFragment.locationId through ApiRequest2 to
 * GetAdvancedPickupSettingsByLocationId. "false" clears the saved order type and OrderSession's
 * name and label, and both recognised answers then refresh the owner's address view.
 */
package app.order2;

import android.content.SharedPreferences;

import network.ApiRequest2;
import com.android.volley.Response;
import app.order.OrderSession;

import java.util.Objects;

import org.json.JSONObject;

public class OrderTypeCallback implements Response.Listener {

    public OrderTypeCallback(ThreeTilesAddressFragment threeTilesAddressFragment) {
        this.owner = threeTilesAddressFragment;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a String throws ClassCastException here.
        String isEnabled = (String) response;
        if (isEnabled.equalsIgnoreCase("true")) {
            ThreeTilesAddressFragment ownerFragment = this.owner;
            Objects.requireNonNull(ownerFragment);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("LocationId", ThreeTilesAddressFragment.locationId);
                jsonObject.put("Action", "GetAllOrderTypes");
                ApiRequest2 ordertypeRequest = new ApiRequest2();
                ownerFragment.requireActivity();
                ordertypeRequest.send(ownerFragment.context,
                        jsonObject,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception ex) {
                // A failure building or sending the request is printed, and the address view is
                // still refreshed below.
                ex.printStackTrace();
            }
        } else if (isEnabled.equalsIgnoreCase("false")) {
            // Mode 0 is Context.MODE_PRIVATE; the key is set to "" rather than removed.
            SharedPreferences.Editor editor = this.owner.requireActivity().getSharedPreferences("ORDERTYPE", 0).edit();
            editor.putString("ORDERTYPE", "");
            editor.apply();
            OrderSession.orderTypeName = null;
            OrderSession.orderTypeLabel = null;
        } else {
            // Any other text returns before refreshAddressView, leaving the view as it was.
            return;
        }
        this.owner.refreshAddressView();
    }

    public final ThreeTilesAddressFragment owner;
}
