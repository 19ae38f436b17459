/*
 * Handles the OK button of the account-required coupon dialog opened from DialogSubmitListener. It
 * reaches SubmitOrder through that listener's SubmitClickListener, sets paymentStatus to "YES" and
 * runs a new OrderSubmitTask.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;

public class DialogOkListener
  implements DialogInterface.OnClickListener
{
  public final DialogSubmitListener dialogSubmitListener;
  
  public DialogOkListener(DialogSubmitListener dialogSubmitListener)
  {
    this.dialogSubmitListener = dialogSubmitListener;
  }

      @Override
      public void onClick(DialogInterface dialog, int whichButton) {
        this.dialogSubmitListener.clickListener.submitOrder.paymentStatus = "YES";
        SubmitOrder submitOrder = this.dialogSubmitListener.clickListener.submitOrder;
        submitOrder.new OrderSubmitTask().execute(new Void[0]);
    }
}
