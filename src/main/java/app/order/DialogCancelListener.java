/*
 * Handles cancellation of the order-type dialog by calling dismiss on the owner's orderTypeDialog.
 */
package app.order;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AddressFormActivity2 owner;

    public DialogCancelListener(AddressFormActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.orderTypeDialog.dismiss();
    }
}
