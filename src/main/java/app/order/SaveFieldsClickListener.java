/*
 * Handles a click that loads an order's details. It copies a row's text views into the order
 * adapter, resets the shared storage and calls the adapter's fetch. It shares the adapter's static
 * flag with the reorder button, so only one of these clicks runs until the flag is set back. With
 * no cached connection, it shows the no-connection dialog, whose retry button is
 * ConfirmSaveListener reading these same views.
 */
package app.order;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import dialogs.DialogHelper;
import caltaDex.BusinessApp.utills.Internet_Service;

public class SaveFieldsClickListener implements View.OnClickListener {
	/**
	 * Views from one order row, read only at click time.
	 */
	public final TextView restaurantName;
	public final TextView deliveryDate;
	public final TextView orderTime;
	public final TextView addressLine12;
	public final TextView addressLine2;
	public final TextView serviceCharge;
	public final TextView city3;
	public final TextView customerId;
	public final TextView errorText;
	public final TextView discount;
	public final TextView lastName;
	public final TextView orderId;
	public final TextView newOrderId;

	public final TextView timePeriodId;
	public final TextView locationId;
	public final TextView appId;
	
	public final OrderListAdapter adapter;

	/**
	 * Stores the adapter and the row's views for the click and for the retry handler.
	 */
	public SaveFieldsClickListener(OrderListAdapter adapter, TextView restaurantName, TextView deliveryDate, TextView orderTime, TextView addressLine12, TextView addressLine2, TextView serviceCharge, TextView city3, TextView customerId, TextView errorText, TextView discount, TextView lastName, TextView orderId, TextView newOrderId, TextView timePeriodId, TextView locationId, TextView appId) {
		this.adapter = adapter;
		this.restaurantName = restaurantName;
		this.deliveryDate = deliveryDate;
		this.orderTime = orderTime;
		this.addressLine12 = addressLine12;
		this.addressLine2 = addressLine2;
		this.serviceCharge = serviceCharge;
		this.city3 = city3;
		this.customerId = customerId;
		this.errorText = errorText;
		this.discount = discount;
		this.lastName = lastName;
		this.orderId = orderId;
		this.newOrderId = newOrderId;
		this.timePeriodId = timePeriodId;
		this.locationId = locationId;
		this.appId = appId;
	}

	@Override
	public void onClick(View v) {

		// The flag is static, so a pending click here also blocks the reorder button on any row
		// until the back key on the dialog sets it true again.
		if (!OrderListAdapter.canOpenAddressDialog) {
			return;
		}
		OrderListAdapter.canOpenAddressDialog = false;

		// Online path: copy every view, reset storage, then fetch.
		if (Internet_Service.isConnected) {

			this.adapter.restaurantName = this.restaurantName.getText().toString();
			this.adapter.deliveryDate = this.deliveryDate.getText().toString();
			this.adapter.orderTime = this.orderTime.getText().toString();
			this.adapter.addressLine12 = this.addressLine12.getText().toString();
			this.adapter.addressLine2 = this.addressLine2.getText().toString();
			this.adapter.serviceCharge = this.serviceCharge.getText().toString();
			this.adapter.city3 = this.city3.getText().toString();
			this.adapter.customerId = this.customerId.getText().toString();
			this.adapter.errorText = this.errorText.getText().toString();
			this.adapter.discount = this.discount.getText().toString();
			this.adapter.lastName = this.lastName.getText().toString();
			this.adapter.orderId = this.orderId.getText().toString();
			this.adapter.newOrderId = this.newOrderId.getText().toString();

			this.adapter.timePeriodId = this.timePeriodId.getText().toString();
			this.adapter.locationId = this.locationId.getText().toString();
			this.adapter.appId = this.appId.getText().toString();

			// Storage is reset after the fields are copied and before the fetch.
			StorageUtils.reset();
			this.adapter.fetchOrderDetails();

		} else {

			// The dialog is styled from saved settings, with empty strings for any setting never
			// saved.
			SharedPreferences sp1 = this.adapter.activity
					.getSharedPreferences("Homesettings", 0);
			String hederfont = sp1.getString("HeaderFontStyle", "");
			String butttonfont = sp1.getString("ButtonFontStyle", "");
			String labelfont = sp1.getString("FontStyle", "");
			String tabcolor = sp1.getString("TabColor", "");
			String buttontextcolor = sp1.getString("ButtonTextColor", "");
			String buttonshadowcolor = sp1.getString("ButtonShadowColor", "");
			String buttonopacity = sp1.getString("ButtonOpacity", "");
			String buttonhighlightcolor = sp1.getString(
					"ButtonHighlightColor", "");

			DialogHelper.showNoConnectionDialog(this.adapter.activity, labelfont, butttonfont,
					tabcolor, buttontextcolor, buttonshadowcolor,
					buttonopacity, buttonhighlightcolor);

			// Retry reads this listener's views again, so it uses the row's current text.
			DialogHelper.retryButton.setOnClickListener(new ConfirmSaveListener(SaveFieldsClickListener.this));

			DialogHelper.dialog
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// Back sets the flag true and dismisses the dialog; other keys are
							// consumed and ignored.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								OrderListAdapter.canOpenAddressDialog = true;
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});

		}

	}

}
