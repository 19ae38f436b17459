/*
 * Click handler that starts ordering a menu item, reading style values from preferences on every
 * click. When the static connected flag is set, the order flow reads location, user, order type
 * and an employee flag, then opens the item, an order-type popup or the shipping item fetch. When
 * offline it shows a no-connection dialog styled with those values. The dialog's retry button runs
 * the same flow through OrderButtonClickListener, and its back key restores the deliveryEnabled
 * gate.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;

import java.util.HashMap;

public class StyledOrderClickListener implements View.OnClickListener {

    public final MenuItemsAdapter3 screen;
    public final HashMap details;

    @Override
    public void onClick(View v) {
        // Get the all style informations from SharedPreferences
        SharedPreferences styles = screen.context.getSharedPreferences("PageStyles",
                Context.MODE_PRIVATE);
        // Each value defaults to an empty string when unset; they are only used for the
        // no-connection dialog.
        String str_BodyFont = styles.getString("PageStylesBodyFont", "");
        String str_ButtonTextFont = styles.getString("PageStylesButtonTextFont",
                "");
        String str_ButtonColor = styles.getString("PageStylesButtonColor", "");
        String str_ButtonTextColor = styles.getString(
                "PageStylesButtonTextColor", "");
        String str_ButtonShadowColor = styles.getString(
                "PageStylesButtonShadowColor", "");
        String str_ButtonOpacity = styles.getString("PageStylesButtonOpacity",
                "");
        String str_ButtonHighlightColor = styles.getString(
                "PageStylesButtonHighlightColor", "");
        // A static flag rather than a live check; the retry path re-checks with
        // DialogHelper.isOnline.
        if (Internet_Service.connected) {
            if (MenuItemsAdapter3.deliveryEnabled) {
                // Cleared first so a second tap is ignored; in this class only the dialog's back
                // key below sets it back.
                MenuItemsAdapter3.deliveryEnabled = false;

                SharedPreferences preferences = screen.context.getSharedPreferences("RestaurantName&Icon",
                        Context.MODE_PRIVATE);
                // Stored on the screen for the item-opening calls; empty when no location was
                // saved.
                screen.locationId = preferences.getString("locationid", "");

                SharedPreferences settings = screen.context.getSharedPreferences(
                        "SigninUserdetails", Context.MODE_PRIVATE);
                screen.userId = settings.getString("UserId", "");

                SharedPreferences pref_ordertype = screen.context.getSharedPreferences("ORDERTYPE",
                        0); // 0 - for private mode
                // Null when no order type was saved.
                String order_type = pref_ordertype.getString("ORDERTYPE", null);

                SharedPreferences user = screen.context.getSharedPreferences("CANMAKEORDERS",
                        Context.MODE_PRIVATE); // 0 - for private mode
                // True when the key was never stored.
                boolean bln_IsOrdersEmployee = user.getBoolean("SHOWPOPUP", true);

                // Ensured before the shipping methods are read below.
                OrderSession.ensureSession();

                // When false nothing opens and deliveryEnabled stays false; when true,
                // categoryContainer must hold a non-null "ViewOnly" entry or the check below
                // throws.
                if (bln_IsOrdersEmployee) {
                    // ViewOnly empty or true: open the item directly
                    if (screen.categoryContainer
                            .get("ViewOnly").equalsIgnoreCase("")
                            || screen.categoryContainer
                            .get("ViewOnly")
                            .equalsIgnoreCase("true")) {
                        MenuItemsAdapter3.openItemDetails(screen, details);
                    } else // Otherwise choose by the stored order type
                    {
                        final String pickupOrderType = order_type;
                        // With a null or empty order type, the user is asked to pick one first.
                        if (TextUtils.isEmpty(order_type)) {
                            MenuItemsAdapter3.openOrderTypePopup(screen, screen.context, details);
                        } else if (pickupOrderType.equalsIgnoreCase("Shipping")) {
                            // A "Shipping" type, matched ignoring case, fetches the item using the
                            // session's shipping methods.
                            MenuItemsAdapter3.fetchItemDetails(screen, screen.context, details,
                                    screen.alertDialog, OrderSession.shippingMethods);
                        } else {
                            // Any other saved type, for example "Pickup", opens the item directly.
                            MenuItemsAdapter3.openItemDetails(screen, details);
                        }
                    }

                }

            }
        } else {

            // The lines below use DialogHelper.dialog and DialogHelper.retryButton, which this
            // call must have set up.
            DialogHelper.showNoConnectionDialog(
                    screen.context, str_BodyFont, str_ButtonTextFont,
                    str_ButtonColor, str_ButtonTextColor,
                    str_ButtonShadowColor, str_ButtonOpacity,
                    str_ButtonHighlightColor);

            // The retry listener keeps this instance so it can reuse its screen and item details.
            DialogHelper.retryButton
                    .setOnClickListener(new OrderButtonClickListener(this));

            // Back closes the dialog and re-enables clicks; all keys are consumed
            DialogHelper.dialog
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {

                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                MenuItemsAdapter3.deliveryEnabled = true;
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });

        }

    }

    /**
     * details is the item map handed unchanged to every item-opening call.
     */
    public StyledOrderClickListener(MenuItemsAdapter3 screen, HashMap details) {
        this.screen = screen;
        this.details = details;
    }
}
