/*
 * Handles a choice in the order screen's time-slot popup. It closes the popup, sets
 * munchiesEnabled again, shows the choice on the time button and updates the order's time and
 * earliest-time label.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

public class TimeSlotClickListener implements AdapterView.OnItemClickListener {
    public final OrderView orderView;

    public TimeSlotClickListener(OrderView view) {
        this.orderView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        orderView.optionPopup.dismiss();
        orderView.munchiesEnabled = true;
        
        String selected = ((TextView) view).getText().toString();
        orderView.timeButton.setText(selected);
        
        // "ASAP" rebuilds the time list, and "END OF DAY" fixes the time at 04:00 PM. Any other
        // choice is the order's time.
        if (selected.equalsIgnoreCase("ASAP")) {
            // The time list is rebuilt, and deliveryTime is not changed here.
            orderView.prepareOrderTimes();
        } else if (selected.equalsIgnoreCase("END OF DAY")) {
            orderView.deliveryTime = "04:00 PM";
            // Compares the build's app_id with the food-truck id; the food-truck build hides the
            // earliest-time label.
            if (orderView.getResources().getString(R.string.app_id).equalsIgnoreCase(orderView.getResources().getString(R.string.app_id_food_truck))) {
                orderView.earliestLabel.setVisibility(View.GONE);
            } else {
                orderView.earliestLabel.setVisibility(View.VISIBLE);
            }
            // orderType2 equal to "Delivery", ignoring case, picks the delivery wording, and every
            // other order type gets the prep wording.
            if (orderView.orderType2.equalsIgnoreCase("Delivery")) {
                orderView.earliestLabel.setText("Earliest Delivery Time: 04:00 PM");
            } else {
                orderView.earliestLabel.setText("Earliest Prep Time: 04:00 PM");
            }
        } else {
            orderView.deliveryTime = selected;
        }
    }
}
