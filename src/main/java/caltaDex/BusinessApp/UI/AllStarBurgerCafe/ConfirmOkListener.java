/*
 * Handles the OK button of the account-required coupon dialog opened from SubmitClickListener: it
 * sets the shared SubmitOrder's paymentStatus to "YES" and starts a new OrderSubmitTask on it.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;

public class ConfirmOkListener
  implements DialogInterface.OnClickListener
{
  public final SubmitClickListener clickListener;
  
  public ConfirmOkListener(SubmitClickListener submitClickListener)
  {
    this.clickListener = submitClickListener;
  }

 @Override
 public void onClick(DialogInterface dialog, int whichButton) {
        this.clickListener.submitOrder.paymentStatus = "YES";
        SubmitOrder submitOrder = this.clickListener.submitOrder;
        submitOrder.new OrderSubmitTask().execute(new Void[0]);
    }
}
