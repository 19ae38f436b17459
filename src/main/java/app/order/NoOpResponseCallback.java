package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for {@link app.order.AddressPickerScreen} that ignores the error.
 */
public class NoOpResponseCallback implements Response.ErrorListener {

    /**
     * The holder is accepted but not kept.
     */
    public NoOpResponseCallback(AddressPickerScreen.CheckoutDeliveryHolder holder) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
