/*
 * Volley error half of a zone-details request. On any failure it answers the shipping callback
 * with the list it was built with, so the caller gets the same kind of reply as on success.
 */
package shipping;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import ga.ShippingRequester;
import zone.ZoneDetail;

/**
 * A failed ShippingZonesDetailsByZoneId request hands the (empty) list to the callback, so the
 * checkout goes on without a shipping duration.
 */
public class ShippingErrorListener implements Response.ErrorListener {
    public final ShippingRequester requester;
    public final ShippingRequester.ShippingCallback callback;
    public final ArrayList<ZoneDetail> zoneDetails;

    public ShippingErrorListener(ShippingRequester requester, ShippingRequester.ShippingCallback callback,
            ArrayList<ZoneDetail> zoneDetails) {
        this.requester = requester;
        this.callback = callback;
        this.zoneDetails = zoneDetails;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error itself is not read. While the list is still empty, the callback cannot tell a
        // failed request from a reply with no zones.
        callback.onResult(zoneDetails);
    }
}
