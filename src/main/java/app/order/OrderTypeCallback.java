/*
 * Handles the string reply of an earlier request. "true" triggers a follow-up request for the
 * location's pickup settings, and "false" clears the saved and in-memory order type. Both of these
 * end by calling refreshView.
 */
package app.order;

import java.util.Objects;

import org.json.JSONObject;

import network.ApiRequest2;
import com.android.volley.Response;

public class OrderTypeCallback implements Response.Listener {
    public final PageListActivity screen;

    public OrderTypeCallback(PageListActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        if (result.equalsIgnoreCase("true")) {
            JSONObject orderTypesObject = new JSONObject();
            PageListActivity p = screen;
            Objects.requireNonNull(p);
            // A failure while building or sending the follow-up request is only printed, and
            // refreshView still runs.
            try {
                orderTypesObject.put("LocationId", p.locationId);
                orderTypesObject.put("Action", "GetAllOrderTypes");
                ApiRequest2 orderRequest = new ApiRequest2();
                orderRequest.send(p.context, orderTypesObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception orderException) {
                orderException.printStackTrace();
            }
        } else if (!result.equalsIgnoreCase("false")) {
            return;
        } else {
            // Blanks the stored ORDERTYPE value before the matching OrderSession fields are
            // nulled.
            PreferenceSaver.save(screen.activity, "ORDERTYPE", 0, "ORDERTYPE", "");

            // Reset the order type details.
            OrderSession.orderTypeName = null;
            OrderSession.orderTypeId = null;

        }
        screen.refreshView();
    }

}
