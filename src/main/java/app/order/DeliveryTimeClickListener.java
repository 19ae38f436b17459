/*
 * Handles a choice in the order screen's time popup: it closes the popup, sets munchiesEnabled
 * again and shows the choice on the time button.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;

public class DeliveryTimeClickListener implements AdapterView.OnItemClickListener {
    public final OrderView orderView;

    public DeliveryTimeClickListener(OrderView view) {
        this.orderView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        orderView.optionPopup.dismiss();
        orderView.munchiesEnabled = true;

        String selected = ((TextView) view).getText().toString();
        // "ASAP", compared ignoring case, leaves orderView.deliveryTime at its earlier value and
        // shows the earliest-time label. Any other entry becomes the delivery time and hides that
        // label.
        if (selected.equalsIgnoreCase("ASAP")) {
            orderView.timeButton.setText(selected);
            orderView.earliestLabel.setVisibility(View.VISIBLE);
        } else {
            orderView.deliveryTime = selected;
            orderView.timeButton.setText(selected);
            orderView.earliestLabel.setVisibility(View.GONE);
        }
    }
}
