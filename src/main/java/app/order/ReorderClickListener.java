/*
 * Handles the action button on an order row. It copies the row's text views into the order adapter
 * and records the order type, app, company and location ids in shared preferences and the shared
 * storage. It then acts on the button label: it opens driver tracking, checks in, or reorders by
 * the shipping or the plain path. A static flag on the adapter lets the click run once until
 * something sets the flag back. With no connection it shows the no-connection dialog, whose retry
 * button runs the same steps through SaveAndNavigateListener.
 */
package app.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dialogs.DialogHelper;
import caltaDex.BusinessApp.activity.TrackMeClass;
import caltaDex.BusinessApp.utills.Internet_Service;

public class ReorderClickListener implements View.OnClickListener {
	/**
	 * Views from one order row; their text is read only when the button is clicked, so the values
	 * reflect the row at that moment.
	 */
	public final TextView companyInput;
	public final TextView orderId;
	public final TextView newOrderId;
	public final TextView appId;
	public final TextView itemName;
	public final TextView dateText;
	public final TextView errorText;
	public final TextView footerText;
	public final TextView restaurantName;
	public final TextView deliveryDate;
	public final TextView orderTime;
	public final TextView infoText;
	public final TextView discount;
	public final TextView addressLine12;
	public final TextView addressLine2;
	public final TextView serviceCharge;
	public final TextView city3;
	public final TextView customerId;
	public final TextView companyId;
	public final TextView locationId;
	public final TextView timePeriodId;
	public final TextView sessionToken;
	public final TextView dateText2;
	public final TextView paymentStatus;
	public final TextView note;
	public final TextView reference;
	public final TextView totalView;
	public final Button button;
	public final OrderListAdapter adapter;

