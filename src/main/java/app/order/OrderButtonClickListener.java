/*
 * Retry handler for the no-connection dialog opened by StyledOrderClickListener. Once the device
 * is online it cancels the dialog and repeats that listener's order flow for the same screen and
 * item. The flow reads location, user, order type and an employee flag from shared preferences,
 * then opens the item, an order-type popup or the shipping item fetch. While offline a tap does
 * nothing and the dialog stays.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import dialogs.DialogHelper;

public class OrderButtonClickListener implements View.OnClickListener {

    public final StyledOrderClickListener listener;

    @Override
    public void onClick(View v) {
        // Uses a live connectivity check, unlike the static connected flag tested by
        // StyledOrderClickListener.
        if (DialogHelper.isOnline(listener.screen.context)) {
            DialogHelper.dialog.cancel();

            if (MenuItemsAdapter3.deliveryEnabled) {
                // Cleared before any work so repeated taps cannot start the flow twice; nothing
                // here sets it back.
                MenuItemsAdapter3.deliveryEnabled = false;

                SharedPreferences preferences = listener.screen.context.getSharedPreferences(
                        "RestaurantName&Icon", Context.MODE_PRIVATE);
                listener.screen.locationId = preferences.getString("locationid", "");

                SharedPreferences settings = listener.screen.context.getSharedPreferences(
                        "SigninUserdetails", Context.MODE_PRIVATE);
                listener.screen.userId = settings.getString("UserId", "");

                SharedPreferences pref_ordertype = listener.screen.context.getSharedPreferences("ORDERTYPE",
                        0); // 0 - for private mode
                // Null when no order type was saved; TextUtils.isEmpty below covers both null and
                // empty.
                String order_type = pref_ordertype.getString("ORDERTYPE", null);

                SharedPreferences user = listener.screen.context.getSharedPreferences(
                        "CANMAKEORDERS", Context.MODE_PRIVATE);
                // Defaults to true when the key was never stored, so the flow continues.
                boolean bln_IsOrdersEmployee = user.getBoolean("SHOWPOPUP",
                        true);

                // Ensured before the shipping methods are read below.
                OrderSession.ensureSession();

                // When false nothing opens and deliveryEnabled stays false; when true,
                // categoryContainer must hold a non-null "ViewOnly" entry or the check below
                // throws.
                if (bln_IsOrdersEmployee) {
                    // ViewOnly empty or true: open the item directly
                    if (listener.screen.categoryContainer.get(
                            "ViewOnly").equalsIgnoreCase("")
                            || listener.screen.categoryContainer.get(
                            "ViewOnly").equalsIgnoreCase(
                            "true")) {
                        MenuItemsAdapter3.openItemDetails(listener.screen, listener.details);
                    } else // Otherwise choose by the stored order type
                    {
                        final String pickupOrderType = order_type;
                        if (TextUtils.isEmpty(order_type)) {
                            MenuItemsAdapter3.openOrderTypePopup(listener.screen, listener.screen.context, listener.details);
                        } else if (pickupOrderType.equalsIgnoreCase("Shipping")) {
                            MenuItemsAdapter3.fetchItemDetails(listener.screen, listener.screen.context, listener.details,
                                    listener.screen.alertDialog, OrderSession.shippingMethods);
                        } else {
                            MenuItemsAdapter3.openItemDetails(listener.screen, listener.details);
                        }
                    }

                }

            }
        }
    }

    public OrderButtonClickListener(StyledOrderClickListener listener) {
        this.listener = listener;
    }
}
