package app.order;

import network.ApiCallbacks;
import network.RequestError;

/**
 * Error listener for {@link app.order.AddressPickerScreen} that ignores the error.
 */
public class NoOpResponseCallback implements ApiCallbacks.ErrorListener {

    /**
     * The holder is accepted but not kept.
     */
    public NoOpResponseCallback(AddressPickerScreen.CheckoutDeliveryHolder holder) {
    }

    @Override
    public void onError(final RequestError error) {
    }
}
