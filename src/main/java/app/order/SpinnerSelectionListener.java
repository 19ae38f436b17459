/*
 * Records a spinner selection by storing the stateNames entry at the chosen position into the
 * owner's selectedCity.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddressFormActivity2 owner;

    public SpinnerSelectionListener(AddressFormActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stateNames directly, so that list must hold the spinner's items in the
        // same order.
        owner.selectedCity = owner.stateNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
