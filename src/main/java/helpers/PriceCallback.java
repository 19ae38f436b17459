/*
 * Holds the SubmitOrder screen and the mileage amount captured at request time. onResult ignores
 * the result it gets and passes both to SubmitOrder.compute.
 */
package helpers;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

/** When the price request ends, recomputes the cart totals with the mileage amount it was made with. */
public class PriceCallback {
    public final SubmitOrder activity;
    public final double mileageAmount;

    public PriceCallback(SubmitOrder activity, double mileageAmount) {
        this.activity = activity;
        this.mileageAmount = mileageAmount;
    }

    public void onResult(Object result) {
        SubmitOrder.compute(activity, mileageAmount);
    }
}
