/*
 * Closes the host adapter's orderDialog when a dialog is cancelled, for example by the back button
 * or a touch outside it.
 */
package app.order;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
   public final MenuExpandableAdapter host;

   public DialogCancelListener2(MenuExpandableAdapter host) {
      this.host = host;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.host.orderDialog.dismiss();
   }
}
