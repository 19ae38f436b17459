/*
 * Keeps the adapter's selectedCity in step with a spinner: each selection stores the stateNames
 * entry at the same position, and clearing the selection leaves the last value in place.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuExpandableAdapter searchScreen;

    public SpinnerItemSelectedListener(MenuExpandableAdapter searchScreen) {
        this.searchScreen = searchScreen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        searchScreen.selectedCity = searchScreen.stateNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
