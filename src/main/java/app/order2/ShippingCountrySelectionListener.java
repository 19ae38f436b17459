/*
 * Volley error listener that handles a failed request only by printing the error's stack trace;
 * nothing is retried or shown.
 */
package app.order2;

import com.android.volley.VolleyError;

public class ShippingCountrySelectionListener implements com.android.volley.Response.ErrorListener {
    public ShippingCountrySelectionListener(CheckoutFragment.UpdateOrderStatusTask updateOrderStatusTask) {
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {

        requestError.printStackTrace();
    }
}
