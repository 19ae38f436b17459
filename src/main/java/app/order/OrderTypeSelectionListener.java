/*
 * Does the same job for AddressFormActivity2's popup: reads the picked row's name and id, shows
 * the delivery or shipping section for the built-in types, and closes the popup as a pickup
 * otherwise. The chosen name is written to selectedCountry before any check. Every pick past the
 * prompt resets OrderSession and stores the name and id; pickup does this before opening the item.
 * One class serves group rows and child rows, told apart by a negative childPosition.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * The order-type spinner of AddressFormActivity2's popup, for a group row (no child position) or
 * a child row. Delivery shows the address fields and the saved addresses, Shipping the shipping
 * fields and the countries; any other type is a pickup: "PickUp" is stored under ORDERTYPE, the
 * popup closes and the tapped item opens. The chosen name is kept in the adapter's
 * selectedCountry, which the submit listeners check (the name they read it by).
 */
public class OrderTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddressFormActivity2 adapter;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView titleView;
    public final FoodOrdering activity;
    public final int groupPosition;
    public final int childPosition;

    /**
     * Group-row form: childPosition becomes -1, which onItemSelected reads as opening the group
     * row itself rather than a child.
     */
    public OrderTypeSelectionListener(AddressFormActivity2 adapter, LinearLayout deliveryLayout, LinearLayout shippingLayout,
                                      TextView titleView, FoodOrdering activity, int groupPosition) {
        this(adapter, deliveryLayout, shippingLayout, titleView, activity, groupPosition, -1);
    }

    public OrderTypeSelectionListener(AddressFormActivity2 adapter, LinearLayout deliveryLayout, LinearLayout shippingLayout,
                                      TextView titleView, FoodOrdering activity, int groupPosition, int childPosition) {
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
        // Written before the prompt check, so the prompt row's text also lands in selectedCountry.
        adapter.selectedCountry = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
        String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();
        // The prompt row or an empty name stops here, leaving OrderSession and the layouts
        // unchanged.
        if (TextUtils.isEmpty(adapter.selectedCountry) || adapter.selectedCountry.equalsIgnoreCase("-Select Order Type-")) {
            return;
        }
        // The built-in types carry the zero id; a custom order type is taken like a pickup.
        if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && adapter.selectedCountry.equalsIgnoreCase("Delivery")) {
            deliveryLayout.setVisibility(View.VISIBLE);
            shippingLayout.setVisibility(View.GONE);
            adapter.checkAddressButton.setVisibility(View.VISIBLE);
            titleView.setText("Will they Delivery to me ?");
            // Only Delivery changes the title and loads the saved addresses.
            AddressFormActivity2.loadSavedAddresses(adapter, activity);
        } else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && adapter.selectedCountry.equalsIgnoreCase("Shipping")) {
            deliveryLayout.setVisibility(View.GONE);
            shippingLayout.setVisibility(View.VISIBLE);
            adapter.checkAddressButton.setVisibility(View.VISIBLE);
            // Countries are loaded for the adapter's deliveryArea into shippingCountrySpinner.
            AddressFormActivity2.loadCountries(adapter, adapter.deliveryArea, activity, adapter.shippingCountrySpinner);
        } else {
            adapter.deliveryAvailable = true;
            adapter.orderTypeDialog.dismiss();
            SharedPreferences settings = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // apply() writes in the background, and the value is always "PickUp", whatever custom
            // type was chosen.
            settings.edit().putString("ORDERTYPE", "PickUp").apply();
            OrderSession.reset();
            OrderSession.orderTypeName = adapter.selectedCountry;
            OrderSession.orderTypeId = orderTypeId;
            // With the -1 from the shorter constructor, the row comes from getGroupRow; e.g.
            // groupPosition 2, childPosition 0 opens getChild(2, 0) instead.
            adapter.openItemDetails(childPosition < 0 ? adapter.getGroupRow(groupPosition) : adapter.getChild(groupPosition, childPosition));
            return;
        }
        // Reached only from Delivery and Shipping; the pickup branch already did this and
        // returned.
        OrderSession.reset();
        OrderSession.orderTypeName = adapter.selectedCountry;
        OrderSession.orderTypeId = orderTypeId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