	@Override
	public void onClick(View view) {

		// Once cleared, the flag makes later taps return at once. In the code here, only the back
		// key on the no-connection dialog sets it back.
		if (!OrderListAdapter.canOpenAddressDialog) {
			return;
		}
		OrderListAdapter.canOpenAddressDialog = false;

		// The cached connection state decides between the online path and the offline dialog; no
		// live check is made here.
		if (Internet_Service.isConnected) {
			// Both phoneNumber and lastName come from the adapter's own totalView, while
			// customOrderTypeId below comes from this row's totalView.
			this.adapter.phoneNumber = adapter.totalView.getText().toString();
			companyInput.getText().toString();
			this.adapter.orderId = orderId.getText().toString();
			this.adapter.newOrderId = newOrderId.getText().toString();
			this.adapter.appId = appId.getText().toString();
			this.adapter.itemName = itemName.getText().toString();
			this.adapter.dateText = dateText.getText().toString();
			this.adapter.errorText = errorText.getText().toString();
			this.adapter.footerText = footerText.getText().toString();
			this.adapter.restaurantName = restaurantName.getText().toString();
			this.adapter.deliveryDate = deliveryDate.getText().toString();
			this.adapter.orderTime = orderTime.getText().toString();
			this.adapter.infoText = infoText.getText().toString();
			this.adapter.discount = discount.getText().toString();

			String deliveryDate = adapter.deliveryDate + " "
					+ adapter.orderTime;
			this.adapter.addressLine12 = addressLine12.getText().toString();
			this.adapter.addressLine2 = addressLine2.getText().toString();
			this.adapter.serviceCharge = serviceCharge.getText().toString();
			this.adapter.city3 = city3.getText().toString();
			this.adapter.customerId = customerId.getText().toString();
			this.adapter.lastName = adapter.totalView.getText().toString();
			this.adapter.companyId = companyId.getText().toString();
			this.adapter.locationId = locationId.getText().toString();
			this.adapter.timePeriodId = timePeriodId.getText().toString();
			this.adapter.sessionToken = sessionToken.getText().toString();
			this.adapter.dateText2 = dateText2.getText().toString();
			this.adapter.paymentStatus = paymentStatus.getText().toString();
			note.getText().toString();

			this.adapter.reference = reference.getText().toString();

			this.adapter.customOrderTypeId = totalView.getText().toString();


			// Android applies an editor's clear before its puts at commit, whatever the call
			// order, so ORDERTYPE ends up holding only the session token.
			SharedPreferences sp_ordertype = adapter.activity
					.getSharedPreferences("ORDERTYPE", 0);
			SharedPreferences.Editor spe_ordertype = sp_ordertype.edit();
			spe_ordertype.putString("ORDERTYPE", adapter.sessionToken);
			spe_ordertype.clear();
			spe_ordertype.commit();

			// Reset the shared storage before setting the order type, otherwise the reset would
			// wipe it.
			StorageUtils.reset();
			StorageUtils.orderType = adapter.sessionToken;

			// App and company ids go to the general settings file, and the location id goes to a
			// separate file under a different key.
			SharedPreferences shared_home = adapter.activity
					.getSharedPreferences("Homesettings", 0);
			SharedPreferences.Editor editor_home = shared_home.edit();
			editor_home.putString("AppId", adapter.appId);
			editor_home.putString("CompanyId", adapter.companyId);
			editor_home.commit();

			SharedPreferences sp444 = adapter.activity
					.getSharedPreferences("RestaurantName&Icon", 0);
			SharedPreferences.Editor edit444 = sp444.edit();
			edit444.putString("locationid", adapter.locationId);
			edit444.commit();

			// The visible button label, trimmed and compared ignoring case, selects the action, so
			// renaming the label changes which branch runs.
			if (button.getText().toString().trim()
					.equalsIgnoreCase("Track Driver")) {

				// Clears the tracking preferences, then marks that tracking was opened from the
				// reorder flow; the same marker also travels as an intent extra.
				SharedPreferences sharedPreferences = adapter.activity
						.getSharedPreferences("TrackMeClass", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.apply();
				editor.putString("FROMWHICHCLASS", "Reorder");
				editor.apply();

				Intent intent = new Intent(adapter.activity, TrackMeClass.class);
				intent.putExtra("Orderid", adapter.orderId);
				intent.putExtra("FROMWHICHCLASS", "Reorder");
				adapter.activity.startActivity(intent);

			} else if (button.getText().toString().trim()
					.equalsIgnoreCase("Check In")) {

				// When both the payment status and the reference are non-empty, the adapter checks
				// in at once; otherwise the edit action is set to Insert before the check-in is
				// saved.
				if (!adapter.paymentStatus.equalsIgnoreCase("")
						&& !adapter.reference.equalsIgnoreCase("")) {
					adapter.checkIn(adapter.activity);

				} else {

					adapter.editAction = "Insert";

					adapter.saveCheckIn();

				}

			}else if (adapter.sessionToken.equalsIgnoreCase("Shipping")){
				// Shipping orders use their own reorder call; any other label or order type falls
				// through to the plain reorder.
				adapter.reorderShipping();
			} else {
				adapter.reorder();
			}

		} else {

			// The dialog is styled from the Homesettings preferences, with empty strings for any
			// setting never saved.
			SharedPreferences sp1 = adapter.activity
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

			DialogHelper.showNoConnectionDialog(adapter.activity, labelfont, butttonfont,
					tabcolor, buttontextcolor, buttonshadowcolor,
					buttonopacity, buttonhighlightcolor);

			// The retry listener repeats the online path but does not check the flag, which stays
			// false while this dialog is up.
			DialogHelper.retryButton.setOnClickListener(new SaveAndNavigateListener(
					ReorderClickListener.this));

			// Back is the only key acted on: it sets the flag back so the button works again and
			// dismisses the dialog. Returning true consumes every key, so other keys do nothing.
			DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						OrderListAdapter.canOpenAddressDialog = true;
						DialogHelper.dialog.dismiss();
					}
					return true;
				}
			});

		}
	}

	/**
	 * Stores the adapter and the row's views; nothing is read from the views until the click.
	 */
	public ReorderClickListener(OrderListAdapter adapter, TextView companyInput, TextView orderId, TextView newOrderId, TextView appId, TextView itemName, TextView dateText, TextView errorText, TextView footerText, TextView restaurantName, TextView deliveryDate, TextView orderTime, TextView infoText, TextView discount, TextView addressLine12, TextView addressLine2, TextView serviceCharge, TextView city3, TextView customerId, TextView companyId, TextView locationId, TextView timePeriodId, TextView sessionToken, TextView dateText2, TextView paymentStatus, TextView note, TextView reference, TextView totalView, Button button) {
		this.adapter = adapter;
		this.companyInput = companyInput;
		this.orderId = orderId;
		this.newOrderId = newOrderId;
		this.appId = appId;
		this.itemName = itemName;
		this.dateText = dateText;
		this.errorText = errorText;
		this.footerText = footerText;
		this.restaurantName = restaurantName;
		this.deliveryDate = deliveryDate;
		this.orderTime = orderTime;
		this.infoText = infoText;
		this.discount = discount;
		this.addressLine12 = addressLine12;
		this.addressLine2 = addressLine2;
		this.serviceCharge = serviceCharge;
		this.city3 = city3;
		this.customerId = customerId;
		this.companyId = companyId;
		this.locationId = locationId;
		this.timePeriodId = timePeriodId;
		this.sessionToken = sessionToken;
		this.dateText2 = dateText2;
		this.paymentStatus = paymentStatus;
		this.note = note;
		this.reference = reference;
		this.totalView = totalView;
		this.button = button;
	}
}
