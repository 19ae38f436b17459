/*
 * Cancelling the dialog this listener is attached to dismisses the owner's orderTypeDialog.
 */
package app.order;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnCancelListener {
	public final AddressFormActivity2 owner;

	public CancelDismissListener(AddressFormActivity2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.orderTypeDialog.dismiss();
	}
}
