/*
 * Retry handler for the no-connection dialog opened by ReorderClickListener. When the network is
 * available, it closes the dialog and repeats that listener's online path with the listener's own
 * views and adapter. That path copies the row text into the adapter, writes the order type and ids
 * to preferences and the shared storage, and dispatches on the button label to tracking, check-in,
 * shipping reorder or plain reorder.
 */
package app.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import dialogs.DialogHelper;
import caltaDex.BusinessApp.activity.TrackMeClass;

public class SaveAndNavigateListener implements View.OnClickListener {

	public final ReorderClickListener listener;

	@Override
	public void onClick(View view) {

		// Unlike the first click, this uses a live network check instead of the cached flag;
		// without a network the dialog stays open.
		if (DialogHelper.isNetworkAvailable(listener.adapter.activity)) {
			DialogHelper.dialog.cancel();

			// Field mapping matches the first click exactly, including phoneNumber and lastName
			// taken from the adapter's totalView.
			listener.adapter.phoneNumber = listener.adapter.totalView
					.getText().toString();
			listener.companyInput.getText().toString();
			listener.adapter.orderId = listener.orderId.getText().toString();
			listener.adapter.newOrderId = listener.newOrderId.getText()
					.toString();
			listener.adapter.appId = listener.appId.getText().toString();
			listener.adapter.itemName = listener.itemName.getText().toString();
			listener.adapter.dateText = listener.dateText.getText().toString();
			listener.adapter.errorText = listener.errorText.getText()
					.toString();
			listener.adapter.footerText = listener.footerText.getText()
					.toString();
			listener.adapter.restaurantName = listener.restaurantName.getText()
					.toString();
			listener.adapter.deliveryDate = listener.deliveryDate.getText()
					.toString();
			listener.adapter.orderTime = listener.orderTime.getText()
					.toString();
			listener.adapter.infoText = listener.infoText.getText().toString();
			listener.adapter.discount = listener.discount.getText().toString();

			String deliveryDate = listener.adapter.deliveryDate + " "
					+ listener.adapter.orderTime;
			listener.adapter.addressLine12 = listener.addressLine12.getText()
					.toString();
			listener.adapter.addressLine2 = listener.addressLine2.getText()
					.toString();
			listener.adapter.serviceCharge = listener.serviceCharge.getText()
					.toString();
			listener.adapter.city3 = listener.city3.getText().toString();
			listener.adapter.customerId = listener.customerId.getText()
					.toString();
			listener.adapter.lastName = listener.adapter.totalView.getText()
					.toString();
			listener.adapter.companyId = listener.companyId.getText()
					.toString();

			listener.adapter.locationId = listener.locationId.getText()
					.toString();
			listener.adapter.timePeriodId = listener.timePeriodId.getText()
					.toString();
			listener.adapter.sessionToken = listener.sessionToken.getText()
					.toString();
			listener.adapter.dateText2 = listener.dateText2.getText()
					.toString();
			listener.adapter.paymentStatus = listener.paymentStatus.getText()
					.toString();
			listener.note.getText().toString();
			listener.adapter.reference = listener.reference.getText().toString();
			listener.adapter.customOrderTypeId = listener.totalView.getText().toString();

			// As in the first click, the editor's clear is applied before the put at commit, so
			// the token is what remains stored.
			SharedPreferences sp_ordertype = listener.adapter.activity
					.getSharedPreferences("ORDERTYPE", 0);
			SharedPreferences.Editor spe_ordertype = sp_ordertype.edit();
			spe_ordertype.putString("ORDERTYPE", listener.adapter.sessionToken);
			spe_ordertype.clear();
			spe_ordertype.commit();

			// Reset comes before the order type is set so the new type is kept.
			StorageUtils.reset();
			StorageUtils.orderType = listener.adapter.sessionToken;

			SharedPreferences shared_home = listener.adapter.activity
					.getSharedPreferences("Homesettings", 0);
			SharedPreferences.Editor editor_home = shared_home.edit();
			editor_home.putString("AppId", listener.adapter.appId);
			editor_home.putString("CompanyId", listener.adapter.companyId);
			editor_home.commit();

			SharedPreferences sp444 = listener.adapter.activity
					.getSharedPreferences("RestaurantName&Icon", 0);
			SharedPreferences.Editor edit444 = sp444.edit();
			edit444.putString("locationid", listener.adapter.locationId);
			edit444.commit();

			// Label-based dispatch mirrors the first click; a change to one copy has to be made in
			// the other as well, or retry and first attempt will diverge.
			if (listener.button.getText().toString().trim()
					.equalsIgnoreCase("Track Driver")) {

				SharedPreferences sharedPreferences = listener.adapter.activity
						.getSharedPreferences("TrackMeClass", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.apply();
				editor.putString("FROMWHICHCLASS", "Reorder");
				editor.apply();

				Intent intent = new Intent(listener.adapter.activity,
						TrackMeClass.class);
				intent.putExtra("Orderid", listener.adapter.orderId);
				intent.putExtra("FROMWHICHCLASS", "Reorder");
				listener.adapter.activity.startActivity(intent);

			} else if (listener.button.getText().toString().trim()
					.equalsIgnoreCase("Check In")) {

				// Both values non-empty means a direct check-in; otherwise the check-in is saved
				// as an insert.
				if (!listener.adapter.paymentStatus.equalsIgnoreCase("")
						&& !listener.adapter.reference.equalsIgnoreCase("")) {
					listener.adapter.checkIn(listener.adapter.activity);
				} else {
					listener.adapter.editAction = "Insert";
					listener.adapter.saveCheckIn();
				}

			}else if (listener.adapter.sessionToken.equalsIgnoreCase("Shipping")){
				listener.adapter.reorderShipping();
			} else {
				listener.adapter.reorder();
			}
		}
	}

	/**
	 * Holds the originating listener, whose views and adapter supply every value used at retry.
	 */
	public SaveAndNavigateListener(ReorderClickListener clickListener) {
		listener = clickListener;
	}
}
