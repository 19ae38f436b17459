/*
 * Retry handler for the no-connection dialog opened by SaveFieldsClickListener. Once the network
 * is back, it closes the dialog and copies the same text views that listener reads into the order
 * adapter. It then resets the shared storage and asks the adapter for order details.
 */
package app.order;

import android.view.View;

import dialogs.DialogHelper;

public class ConfirmSaveListener implements View.OnClickListener {

	public final SaveFieldsClickListener listener;

	@Override
	public void onClick(View v) {

		// With no network the click does nothing and the dialog stays open for another retry.
		if (DialogHelper.isNetworkAvailable(listener.adapter.activity)) {

			DialogHelper.dialog.cancel();

			listener.adapter.restaurantName = listener.restaurantName.getText()
					.toString();

			listener.adapter.deliveryDate = listener.deliveryDate.getText()
					.toString();
			listener.adapter.orderTime = listener.orderTime.getText()
					.toString();
			listener.adapter.addressLine12 = listener.addressLine12.getText()
					.toString();
			listener.adapter.addressLine2 = listener.addressLine2.getText()
					.toString();
			listener.adapter.serviceCharge = listener.serviceCharge.getText()
					.toString();
			listener.adapter.city3 = listener.city3.getText().toString();
			listener.adapter.customerId = listener.customerId.getText()
					.toString();
			listener.adapter.errorText = listener.errorText.getText()
					.toString();
			listener.adapter.discount = listener.discount.getText().toString();
			listener.adapter.lastName = listener.lastName.getText().toString();
			listener.adapter.orderId = listener.orderId.getText().toString();
			listener.adapter.newOrderId = listener.newOrderId.getText().toString();

			listener.adapter.timePeriodId = listener.timePeriodId.getText()
					.toString();
			listener.adapter.locationId = listener.locationId.getText()
					.toString();
			listener.adapter.appId = listener.appId.getText().toString();

			// Storage is reset after the adapter fields are set and before the fetch, the same
			// order the opening listener uses.
			StorageUtils.reset();
			listener.adapter.fetchOrderDetails();
		}
	}

	/**
	 * Keeps the originating listener so its text views can be read at retry time rather than when
	 * the dialog opened.
	 */
	public ConfirmSaveListener(SaveFieldsClickListener clickListener) {
		listener = clickListener;
	}
}
