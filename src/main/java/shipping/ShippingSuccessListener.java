/*
 * Volley success half of a zone-details request. It appends one ZoneDetail per element of the
 * reply's array to the list it was built with, then answers the shipping callback with that list.
 * A reply without the array still reaches the callback, with the list as it was.
 */
package shipping;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ga.ShippingRequester;
import zone.ZoneDetail;

/**
 * Reads the ShippingZonesDetailsByZoneId reply ("ShippingZonesDetails": ZoneId, ZoneName,
 * Duration) into the list and hands it to the callback.
 */
public class ShippingSuccessListener implements Response.Listener<JSONObject> {
    public final ShippingRequester requester;
    public final ShippingRequester.ShippingCallback callback;
    public final ArrayList<ZoneDetail> zoneDetails;

    public ShippingSuccessListener(ShippingRequester requester, ShippingRequester.ShippingCallback callback,
            ArrayList<ZoneDetail> zoneDetails) {
        this.requester = requester;
        this.callback = callback;
        this.zoneDetails = zoneDetails;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optJSONArray returns null when the key is missing or is not an array, and the loop guard
        // then skips straight to the callback.
        JSONArray rows = response.optJSONArray("ShippingZonesDetails");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            ZoneDetail detail = new ZoneDetail();
            // optString gives "" for a missing key, so the fields are never null.
            detail.zoneId = row.optString("ZoneId");
            detail.zoneName = row.optString("ZoneName");
            detail.duration = row.optString("Duration");
            // The list is the one passed in at construction, so any entries already in it stay
            // ahead of these.
            zoneDetails.add(detail);
        }
        callback.onResult(zoneDetails);
    }
}
