/*
 * Volley listener that takes the delivery zone reply and copies its delivery time, fee, minimum
 * order and certain amount into the DeliveryZoneTask, then into OrderSession. For a known user it
 * then runs the first-order promotion check with the fee.
 */
package app.order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZoneResponseHandler implements com.android.volley.Response.Listener {
	public final AddressFormActivity2.DeliveryZoneTask zoneData;

	public DeliveryZoneResponseHandler(AddressFormActivity2.DeliveryZoneTask zoneData) {
		this.zoneData = zoneData;
	}

	public void onResponse(Object j) {
		JSONObject jRoot = (JSONObject) j;
		try {
			JSONArray array = jRoot.getJSONArray("GetDeliveryZones");
			// No zones sets the time to "0" and the fee to null; the other two keep whatever
			// zoneData already held.
			if (array.length() == 0) {
				zoneData.stateOverride = "0";
				zoneData.cityOverride = null;
			} else {
				// Each row overwrites the previous one, so with several zones only the last row's
				// values are kept.
				for (int i = 0; i < array.length(); i++) {
					JSONObject rows = array.getJSONObject(i);
					zoneData.stateOverride = rows.getString("DeliveryTime");
					zoneData.cityOverride = rows.getString("DeliveryFee");
					zoneData.zipOverride = rows.getString("MinimumOrder");
					zoneData.locationOverride = rows.getString("CertainAmount");
				}
			}
			OrderSession.deliveryTime = zoneData.stateOverride;
			OrderSession.deliveryFee = zoneData.cityOverride;
			OrderSession.minimumOrder = zoneData.zipOverride;
			OrderSession.certainAmount = zoneData.locationOverride;

			if (zoneData.outer.userId != null)
				zoneData.checkFirstOrderPromotion(zoneData.locationId, zoneData.outer.userId, zoneData.cityOverride, zoneData.activity);

		} catch (JSONException ex) {
			// A missing key stops handling here, so OrderSession keeps its prior values and no
			// promotion check runs.
			ex.printStackTrace();
		}
	}
}
