package app.order;

import network.ApiCallbacks;
import network.RequestError;

/**
 * No-op error handler
 */
public class NoOpErrorHandler implements ApiCallbacks.ErrorListener {
    /**
     * The holder is ignored, and errors are dropped silently.
     */
    public NoOpErrorHandler(MenuExpandableAdapter3.DeliveryZoneCheckTask holder) {
    }

    @Override
    public void onError(RequestError error) {
    }
}
