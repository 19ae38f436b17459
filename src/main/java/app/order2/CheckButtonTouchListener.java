/*
 * Volley error listener for an order status update that only prints the stack trace; the task
 * passed to the constructor is not kept.
 */
package app.order2;

public class CheckButtonTouchListener implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(com.android.volley.VolleyError _anError) {
        _anError.printStackTrace();
    }

    public CheckButtonTouchListener(CheckoutFragment.UpdateOrderStatusTask _ordertask) {

    }
}
