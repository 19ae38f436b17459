/*
 * Holds the dialog's adapter, its two form layouts, the header and the item map given by its
 * creator, and writes each real pick back into the adapter's selectedValue. For Delivery or
 * Shipping it shows the matching form and the adapter's check-address button, then stops. For any
 * other type it saves the type and calls MenuItemsAdapter3.fetchItemDetails straight away with
 * that map.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.OrderTypeItem;

import java.util.HashMap;

/**
 * The order type picked in MenuItemsAdapter3's dialog: Delivery shows the address form, Shipping the shipping
 * form (each then checked by its button); any other type is stored as the menu's order type ("MenuOrderType")
 * and the item opens. The first entry is the prompt and changes nothing.
 */
public class OrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuItemsAdapter3 adapter;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView headerText;
    public final Activity activity;
    public final HashMap map;

    public OrderTypeSelectedListener(MenuItemsAdapter3 adapter, LinearLayout deliveryLayout, LinearLayout shippingLayout,
            TextView headerText, Activity activity, HashMap map) {
        this.adapter = adapter;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.headerText = headerText;
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // Spinner entries must be OrderTypeItem or this cast throws; names are compared ignoring
        // case, so "delivery" behaves like "Delivery".
        String orderType = ((OrderTypeItem) parent.getItemAtPosition(position)).name;
        adapter.selectedValue = orderType;
        // Both layouts are set on every pick, so moving from Delivery to another type hides the
        // address form again.
        deliveryLayout.setVisibility(orderType.equalsIgnoreCase("Delivery") ? View.VISIBLE : View.GONE);
        shippingLayout.setVisibility(orderType.equalsIgnoreCase("Shipping") ? View.VISIBLE : View.GONE);
        if (orderType.equalsIgnoreCase("Delivery") || orderType.equalsIgnoreCase("Shipping")) {
            adapter.checkAddressButton.setVisibility(View.VISIBLE);
            return;
        }
        // commit writes synchronously, so the stored type is in place before fetchItemDetails
        // runs.
        activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).edit().putString("OrderType", orderType).commit();
        MenuItemsAdapter3.fetchItemDetails(adapter, adapter.context, map, adapter.alertDialog, orderType);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
