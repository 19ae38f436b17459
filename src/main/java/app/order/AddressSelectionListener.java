/*
 * Copies the spinner choice into the adapter's selectedCity by looking up the position in its
 * stateNames list. That list must stay in the same order as the spinner's entries.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

public class AddressSelectionListener implements AdapterView.OnItemSelectedListener {
    public final MenuExpandableAdapter host;

    public AddressSelectionListener(MenuExpandableAdapter host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        host.selectedCity = host.stateNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
