/*
 * On a failed Volley request, prints the error and tells AppController the request finished; the
 * promo-code task passed in is not kept.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubmitOrderErrorHandler implements Response.ErrorListener {

    public SubmitOrderErrorHandler(SubmitOrder.PromoCodeTask promoCodeTask) {
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        e.printStackTrace();
        AppController.onRequestFinished();
    }
}
