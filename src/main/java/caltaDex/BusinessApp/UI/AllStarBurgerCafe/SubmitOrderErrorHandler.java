package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import network.ApiCallbacks;
import network.RequestError;

/**
 * Logs a failed promo code request and clears the pending-request state.
 */
public class SubmitOrderErrorHandler implements ApiCallbacks.ErrorListener {

    /**
     * The task argument is accepted but not kept.
     */
    public SubmitOrderErrorHandler(SubmitOrder.PromoCodeTask promoCodeTask) {
    }

    @Override
    public void onErrorResponse(RequestError e) {
        e.printStackTrace();
        AppController.onRequestFinished();
    }
}
