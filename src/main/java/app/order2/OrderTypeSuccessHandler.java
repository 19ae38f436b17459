/*
 * Volley success listener for Template17Fragment's pickup-enabled check, using that fragment's
 * static members. A case-insensitive "true" sends GetAllOrderTypes for the static locationId with
 * apiCallbacks as receiver. "false" passes an empty ORDERTYPE value to PreferenceSaver and clears
 * OrderSession's order type fields. Both then call onOrderTypesUpdated, and any other reply
 * returns early.
 */
package app.order2;

import android.content.Context;

import app.order.OrderSession;
import app.order.PreferenceSaver;

import com.android.volley.Response;

import org.json.JSONObject;

import network.ApiRequest2;

public class OrderTypeSuccessHandler implements Response.Listener {

	@Override
	public void onResponse(Object response) {

		String isPickupEnabled = ((String) response);

		if (isPickupEnabled.equalsIgnoreCase("true")) {
			final String initialSelection = Template17Fragment.savedValue;

			try {
				JSONObject requestParams = new JSONObject();
				requestParams.put("LocationId", Template17Fragment.locationId);
				requestParams.put("Action", "GetAllOrderTypes");

				ApiRequest2 sender = new ApiRequest2();
				sender.send(
						Template17Fragment.apiCallbacks, requestParams,
						"RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
						"GetAdvancedPickupSettingsByLocationId");
			}

			catch (Exception error) {
				// A failed send is printed, and the update call below still runs.
				error.printStackTrace();
			}
		}

		else if (isPickupEnabled.equalsIgnoreCase("false")) {
			Context context = Template17Fragment.context;
			PreferenceSaver.save(context, "ORDERTYPE", 0, "ORDERTYPE", "");

			OrderSession.orderTypeName = null;
			OrderSession.orderTypeLabel = null;
		}

		else {
			return;
		}

		Template17Fragment.onOrderTypesUpdated();
	}
}
