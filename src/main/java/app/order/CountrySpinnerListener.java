/*
 * Reacts to a country choice in the spinner by storing it on the MenuExpandableAdapter and loading
 * the matching states into its state spinner, skipping the placeholder entry.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MenuExpandableAdapter screen;
    public final FoodOrderingLonestar activity;

    public CountrySpinnerListener(MenuExpandableAdapter screen, FoodOrderingLonestar activity) {
        this.screen = screen;
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v,
                               int pos, long id) {

        // pos indexes countryNames, so that list must match the spinner's entries in order.
        screen.selectedState = screen.countryNames.get(pos);
        if (!screen.selectedState.equalsIgnoreCase("Select Country")) {

            MenuExpandableAdapter.loadStates(screen, screen.currentOrderType, activity, screen.stateSpinner, screen.selectedState);
        }
    }


    /**
     * Clearing the selection changes nothing.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
