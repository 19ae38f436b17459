/*
 * Handles a click by dismissing the time alert dialog, then reads the stored Requireuseraccount
 * preference: empty or true sends the user to login, while false switches the order view to guest
 * checkout.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.SharedPreferences;
import android.view.View;

public class RequireAccountClickListener implements View.OnClickListener{
    public final OrderView.OrderValidationTask viewRef;

    public RequireAccountClickListener(OrderView.OrderValidationTask orderValidationTask) {
        viewRef = orderValidationTask;
    }

    @Override
    public void onClick(View v) {
        viewRef.orderView.timeAlertDialog.dismiss();
        SharedPreferences sp = viewRef.orderView.getSharedPreferences("Requireuseraccount", 0);
        String requireState = sp.getString("Requireuseraccount", "");
        // Any other stored value only dismisses the dialog.
        if (requireState.equalsIgnoreCase("") || requireState.equalsIgnoreCase("true")) {
            viewRef.orderView.promptLogin();
        } else if (requireState.equalsIgnoreCase("false")) {
            viewRef.orderView.allowTaxes = "true";
            viewRef.orderView.guestCheckout = "true";
            viewRef.orderView.allowMunchies = null;
        }
    }
}
