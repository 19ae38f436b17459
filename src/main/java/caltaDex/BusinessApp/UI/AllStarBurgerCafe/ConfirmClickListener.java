/*
 * Reaches the OrderView through the OrderValidationTask it is built with, then dismisses the
 * verify dialog and reruns checkUserEligibility.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.view.View;

/**
 * The verification dialog's Confirm button: closes the dialog and checks the user's phone and
 * e-mail status again, which lets the order go on once both are verified.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final OrderView.OrderValidationTask viewRef;

    public ConfirmClickListener(OrderView.OrderValidationTask orderValidationTask) {
        viewRef = orderValidationTask;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes first, so the new check starts with it closed.
        viewRef.orderView.verifyDialog.dismiss();
        viewRef.orderView.checkUserEligibility();
    }
}
