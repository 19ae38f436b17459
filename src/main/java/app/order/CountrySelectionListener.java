/*
 * Reacts to a choice in the country spinner by storing the chosen name in the form's
 * selectedState. For a real choice, it passes that name to AddressFormActivity2.loadStates
 * together with the form's deliveryArea, its shippingStateSpinner and the FoodOrdering given here.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final FoodOrdering ordering;
    public final AddressFormActivity2 parent;

    public CountrySelectionListener(AddressFormActivity2 parent, FoodOrdering ordering) {
        this.parent = parent;
        this.ordering = ordering;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.parent.selectedState = this.parent.countryNames.get(position);
        // The "Select Country" entry, matched without regard to case, is a prompt, so no states
        // are loaded for it.
        if (!this.parent.selectedState.equalsIgnoreCase("Select Country")) {
            AddressFormActivity2.loadStates(this.parent, this.parent.deliveryArea, this.ordering, this.parent.shippingStateSpinner, this.parent.selectedState);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
