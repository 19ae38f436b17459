/*
 * Error listener for the delivery-zone request that ignores failures, so the task's fields and
 * OrderSession keep their previous values.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No-op error handler
 */
public class NoOpErrorHandler implements Response.ErrorListener {
    public NoOpErrorHandler(AddressFormActivity2.DeliveryZoneCheckTask holder) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
