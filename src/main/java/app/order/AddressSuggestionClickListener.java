/*
 * Fills the host activity's address form from a tapped autocomplete suggestion. It clears the
 * form, makes its fields focusable in touch mode, then splits the suggestion text on commas and
 * spreads the parts over the street, city and state fields.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class AddressSuggestionClickListener implements
        AdapterView.OnItemClickListener {

	public final AddressFormActivity2 host;

	public AddressSuggestionClickListener(AddressFormActivity2 h) {
		host = h;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		
		// Clear the stored selection and every field first so nothing from an earlier pick
		// survives; the zip field stays empty because no branch below fills it.
		StorageUtils.selectedAddress = null;
		host.zipField.setText("");
		host.cityField.setText("");
		host.stateField.setText("");
		host.addressAutoComplete.setText("");
		
		host.addressAutoComplete.setFocusableInTouchMode(true);
		host.addressLine2Field.setFocusableInTouchMode(true);
		host.cityField.setFocusableInTouchMode(true);
		host.stateField.setFocusableInTouchMode(true);
		host.zipField.setFocusableInTouchMode(true);
		
		final String selected = ((TextView) view).getText().toString();
		
		try {
			// The number of comma parts picks the branch; every branch except the single-part one
			// drops the last part.
			String[] array = selected.split(",");
			host.addressAutoComplete.setText("");
			
			if(array.length == 1){
				host.addressAutoComplete.setText(selected);
			}
			
			if (array.length == 2) {
				
				 String selected1 = selected.substring(0, selected.lastIndexOf(","));
				host.addressAutoComplete.setText(selected1);
				
			}
			
			// Example: "Springfield, IL, USA" drops "USA", puts "IL" in state and "Springfield" in
			// city, and leaves the street field empty.
			if (array.length == 3) {
				 
				 String selected1 = selected.substring(0, selected.lastIndexOf(","));
				
					String Statename = selected1
						.substring(selected1.lastIndexOf(",") + 1);
					selected1 =selected1.substring(0, selected1.lastIndexOf(","));
					String cityname = selected1
							.substring(selected1.lastIndexOf(",") + 1);
					
				host.cityField.setText(cityname.trim());
				host.stateField.setText(Statename.trim());
				
			}
			
			// Example: "Apt 4, 12 Main St, Springfield, IL, USA" gives state "IL", city
			// "Springfield" and street "Apt 4, 12 Main St". The street keeps its inner commas and
			// is not trimmed.
			if (array.length > 3) {
				
				 String selected1 = selected.substring(0, selected.lastIndexOf(","));
				
				 String state4 = selected1
					.substring(selected1.lastIndexOf(",") + 1);
				 selected1 =selected1.substring(0, selected1.lastIndexOf(","));
				
				 String city4 = selected1
							.substring(selected1.lastIndexOf(",") + 1);
				 
				 String Address4= selected1
							.substring(0, selected1.lastIndexOf(","));
				 
				 host.addressAutoComplete.setText(Address4);
				 host.cityField.setText(city4.trim());
				 host.stateField.setText(state4.trim());
				
			}

		} catch (Exception ex) {
			
			// A failure inside the parsing is only logged, so the form stays cleared.
			ex.printStackTrace();
		}

	}

}
