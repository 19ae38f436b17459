/*
 * Volley error callback for the order type request: it prints the error's stack trace and changes
 * no state.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed order type check is only logged; no page opens. */
public class OrderTypeAvailabilityErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
