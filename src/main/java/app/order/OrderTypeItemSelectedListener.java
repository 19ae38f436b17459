/*
 * Handles a pick in the order-type spinner by reading the row's name and id views, then either
 * revealing the delivery or shipping section of the adapter's popup or ending the popup as a
 * pickup. Every pick that passes the prompt check resets OrderSession and records the chosen name
 * and id. The pickup branch does this before it opens the item, so the opened item sees the new
 * type. The adapter, layouts and positions are fixed at construction.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * The order-type spinner of MenuExpandableAdapter's popup. Delivery shows the address fields and
 * the saved addresses, Shipping the shipping fields and the countries; any other type is a pickup:
 * "PickUp" is stored, the popup closes and the tapped item opens. The chosen name is kept in the
 * adapter's userLocationId, which the submit listeners check.
 */
public class OrderTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MenuExpandableAdapter adapter;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView titleView;
    public final FoodOrderingLonestar activity;
    public final int groupPosition;
    public final int childPosition;

    public OrderTypeItemSelectedListener(MenuExpandableAdapter adapter, LinearLayout deliveryLayout, LinearLayout shippingLayout,
                                         TextView titleView, FoodOrderingLonestar activity, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.titleView = titleView;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The name is written to the adapter before any check, so even the prompt row overwrites
        // userLocationId with its own text.
        adapter.userLocationId = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
        String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();
        // For the prompt row or an empty name nothing else happens: OrderSession keeps its earlier
        // values and the layouts keep their visibility.
        if (TextUtils.isEmpty(adapter.userLocationId) || adapter.userLocationId.equalsIgnoreCase("-Select Order Type-")) {
            return;
        }
        // The built-in types carry the zero id; a custom order type is taken like a pickup.
        if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && adapter.userLocationId.equalsIgnoreCase("Delivery")) {
            deliveryLayout.setVisibility(View.VISIBLE);
            shippingLayout.setVisibility(View.GONE);
            adapter.checkButton.setVisibility(View.VISIBLE);
            titleView.setText("Will they Delivery to me ?");
            // Only the Delivery branch sets the title text and loads saved addresses; the Shipping
            // branch leaves titleView as it was.
            MenuExpandableAdapter.loadSavedAddresses(adapter, activity);
        } else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && adapter.userLocationId.equalsIgnoreCase("Shipping")) {
            deliveryLayout.setVisibility(View.GONE);
            shippingLayout.setVisibility(View.VISIBLE);
            adapter.checkButton.setVisibility(View.VISIBLE);
            // Countries are loaded for the adapter's currentOrderType into its countrySpinner.
            MenuExpandableAdapter.loadCountries(adapter, adapter.currentOrderType, activity, adapter.countrySpinner);
        } else {
            adapter.popupEnabled = true;
            adapter.orderDialog.dismiss();
            SharedPreferences settings = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // apply() writes in the background; the stored value is always the fixed "PickUp",
            // never the chosen name, so a custom type is stored the same way.
            settings.edit().putString("ORDERTYPE", "PickUp").apply();
            OrderSession.reset();
            OrderSession.orderTypeName = adapter.userLocationId;
            OrderSession.orderTypeId = orderTypeId;
            // A negative childPosition means the popup came from a group row, so the item comes
            // from items by group index; e.g. groupPosition 3 with childPosition -1 opens
            // items.get(3).
            adapter.openItemDetails(childPosition < 0 ? adapter.items.get(groupPosition) : adapter.getChild(groupPosition, childPosition));
            return;
        }
        // Only Delivery and Shipping reach this point; the pickup branch did the same reset and
        // returned.
        OrderSession.reset();
        OrderSession.orderTypeName = adapter.userLocationId;
        OrderSession.orderTypeId = orderTypeId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
