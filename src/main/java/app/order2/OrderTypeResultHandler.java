/*
 * Acts on a "true" or "false" server reply for RestaurantInfoHoursFragment. On true it requests
 * the advanced pickup settings for the fragment's location. On false it clears the saved and
 * in-session order type. Both outcomes then refresh the fragment's order types, and any other
 * reply is ignored.
 */
package app.order2;

import android.widget.TextView;

import app.order.OrderSession;
import app.order.PreferenceSaver;

import network.ApiRequest2;

import com.android.volley.Response;

import org.json.JSONObject;

public class OrderTypeResultHandler implements Response.Listener{


    @Override
    public void onResponse(Object response) {

        // The listener must be given a String. The checks below ignore case, so "TRUE" counts the
        // same as "true".
        String result = (String) response;

        if (result.equalsIgnoreCase("true")) {

            TextView timeperiodView = RestaurantInfoHoursFragment.hoursView;

            try{

                JSONObject mainObject =  new JSONObject();



                mainObject.put("LocationId", RestaurantInfoHoursFragment.locationId);
                mainObject.put("Action", "GetAllOrderTypes");


                ApiRequest2 request = new ApiRequest2();
                String apiLocation = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                String apiName = "GetAdvancedPickupSettingsByLocationId1";
                // The reply goes to RestaurantInfoHoursFragment.apiCallback together with apiName.
                request.execute(RestaurantInfoHoursFragment.apiCallback,
                        mainObject, apiLocation, apiName);

            }
            catch (Exception e) {
                // A failure while building the request is only printed, and refreshOrderTypes
                // below still runs.
                e.printStackTrace();
            }
        }
        else if (result.equalsIgnoreCase("false")) {

            // Records an empty order type through PreferenceSaver, so the earlier choice is not
            // restored later.
            PreferenceSaver.save(
                    RestaurantInfoHoursFragment.context,
                    "ORDERTYPE", 0,
                    "ORDERTYPE", "");


            OrderSession.selectedOrderType = null;
            OrderSession.selectedOrderTypeId = null;
        }

        else
            return;

        RestaurantInfoHoursFragment.refreshOrderTypes();
    }
}
