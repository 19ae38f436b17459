/*
 * Keeps the host's selectedCity in step with the spinner, looking the chosen position up in the
 * host's stateNames.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener2 implements
		AdapterView.OnItemSelectedListener {

	public final AddressFormActivity2 host;

	public SpinnerSelectionListener2(AddressFormActivity2 h) {
		host = h;
	}

	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {
		// The position indexes stateNames directly, so that list must be in the same order as the
		// spinner's items.
		host.selectedCity = host.stateNames.get(position);

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}
